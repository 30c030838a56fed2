/*
 * Renders the auction page from one AuctionModel: the account balance, a table of open auctions
 * with a bid button on each row, the user's own auctions, a clickable panel for starting a new
 * auction, and the items the user has bought. The constructor stores the controller and the model
 * and builds everything once in init, and getWidget returns the finished panel. The model is read
 * only during that build, so the tables show the data as it was at construction. The bid buttons
 * and the new-auction panel open BidPopup and AuctionOfferPopup, each given the same controller,
 * so those popups can change the view state after a save.
 */
package main.client.views.mt;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;

import main.client.ViewController;
import main.client.components.buttons.CustomButton;
import main.client.components.labels.Header1Label;
import main.client.components.labels.Header2Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.labels.NormalLabel;
import main.client.components.labels.TableHeaderPanel;
import main.client.general.General;
import main.shared.mtModels.AuctionItemModel;
import main.shared.mtModels.AuctionModel;
import main.shared.mtModels.OwnedItemModel;

public class MTAuctionView {

    private VerticalPanel mainPanel;
    private ViewController controller;
    private AuctionModel model;

    public MTAuctionView(ViewController controller, AuctionModel model) {

        this.controller = controller;
        this.model = model;

        init();
    }

    /**
     * Sections are added top to bottom in this order, with a 30px spacer from getEmptyPanel after
     * each table and after the new-auction panel.
     */
    private void init() {
        mainPanel = new VerticalPanel();

        Header1Label title = new Header1Label(General.translations.mtAuction_title());
        mainPanel.add(title);

        HorizontalPanel accountPanel = new HorizontalPanel();
        accountPanel.setHeight("50px");

        LabelWithSpace currentBalanceLabel = new LabelWithSpace(General.translations.mtTrade_currentAccountbalance());
        NormalLabel currentBalance = new NormalLabel(String.valueOf(model.getCurrentBalance()));
        accountPanel.add(currentBalanceLabel);
        accountPanel.add(currentBalance);

        mainPanel.add(accountPanel);

        Header2Label openAuctionsHeader = new Header2Label("Laufende Auktionen");
        mainPanel.add(openAuctionsHeader);
        mainPanel.add(getOpenAuctionsGrid());
        mainPanel.add(getEmptyPanel());

        Header2Label myAuctionsHeader = new Header2Label("Meine Auktionen");
        mainPanel.add(myAuctionsHeader);
        mainPanel.add(getMyAuctionsGrid());
        mainPanel.add(getEmptyPanel());
        mainPanel.add(getInsertOfferPanel());
        mainPanel.add(getEmptyPanel());

        Header2Label ownedItemsHeader = new Header2Label("Meine ersteigerten Objekte");
        mainPanel.add(ownedItemsHeader);
        mainPanel.add(getOwnedItemsGrid());
        mainPanel.add(getEmptyPanel());

    }

    public Widget getWidget() {
        return mainPanel.asWidget();
    }

    private Grid getOpenAuctionsGrid() {

        ArrayList<AuctionItemModel> openAuctions = model.getAuctionItems();
        // One header row plus one row per item, so three open auctions give a 4 x 6 grid; with
        // none, only the header row is built.
        Grid grid = new Grid(openAuctions.size() + 1, 6);

        TableHeaderPanel descriptionHeader = new TableHeaderPanel("Beschreibung", 250);
        TableHeaderPanel endHeader = new TableHeaderPanel("Auktionsende", 130);
        TableHeaderPanel minPriceHeader = new TableHeaderPanel("Mindestpreis", 80);
        TableHeaderPanel numberBidsHeader = new TableHeaderPanel("# Angebote", 80);
        TableHeaderPanel lastPriceHeader = new TableHeaderPanel("Letztes Angebot", 110);

        grid.setWidget(0, 0, descriptionHeader);
        grid.setWidget(0, 1, endHeader);
        grid.setWidget(0, 2, minPriceHeader);
        grid.setWidget(0, 3, numberBidsHeader);
        // Column 5 gets no header, because it only holds the bid buttons.
        grid.setWidget(0, 4, lastPriceHeader);

        // Data rows start at 1 because row 0 holds the headers.
        int rowCounter = 1;

        // The item is final so that each click handler captures the item of its own row.
        for (final AuctionItemModel item : openAuctions) {
            LabelWithSpace description = new LabelWithSpace(item.getDescription(), 235);
            NormalLabel endTime = new NormalLabel(item.getAuctionEnd());
            NormalLabel minPrice = new NormalLabel(String.valueOf(item.getMinPrice()));
            NormalLabel numberOfBids = new NormalLabel(String.valueOf(item.getNumberOfBids()));
            NormalLabel lastPrice = new NormalLabel(String.valueOf(item.getLastPrice()));
            CustomButton offerButton = new CustomButton("Bieten!");
            offerButton.addClickHandler(new ClickHandler() {

                @Override
                public void onClick(ClickEvent event) {
                    // The item's last price becomes the BidPopup's current price, so a new bid
                    // must be higher than the last offer; a new popup is built on every click.
                    BidPopup popup = new BidPopup(item.getDescription(), item.getLastPrice(), item.getId(), item.getMinPrice(), controller);
                    popup.showPopup();
                }
            });

            grid.setWidget(rowCounter, 0, description);
            grid.setWidget(rowCounter, 1, endTime);
            grid.setWidget(rowCounter, 2, minPrice);
            grid.setWidget(rowCounter, 3, numberOfBids);
            grid.setWidget(rowCounter, 4, lastPrice);
            grid.setWidget(rowCounter, 5, offerButton);

            rowCounter++;
        }

        return grid;
    }

