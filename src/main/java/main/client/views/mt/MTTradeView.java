/*
 * Builds the trading screen for one MTTradeModel, made of a summary grid, two clickable panels
 * that open an OrderPopup for a buy or sell order, and one table each for the user's open buy and
 * sell orders. The constructor builds the whole widget tree once, and getWidget hands out its root
 * panel. While building, the maxSellOrders field is first raised by the available permissions and
 * then lowered by every listed sell order's amount. The popups read that field only when clicked.
 * Each table row carries a remove button that calls the MT service and, on success, switches the
 * controller back to the MT_trade state.
 */
package main.client.views.mt;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.components.buttons.CustomButton;
import main.client.components.labels.Header1Label;
import main.client.components.labels.Header2Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.labels.NormalLabel;
import main.client.components.labels.TableHeaderPanel;
import main.client.general.General;
import main.client.services.MTService;
import main.client.services.MTServiceAsync;
import main.shared.mtModels.BuyOrderModel;
import main.shared.mtModels.MTTradeModel;
import main.shared.mtModels.SellOrderModel;

/**
 * This view allows a user to create or remove sell- and buy-orders.
 *
 */
public class MTTradeView {
	/**
	 * Root of the widget tree; it is null until initView runs from the constructor.
	 */
	private VerticalPanel mainPanel;
	private ViewController controller;
	private MTTradeModel model;
	/**
	 * Permissions still free to sell: the available permissions minus the amounts of all open sell
	 * orders. For example, 100 available with sell orders of 30 and 20 leaves 50. It holds its
	 * final value only after initView has built both the overview grid and the sell order grid.
	 */
	private int maxSellOrders;
	
	
	public MTTradeView(ViewController controller,MTTradeModel model){
		this.controller = controller;
		this.model = model;
		// Starts at zero because getOverviewGrid adds to it and addSellOrders subtracts from it.
		this.maxSellOrders = 0;
		initView();
	}
	
