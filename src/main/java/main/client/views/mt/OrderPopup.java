/*
 * Builds a popup form with amount, price and expiration date for a new buy or sell order, and
 * saves the order through the MT service. The constructor builds the whole form and showPopup
 * displays it; the save handler reads the inputs only when clicked. For a sell order, an amount
 * above the maxOrders limit shows a warning instead of saving. After a successful save the popup
 * closes and the controller switches to the MT_trade state.
 */
package main.client.views.mt;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.datepicker.client.DatePicker;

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

/**
 * This Popup contains widgets to create sell- or buy-orders.
 *
 */
public class OrderPopup {
	private PopupPanel popup;
	private boolean sellOrder;
	private VerticalPanel mainPanel;
	private ViewController controller;
	private NumberInputBox amountInput;
	private NumberInputBox priceInput;
	private DatePicker datepicker;
	/**
	 * Upper bound on a sell order's amount. Buy popups receive a value too, but it is never
	 * checked for them.
	 */
	private int maxOrders;
	
	public OrderPopup(boolean sellOrder,ViewController controller,int maxOrders){
		this.sellOrder = sellOrder;
		this.controller = controller;
		this.maxOrders = maxOrders;
		initPopup();
	}
	
	/**
	 * Inits the popup.
	 */
	private void initPopup(){
		// The true argument makes the popup hide itself when the user clicks outside it, and the
		// glass covers the page behind it.
		this.popup = new PopupPanel(true);
		this.popup.setGlassEnabled(true);
		this.popup.setStyleName("dave-popupPanel");
		
		this.mainPanel = new VerticalPanel();
		
		Header1Label header = new Header1Label();
		
		if(this.sellOrder)
			header.setText(General.translations.mtTrade_popupTitleSell());
		else
			header.setText(General.translations.mtTrade_popupTitleBuy());
	
		this.mainPanel.add(header);
		this.mainPanel.add(this.getInsertGrid());
				
		this.popup.add(this.mainPanel);
	}
	
	/**
	 * Centers and shows the popup.
	 */
	public void showPopup(){
		// Centering positions the popup in the browser window before it is shown.
		this.popup.center();
		this.popup.show();
	}
	
	/**
	 * Returns the grid that contains all the required widgets to 
	 * create sell- or buy-orders.
	 * @return the insert grid
	 */
	private Grid getInsertGrid(){
		Grid grid = new Grid(5,2);
		
		NormalLabel amountLabel = new NormalLabel(General.translations.mtTrade_headerAmount());
		NormalLabel priceLabel = new NormalLabel(General.translations.mtTrade_headerPrice());
		NormalLabel expirationLabel = new NormalLabel(General.translations.mtTrade_headerExpirationDate());
	
		this.amountInput = new NumberInputBox();
		this.priceInput = new NumberInputBox();
		this.datepicker = new DatePicker();
		// The expiration date defaults to the current date and time.
		this.datepicker.setValue(new Date());
		
		final LabelWithSpace warningLabel = new LabelWithSpace(General.translations.mtTrade_sellWarning());
		warningLabel.setErrorStyle(true);
		// Stays hidden until a sell amount exceeds maxOrders. After that it stays visible for the
		// life of this popup, since each click in the trade view builds a new one.
		warningLabel.setVisible(false);
		
		HorizontalPanel buttonPanel = new HorizontalPanel();
		
		CustomButton saveButton = new CustomButton(General.translations.save());
		saveButton.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// only sell orders are limited by the available permissions
				if(sellOrder && maxOrders < Integer.valueOf(amountInput.getValue()))
					warningLabel.setVisible(true);
				else{						
					// Reached only for buy orders or for sell orders within the limit: with
					// maxOrders 50, an amount of 50 is saved and 60 shows the warning.
					MTServiceAsync service = GWT.create(MTService.class);
					// The submission date is the moment of the click and the expiration comes from
					// the date picker; the amount is parsed as an Integer and the price as a
					// Double.
					service.saveOrder(Credentials.userName, sellOrder, 
						Integer.valueOf(amountInput.getValue()), Double.valueOf(priceInput.getValue()), 
						new Date(), datepicker.getValue(), new AsyncCallback<Void>(){
										
					@Override
						public void onFailure(Throwable caught) {
							// On failure the popup stays open with its inputs intact, so the user
							// can try again.
							Window.alert("Fehler beim Speichern");
						}

						@Override
						public void onSuccess(Void result) {
							popup.hide();
							controller.changeState(ViewEnumeration.MT_trade);
						}	
					});
				}
        	}	
		});
		
		CustomButton cancelButton = new CustomButton(General.translations.cancel());
		cancelButton.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// Cancel only hides the popup; nothing is sent to the service.
				popup.hide();
			}	
        });
		
		// Cancel is placed to the left of save.
		buttonPanel.add(cancelButton);
		buttonPanel.add(saveButton);
		
		// Column 0 of rows 3 and 4 stays empty, so the warning and the buttons line up under the
		// inputs.
		grid.setWidget(0, 0, amountLabel);
		grid.setWidget(0, 1, amountInput);
		grid.setWidget(1, 0, priceLabel);
		grid.setWidget(1, 1, priceInput);
		grid.setWidget(2, 0, expirationLabel);
		grid.setWidget(2, 1, datepicker);
		grid.setWidget(3, 1, warningLabel);
		grid.setWidget(4, 1, buttonPanel);
		
		return grid;
	}
}
