/*
 * Lists the user's consumption entries from an MtConsumptionModel in a table of description, date
 * and amount, with a delete button on entries dated after the start of today. The constructor
 * builds the table once, and getWidget returns it. A delete click looks up the entry in the model
 * by its row and asks the MT service to delete it by ID. On success the controller is set to the
 * consumption overview state, and a failure shows an alert.
 */
package main.client.views.mt;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Date;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.components.buttons.CustomButton;
import main.client.components.labels.Header1Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.labels.NormalLabel;
import main.client.components.labels.TableHeaderPanel;
import main.client.general.General;
import main.client.services.MTService;
import main.client.services.MTServiceAsync;
import main.shared.mtModels.ConsumptionModel;
import main.shared.mtModels.MtConsumptionModel;

public class MTConsumptionOverview {

    private VerticalPanel mainPanel;
    private ViewController controller;
    private MtConsumptionModel model;

    public MTConsumptionOverview(ViewController controller, MtConsumptionModel model) {

        this.controller = controller;
        this.model = model;

        initView();
    }

    private void initView() {

        mainPanel = new VerticalPanel();

        Header1Label title = new Header1Label(General.translations.mtConsumptionOverview_title());
        mainPanel.add(title);

        mainPanel.add(getConsumptionTable());

    }

    public Widget getWidget() {
        return mainPanel.asWidget();
    }

    private Grid getConsumptionTable() {
        ArrayList<ConsumptionModel> consumptions = model.getConsumptions();

        // Four columns, but only three get headers, since column 3 holds the delete buttons; the
        // rows are size + 1 to make room for the header.
        Grid grid = new Grid(consumptions.size() + 1, 4);

        TableHeaderPanel headerDescription = new TableHeaderPanel(General.translations.mtConsumptionOverview_table_description(), 400);
        TableHeaderPanel headerDate = new TableHeaderPanel(General.translations.date(), 100);
        TableHeaderPanel headerAmount = new TableHeaderPanel(General.translations.mtConsumptionOverview_table_Consumption(), 100);

        grid.setWidget(0, 0, headerDescription);
        grid.setWidget(0, 1, headerDate);
        grid.setWidget(0, 2, headerAmount);

        int rowCounter = 1;

        for (final ConsumptionModel cons : consumptions) {

            LabelWithSpace description = new LabelWithSpace(cons.getDescription(), 400);
            // The amount and the unit are joined without a space, so an amount of 5 with unit "l"
            // shows "5l".
            NormalLabel amount = new NormalLabel(String.valueOf(cons.getAmount()) + cons.getUnit());
            NormalLabel date = new NormalLabel(cons.getDateFormatted());
            CustomButton deleteButton = new CustomButton();
            deleteButton.setText("x");
            // A handler is created for every row, even for a row whose button is never placed in
            // the grid.
            deleteButton.addClickHandler(generateDeleteClickHandler(rowCounter));

            // only entries dated after the start of today can be deleted
            Date now = new Date();
            // The cutoff is today at hour 0 and minute 0, with seconds and milliseconds left as
            // the current time has them. An entry dated today at 08:00 gets a button, and one
            // dated yesterday does not.
            now.setHours(0);
            now.setMinutes(0);
            
            if (now.before(cons.getConsumptionDate())) {
                grid.setWidget(rowCounter, 3, deleteButton);
            }

            grid.setWidget(rowCounter, 0, description);
            grid.setWidget(rowCounter, 1, date);
            grid.setWidget(rowCounter, 2, amount);
            

            rowCounter++;
        }

        return grid;
    }

    /**
     * rowCounter is final and captured, so each handler keeps its own grid row. Row r maps to list
     * index r - 1 because row 0 is the header, so row 2 deletes the second entry.
     */
    private ClickHandler generateDeleteClickHandler(final int rowCounter) {
        ClickHandler handler = new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                MTServiceAsync mtService = GWT.create(MTService.class);

                // The list is read again from the model at click time, so the index assumes the
                // list keeps the order it had when the table was built.
                mtService.deleteConsumptionEntry(model.getConsumptions().get(rowCounter - 1).getId(), new AsyncCallback<Void>() {

                    @Override
                    public void onFailure(Throwable caught) {
                        Window.alert("Fehler beim Löschen");
                    }

                    @Override
                    public void onSuccess(Void result) {
                        controller.changeState(ViewEnumeration.MT_ConsumptionOverview);

                    }
                });

            }
        };

        return handler;
    }
}