	/**
	 * Inits the view.
	 */
	private void initView(){
		mainPanel = new VerticalPanel();	
			
		Header1Label title = new Header1Label(General.translations.mtTradeItem());
		mainPanel.add(title);
			
		// Must be built before the sell order grid, since it adds the available permissions to
		// maxSellOrders, which addSellOrders then reduces.
		mainPanel.add(getOverviewGrid());		
	
		
		HorizontalPanel focusPanels = new HorizontalPanel();
		
		FocusPanel sellPanel = new FocusPanel();		
		Header2Label sellLabel = new Header2Label(General.translations.mtTrade_sellOrderButton());
		sellPanel.add(sellLabel);
		sellPanel.setWidth("190px");
		sellPanel.setStyleName("dave-tradeSelectionPanel");
		sellPanel.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// maxSellOrders is read at click time, after initView has finished, so the popup
				// receives the fully reduced limit.
				OrderPopup popup = new OrderPopup(true, controller,maxSellOrders);
				popup.showPopup();
			}	
        });
		
		FocusPanel buyPanel = new FocusPanel();		
		Header2Label buyLabel = new Header2Label(General.translations.mtTrade_buyOrderButton());
		buyPanel.add(buyLabel);
		buyPanel.setWidth("190px");
		buyPanel.setStyleName("dave-tradeSelectionPanel");
		buyPanel.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// The buy popup also receives maxSellOrders, but OrderPopup applies the limit only
				// when its sell flag is true.
				OrderPopup popup = new OrderPopup(false, controller,maxSellOrders);
				popup.showPopup();
			}	
        });
		
		// The buy panel is added first, so it appears to the left of the sell panel.
		focusPanels.add(buyPanel);
		focusPanels.add(sellPanel);
	
		mainPanel.add(getEmptyPanel());//add space
		mainPanel.add(focusPanels);
		mainPanel.add(getEmptyPanel());//add space
		// Passing the list size gives the grid one row per order plus the header row; buy orders
		// are listed above sell orders.
		mainPanel.add(getOrderGrid(false, model.getBuyOrders().size()));
		mainPanel.add(getEmptyPanel());//add space
		mainPanel.add(getOrderGrid(true, model.getSellOrders().size()));
		mainPanel.add(getEmptyPanel());//add space
		
	}
	
	/**
	 * Returns a grid that shows the current state of the system.
	 * @return the overview grid
	 */
	private Grid getOverviewGrid(){
		Grid grid = new Grid(5, 2);
		
		LabelWithSpace availablePermissionsLabel = new LabelWithSpace(General.translations.mtTrade_availablePermissions());
		// Shows the permission count, then in parentheses a description followed by the count
		// again, the unit and the resource name.
		NormalLabel availablePermissions = new NormalLabel(
				String.valueOf(this.model.getAvailablePermissions()) + " ("+General.translations.mtTrade_availablePermissionsDescr() +" "+ 
						this.model.getAvailablePermissions()+
						this.model.getPermissionsUnit() + " " + this.model.getRessourceName() + ")");
		grid.setWidget(0, 0, availablePermissionsLabel);
		// Seeds the sell limit with all available permissions; the open sell orders are subtracted
		// later.
		this.maxSellOrders += model.getAvailablePermissions();
		grid.setWidget(0, 1, availablePermissions);
		
		LabelWithSpace currentAccountBalanceLabel = new LabelWithSpace(General.translations.mtTrade_currentAccountbalance());
		NormalLabel currenAccountBalance = new NormalLabel(String.valueOf(this.model.getCurrentAccountBalance()));
		grid.setWidget(1, 0, currentAccountBalanceLabel);
		grid.setWidget(1, 1, currenAccountBalance);
		
		// Only this label is given an explicit width of 250; the others are built without a width
		// argument.
		LabelWithSpace neededPermissionsLabel = new LabelWithSpace(General.translations.mtTrade_neededPermissions(),250);
		NormalLabel neededPermissions = new NormalLabel(
				this.model.getNeededPermissions() + this.model.getPermissionsUnit() + " " + this.model.getRessourceName());
		
		grid.setWidget(2, 0, neededPermissionsLabel);
		grid.setWidget(2, 1, neededPermissions);
		
		LabelWithSpace lastTradingPriceLabel = new LabelWithSpace(General.translations.mtTrade_lastTradingPrice());
		NormalLabel lasttradingPrice = new NormalLabel(String.valueOf(this.model.getLastPrice()));
		grid.setWidget(3, 0, lastTradingPriceLabel);
		grid.setWidget(3, 1, lasttradingPrice);
		
		LabelWithSpace nextTradingTimeLabel = new LabelWithSpace(General.translations.mtTrade_nextTradingTime());
		NormalLabel nextTradingTime = new NormalLabel(String.valueOf(this.model.getNextTradingTime()));
		grid.setWidget(4, 0, nextTradingTimeLabel);
		grid.setWidget(4, 1, nextTradingTime);
		return grid;
	}
	
	/**
	 * Returns a panel with an empty label to put some space 
	 * between widgets.
	 *
	 * @return the empty panel
	 */
	private VerticalPanel getEmptyPanel() {
		VerticalPanel panel = new VerticalPanel();
		panel.add(new NormalLabel(""));
		panel.setHeight("30px");
		return panel;
	}

	/**
	 * Returns a panel with a title and a grid listing the existing orders 
	 * of the given order-type.
	 * @param sellOrders if true, the sell orders are listed, otherwise the buy orders.
	 * @param orderAmount the amount of submitted orders.
	 * @return an order grid
	 */
	public VerticalPanel getOrderGrid(boolean sellOrders,int orderAmount){
		VerticalPanel panel = new VerticalPanel();
		
		if(sellOrders){
			Header2Label sellOrderTitle = new Header2Label(General.translations.mtTrade_openSellOrders());
			panel.add(sellOrderTitle);
		}
		else{
			Header2Label buyOrderTitle = new Header2Label(General.translations.mtTrade_openBuyOrders());
			panel.add(buyOrderTitle);
		}
		
		// Row 0 holds the headers and rows 1 to orderAmount hold the orders. There are five
		// columns, and the fifth holds the remove button with no header above it.
		Grid grid = new Grid(orderAmount+1,5);
		
		
		TableHeaderPanel orderDateHeader = new TableHeaderPanel(General.translations.mtTrade_headerOrderDate(),120);
		TableHeaderPanel amountHeader = new TableHeaderPanel(General.translations.mtTrade_headerAmount(),80);
		TableHeaderPanel priceHeader = new TableHeaderPanel(General.translations.mtTrade_headerPrice(),80);
		TableHeaderPanel expirationHeader = new TableHeaderPanel(General.translations.mtTrade_headerExpirationDate(),120);
		
		grid.setWidget(0, 0, orderDateHeader);
		grid.setWidget(0, 1, amountHeader);
		grid.setWidget(0, 2, priceHeader);
		grid.setWidget(0, 3,expirationHeader);
		
		// addSellOrders also lowers maxSellOrders, so each extra build of the sell grid would
		// subtract the same amounts again.
		if(sellOrders)
			this.addSellOrders(grid);
		else
			this.addBuyOrders(grid);
		
		panel.add(grid);
		
		return panel;
	}
	
	/**
	 * Fill the grid with all sell orders the user provided.
	 * @param grid the grid to fill
	 */
	private void addSellOrders(Grid grid){
		ArrayList<SellOrderModel> orders = this.model.getSellOrders();
		// Rows start at 1 because row 0 holds the column headers.
		int rowCounter = 1;
		for(SellOrderModel model : orders){
			NormalLabel orderDate = new NormalLabel(model.getSubmissionDateString());
			NormalLabel amount = new NormalLabel(String.valueOf(model.getAmount()));
			NormalLabel price = new NormalLabel(String.valueOf(model.getPrice()));
			NormalLabel expiration = new NormalLabel(String.valueOf(model.getExpirationDateString()));
			CustomButton removeButton = new CustomButton("X");
			// The handler captures this order's id and the sell flag, so each button removes only
			// the order in its own row.
			removeButton.addClickHandler(this.getRemoveHandler(model.getId(),true));
			
			// The popup limit excludes amounts already tied up in open sell orders; for example,
			// with 100 available and orders of 30 and 20, the limit ends at 50.
			this.maxSellOrders -= model.getAmount();
			
			grid.setWidget(rowCounter, 0, orderDate);
			grid.setWidget(rowCounter, 1, amount);
			grid.setWidget(rowCounter, 2, price);
			grid.setWidget(rowCounter, 3, expiration);
			grid.setWidget(rowCounter, 4, removeButton);
			rowCounter++;
		}	
	}
	
	/**
	 * Fill the grid with all buy orders the user provided.
	 * @param grid the grid to fill
	 */
	private void addBuyOrders(Grid grid){
		ArrayList<BuyOrderModel> orders = this.model.getBuyOrders();
		int rowCounter = 1;
		for(BuyOrderModel model : orders){
			NormalLabel orderDate = new NormalLabel(model.getSubmissionDateString());
			NormalLabel amount = new NormalLabel(String.valueOf(model.getAmount()));
			NormalLabel price = new NormalLabel(String.valueOf(model.getPrice()));
			NormalLabel expiration = new NormalLabel(String.valueOf(model.getExpirationDateString()));
			CustomButton removeButton = new CustomButton("X");
			// Unlike sell orders, buy orders leave maxSellOrders unchanged.
			removeButton.addClickHandler(this.getRemoveHandler(model.getId(),false));
			grid.setWidget(rowCounter, 0, orderDate);
			grid.setWidget(rowCounter, 1, amount);
			grid.setWidget(rowCounter, 2, price);
			grid.setWidget(rowCounter, 3, expiration);
			grid.setWidget(rowCounter, 4, removeButton);
			rowCounter++;
		}	
	}
	
	/**
	 * Returns the clickhandler that handles the removal of orders.
	 * @param orderID the id of the order to remove
	 * @param sellOrder the flag to distinct the order-type
	 * @return the handler
	 */
	private ClickHandler getRemoveHandler(final long orderID, final boolean sellOrder){
		// A new handler is created per row; orderID and sellOrder are final so that the anonymous
		// class can capture them.
		ClickHandler handler = new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// The RPC proxy is created anew through GWT.create on every click.
				MTServiceAsync service = GWT.create(MTService.class);
					// The flag selects removeSellOrder or removeBuyOrder; both callbacks otherwise
					// behave the same.
					if(sellOrder){
						service.removeSellOrder(orderID, new AsyncCallback<Void>() {
							public void onFailure(Throwable caught) {
								// On failure only an alert is shown, and the grid is left as it
								// was.
								Window.alert("Fehler beim Löschen");
							}

							@Override
							public void onSuccess(Void result) {
								// On success the handler switches the controller to the MT_trade
								// state again instead of editing this grid in place.
								controller.changeState(ViewEnumeration.MT_trade);
							}
						});
					}
					else{
						service.removeBuyOrder(orderID, new AsyncCallback<Void>() {
							public void onFailure(Throwable caught) {
								Window.alert("Fehler beim Löschen");
							}

							@Override
							public void onSuccess(Void result) {
								controller.changeState(ViewEnumeration.MT_trade);
							}
						});
					}
				}	
	      };
	    return handler;
	}
	

	/**
	 * Returns the root panel that the constructor built.
	 */
	public Widget getWidget(){
		return this.mainPanel.asWidget();
	}
}