    private Grid getMyAuctionsGrid() {

        ArrayList<AuctionItemModel> myAuctions = model.getMyAuctions();
        // Five columns and size + 1 rows, the same header-plus-rows layout as the open auctions
        // but without an action column.
        Grid grid = new Grid(myAuctions.size() + 1, 5);

        TableHeaderPanel descriptionHeader = new TableHeaderPanel("Beschreibung", 250);
        TableHeaderPanel endHeader = new TableHeaderPanel("Auktionsende", 130);
        TableHeaderPanel lastPriceHeader = new TableHeaderPanel("Letztes Angebot", 110);
        TableHeaderPanel soldHeader = new TableHeaderPanel("Verkauft", 65);
        TableHeaderPanel ownerHeader = new TableHeaderPanel("Verkauft an", 170);

        grid.setWidget(0, 0, descriptionHeader);
        grid.setWidget(0, 1, endHeader);
        grid.setWidget(0, 2, lastPriceHeader);
        grid.setWidget(0, 3, soldHeader);
        grid.setWidget(0, 4, ownerHeader);

        int rowCounter = 1;

        for (final AuctionItemModel item : myAuctions) {
            LabelWithSpace description = new LabelWithSpace(item.getDescription(), 250);
            NormalLabel endTime = new NormalLabel(item.getAuctionEnd());
            NormalLabel lastPrice = new NormalLabel(String.valueOf(item.getLastPrice()));
            NormalLabel sold = new NormalLabel();
            // The sold flag is shown as "Ja" or "Nein".
            if (item.isSold()) {
                sold.setText("Ja");
            }
            else {
                sold.setText("Nein");
            }
            NormalLabel owner = new NormalLabel(item.getOwner());

            grid.setWidget(rowCounter, 0, description);
            grid.setWidget(rowCounter, 1, endTime);
            grid.setWidget(rowCounter, 2, lastPrice);
            grid.setWidget(rowCounter, 3, sold);
            grid.setWidget(rowCounter, 4, owner);

            rowCounter++;
        }

        return grid;
    }

    private Grid getOwnedItemsGrid() {
        ArrayList<OwnedItemModel> ownedItems = model.getOwnedItems();
        // Three columns (description, buying time and seller), with the headers in row 0 and one
        // item per row after it.
        Grid grid = new Grid(ownedItems.size() + 1, 3);

        TableHeaderPanel descriptionHeader = new TableHeaderPanel("Beschreibung", 250);
        TableHeaderPanel buyingTimeheader = new TableHeaderPanel("Gekauft am", 130);
        TableHeaderPanel sellerHeader = new TableHeaderPanel("Gekauft von", 170);

        grid.setWidget(0, 0, descriptionHeader);
        grid.setWidget(0, 1, buyingTimeheader);
        grid.setWidget(0, 2, sellerHeader);

        int rowCounter = 1;

        for (final OwnedItemModel item : ownedItems) {
            LabelWithSpace description = new LabelWithSpace(item.getDescription(), 250);
            NormalLabel buyingTime = new NormalLabel(item.getBuyingTime());
            LabelWithSpace seller = new LabelWithSpace(item.getSeller(), 170);

            grid.setWidget(rowCounter, 0, description);
            grid.setWidget(rowCounter, 1, buyingTime);
            grid.setWidget(rowCounter, 2, seller);

            rowCounter++;
        }

        return grid;
    }

    private FocusPanel getInsertOfferPanel() {
        // A FocusPanel is used so that the whole styled box, not just its label, takes the click.
        FocusPanel panel = new FocusPanel();
        panel.setStyleName("dave-tradeSelectionPanel");

        Header2Label insertOfferLabel = new Header2Label("Neue Auktion starten");
        panel.add(insertOfferLabel);
        panel.setWidth("250px");

        panel.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                // Each click builds a new, empty AuctionOfferPopup, so no values carry over from
                // an earlier one.
                AuctionOfferPopup popup = new AuctionOfferPopup(controller);
                popup.showPopup();

            }
        });

        return panel;
    }

    /**
     * Spacer made of an empty label in a 30px-high panel; a new one is built on each call because
     * a GWT widget can sit in only one parent.
     */
    private VerticalPanel getEmptyPanel() {
        VerticalPanel panel = new VerticalPanel();
        panel.add(new NormalLabel(""));
        panel.setHeight("30px");

        return panel;
    }
}
