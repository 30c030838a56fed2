/*
 * Builds an auto-hiding popup form for starting an auction, with a description, a start price, an
 * end date from a date picker and an end time typed as hour and minute. The constructor builds
 * every widget once through initPopup, and showPopup only centers and shows that same popup. On
 * save, the hour, minute and start price must be filled in, and the picked date takes the typed
 * time. The offer then goes to the MT service together with Credentials.userName. A successful
 * save hides the popup and sets the controller to MT_Auction, while a failure only shows an alert
 * and keeps the form open.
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
import main.client.components.textbox.TextInputBox;
import main.client.general.Credentials;
import main.client.general.General;
import main.client.services.MTService;
import main.client.services.MTServiceAsync;

public class AuctionOfferPopup {

    private PopupPanel popup;
    private VerticalPanel mainPanel;
    private ViewController controller;
    private TextInputBox descriptionInput, startPriceInput;
    private DatePicker endTimeInput;
    private NumberInputBox hourInput, minutesInput;

    public AuctionOfferPopup(ViewController controller) {

        this.controller = controller;

        initPopup();
    }

    private void initPopup() {
        // Passing true makes the panel auto-hide, so a click outside closes it just like the
        // cancel button does; the glass layer dims the page behind it.
        popup = new PopupPanel(true);
        popup.setGlassEnabled(true);
        popup.setStyleName("dave-popupPanel");

        mainPanel = new VerticalPanel();

        Header1Label header = new Header1Label("Neue Auktion");
        mainPanel.add(header);

        // Five rows by two columns, with labels in column 0 and inputs in column 1; the time row
        // and the button row leave column 0 empty.
        Grid grid = new Grid(5, 2);

        LabelWithSpace descriptionLabel = new LabelWithSpace("Beschreibung");
        descriptionInput = new TextInputBox();

        LabelWithSpace startPriceLabel = new LabelWithSpace("Startpreis");
        startPriceInput = new TextInputBox();
        // The start price defaults to "0", so the empty check on save only trips if the user
        // clears the box.
        startPriceInput.setValue("0");

        LabelWithSpace endTimeDateLabel = new LabelWithSpace("Auktionsende");
        endTimeInput = new DatePicker();
        // The picker starts on the current date; only its day is kept in the saved value, since
        // the hours and minutes are overwritten on save.
        endTimeInput.setValue(new Date());

        HorizontalPanel timePanel = new HorizontalPanel();
        hourInput = new NumberInputBox();
        hourInput.setWidth("40px");
        NormalLabel separator = new NormalLabel(":");
        minutesInput = new NumberInputBox();
        minutesInput.setWidth("40px");
        NormalLabel timeLabel = new NormalLabel("Uhr");
        timePanel.add(hourInput);
        timePanel.add(separator);
        timePanel.add(minutesInput);
        timePanel.add(timeLabel);

        HorizontalPanel buttonPanel = new HorizontalPanel();
        CustomButton saveButton = new CustomButton(General.translations.save());
        saveButton.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                MTServiceAsync service = GWT.create(MTService.class);

                // the time of day and the start price are needed
                if (hourInput.isEmpty() | minutesInput.isEmpty() | startPriceInput.getValue().equals("")) {
                    // Returning here gives no message; the popup stays open with the values
                    // already entered.
                    return;
                }
                // combine the picked date with the entered time of day
                Date endTime = endTimeInput.getValue();
                // Integer.valueOf parses the typed text, so entering "18" and "30" on a picked day
                // gives that day at 18:30.
                endTime.setHours(Integer.valueOf(hourInput.getValue()));
                endTime.setMinutes(Integer.valueOf(minutesInput.getValue()));

                // The start price text is parsed with Double.valueOf, so "12.5" becomes 12.5; the
                // description is sent as typed, since it is not checked.
                service.saveAuction(Credentials.userName, descriptionInput.getValue(), endTime,
                        Double.valueOf(startPriceInput.getValue()), new AsyncCallback<Void>() {

                            @Override
                            public void onFailure(Throwable caught) {
                                Window.alert("Fehler beim Speichern");
                            }

                            @Override
                            public void onSuccess(Void result) {
                                // Only on success is the popup closed and the controller moved to
                                // MT_Auction, so a failed save keeps the entered data.
                                popup.hide();
                                controller.changeState(ViewEnumeration.MT_Auction);
                            }
                        });
            }
        });
        CustomButton cancelButton = new CustomButton(General.translations.cancel());
        cancelButton.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                popup.hide();
            }
        });
        // Cancel is added first, so it sits to the left of save.
        buttonPanel.add(cancelButton);
        buttonPanel.add(saveButton);

        grid.setWidget(0, 0, descriptionLabel);
        grid.setWidget(0, 1, descriptionInput);

        grid.setWidget(1, 0, startPriceLabel);
        grid.setWidget(1, 1, startPriceInput);

        grid.setWidget(2, 0, endTimeDateLabel);
        grid.setWidget(2, 1, endTimeInput);

        grid.setWidget(3, 1, timePanel);

        grid.setWidget(4, 1, buttonPanel);

        mainPanel.add(grid);
        popup.add(mainPanel);
    }

    /**
     * center() positions the popup in the middle of the window and shows it, and show() afterwards
     * keeps it visible.
     */
    public void showPopup() {
        popup.center();
        popup.show();
    }
}
