/*
 * Shows a bid form for one auction item, with its description, current price and minimum price
 * read-only and a box that rounds the bid to a whole number. The constructor stores the item data
 * passed in by the caller and builds the popup once, and showPopup displays it. On save,
 * checkOffer must accept the bid before the MT service receives the user name, the item ID, the
 * current time and the bid amount. A successful save moves the controller to the auction state and
 * closes the popup, while a rejected bid only fills the warning label.
 */
package main.client.views.mt;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.VerticalPanel;

import java.util.Date;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.components.buttons.CustomButton;
import main.client.components.labels.Header1Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.labels.NormalLabel;
import main.client.components.textbox.NumberInputBox;
import main.client.general.Credentials;
import main.client.general.General;
import main.client.services.MTService;
import main.client.services.MTServiceAsync;

public class BidPopup {

    private PopupPanel popup;
    private ViewController controller;

    private VerticalPanel mainPanel;
    /**
     * Shown as the current price, and also the bound that checkOffer compares bids against.
     */
    private double currentPrice;
    private long auctionItemID;
    /**
     * Only displayed in the form; checkOffer does not compare bids against it.
     */
    private double minPrice;
    private NumberInputBox bidInput;
    private NormalLabel warningLabel;
    private String description;

    public BidPopup(String description, double currentPrice, long auctionItemID, double minPrice, ViewController controller) {
        this.description = description;
        this.currentPrice = currentPrice;
        this.auctionItemID = auctionItemID;
        this.minPrice = minPrice;
        this.controller = controller;

        initPopup();
    }

    private void initPopup() {
        // Passing true makes the popup auto-hide, so a click outside closes it without saving.
        popup = new PopupPanel(true);
        popup.setGlassEnabled(true);
        popup.setStyleName("dave-popupPanel");

        mainPanel = new VerticalPanel();
        Header1Label header = new Header1Label("Bieten");
        mainPanel.add(header);

        mainPanel.add(getInputGrid());

        popup.add(mainPanel);
    }

    public void showPopup() {
        popup.center();
        popup.show();
    }

    private Grid getInputGrid() {

        // Six rows: description, current price, minimum price, bid input, warning and buttons,
        // with labels in column 0 and values in column 1.
        Grid grid = new Grid(6, 2);

        LabelWithSpace descriptionLabel = new LabelWithSpace("Beschreibung");
        LabelWithSpace descriptionDisplay = new LabelWithSpace(description);

        LabelWithSpace currentPriceLabel = new LabelWithSpace("Aktueller Preis");
        NormalLabel currentPriceDisplay = new NormalLabel(String.valueOf(currentPrice));

        LabelWithSpace minPriceLabel = new LabelWithSpace("Mindestpreis");
        NormalLabel minPriceDisplay = new NormalLabel(String.valueOf(minPrice));

        LabelWithSpace bidLabel = new LabelWithSpace("Ihr Angebot");
        bidInput = new NumberInputBox();
        bidInput.addChangeHandler(new ChangeHandler() {

            // bids are rounded to whole numbers
            @Override
            public void onChange(ChangeEvent event) {
                // Empty input is left as it is, because Double.valueOf would throw on an empty
                // string.
                if (bidInput.getValue().equals("")) {
                    return;
                }
                // Math.round rounds halves up, so "12.5" becomes 13 and "12.4" becomes 12; the box
                // text is then replaced with the whole number.
                long newValue = Math.round(Double.valueOf(bidInput.getValue()));
                bidInput.setValue(String.valueOf(newValue));
            }
        });

        warningLabel = new NormalLabel();
        // Stays empty until a rejected save writes a message into it.
        warningLabel.setErrorStyle(true);

        HorizontalPanel buttonPanel = new HorizontalPanel();
        CustomButton cancelButton = new CustomButton();
        cancelButton.setText(General.translations.cancel());
        cancelButton.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                popup.hide();

            }
        });

        CustomButton saveButton = new CustomButton();
        saveButton.setText(General.translations.save());
        saveButton.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                if (checkOffer()) {
                    MTServiceAsync service = GWT.create(MTService.class);

                    // The bid time is taken on the client as the moment of the click, and the
                    // amount is parsed again from the box text.
                    service.saveAuctionOffer(Credentials.userName, auctionItemID, new Date(), Double.valueOf(bidInput.getValue()), new AsyncCallback<Void>() {

                        @Override
                        public void onFailure(Throwable caught) {
                            Window.alert("Fehler beim Speichern");
                        }

                        @Override
                        public void onSuccess(Void result) {
                            // On success the controller switches to MT_Auction and the popup
                            // closes; on failure the popup stays open behind the alert.
                            controller.changeState(ViewEnumeration.MT_Auction);
                            popup.hide();
                        }
                    });

                }
                else {
                    // This same message appears for an empty bid and for one that is too low.
                    warningLabel.setText("Bitte geben Sie einen Betrag ein, der groesser wie das aktuelle Angebot ist");
                }

            }
        });
        buttonPanel.add(cancelButton);
        buttonPanel.add(saveButton);

        grid.setWidget(0, 0, descriptionLabel);
        grid.setWidget(0, 1, descriptionDisplay);

        grid.setWidget(1, 0, currentPriceLabel);
        grid.setWidget(1, 1, currentPriceDisplay);

        grid.setWidget(2, 0, minPriceLabel);
        grid.setWidget(2, 1, minPriceDisplay);

        grid.setWidget(3, 0, bidLabel);
        grid.setWidget(3, 1, bidInput);

        grid.setWidget(4, 1, warningLabel);

        grid.setWidget(5, 1, buttonPanel);

        return grid;

    }

    private boolean checkOffer() {
        // Empty input is tested first, so the short-circuit || keeps Double.valueOf from parsing
        // "". A bid must be strictly above currentPrice: with a current price of 10.0, "10" fails
        // and "11" passes.
        if (bidInput.getValue().equals("") || Double.valueOf(bidInput.getValue()) <= currentPrice) {
            return false;
        }

        return true;
    }
}
