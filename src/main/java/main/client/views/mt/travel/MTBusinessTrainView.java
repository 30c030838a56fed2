/*
 * Builds a train-trip form with start, destination, distance and a date preset to today. A preview
 * click clears the old preview and calls showPreview with the parsed number, but only for a
 * non-empty distance. showPreview turns the distance into a rounded consumption and adds a save
 * button. The save button submits that figure through the inherited submitConsumption, with a
 * description built from start and destination, and then switches to the business-trip choice.
 */
package main.client.views.mt.travel;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.user.datepicker.client.DatePicker;

import java.util.Date;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.components.buttons.CustomButton;
import main.client.components.labels.BoldLabelWithSpace;
import main.client.components.labels.Header1Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.textbox.NumberInputBox;
import main.client.components.textbox.TextInputBox;
import main.client.general.Credentials;
import main.client.general.General;
import main.client.views.mt.ConsumptionView;

/**
 * A form for a business trip by train: start, destination, distance in km and
 * date. The preview computes the CO2 of the trip and offers to save it as a
 * consumption.
 *
 */
public class MTBusinessTrainView extends ConsumptionView {

	private VerticalPanel mainPanel;
	private VerticalPanel previewPanel;
	private ViewController controller;

	/** The factor of the train, multiplied with General.trainPlaneFactor per km. */
	private double trainFactor;

	private TextInputBox startInput;
	private TextInputBox endInput;
	private NumberInputBox distanceInput;
	private DatePicker datePicker;

	public MTBusinessTrainView(ViewController controller, Double trainFactor) {
		this.controller = controller;
		// The Double argument is unboxed here, so a null factor throws a NullPointerException
		// before the view is built.
		this.trainFactor = trainFactor;
		initView();
	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		mainPanel = new VerticalPanel();

		Header1Label title = new Header1Label(General.translations.mtBusinessTrain_title());
		mainPanel.add(title);

		startInput = new TextInputBox();
		endInput = new TextInputBox();
		distanceInput = new NumberInputBox();
		datePicker = new DatePicker();
		datePicker.setValue(new Date(), true);

		CustomButton previewButton = new CustomButton(General.translations.mtBusinessCar_previewButton());
		previewButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// Clearing before the check removes a stale preview even when the distance is now
				// empty.
				previewPanel.clear();
				if (!distanceInput.isEmpty()) {
					// Double.valueOf throws a NumberFormatException for text that is not a number.
					showPreview(Double.valueOf(distanceInput.getText()));
				}
			}
		});

		Grid grid = new Grid(5, 2);
		grid.setWidget(0, 0, new LabelWithSpace(General.translations.mtBusinessCar_start()));
		grid.setWidget(0, 1, startInput);
		grid.setWidget(1, 0, new LabelWithSpace(General.translations.mtBusinessCar_end()));
		grid.setWidget(1, 1, endInput);
		grid.setWidget(2, 0, new LabelWithSpace(General.translations.mtBusinessCar_distance() + " (km)"));
		grid.setWidget(2, 1, distanceInput);
		grid.setWidget(3, 0, new LabelWithSpace(General.translations.mtBusinessCar_Date()));
		grid.setWidget(3, 1, datePicker);
		grid.setWidget(4, 1, previewButton);
		mainPanel.add(grid);

		previewPanel = new VerticalPanel();
		mainPanel.add(previewPanel);
	}

	/**
	 * Shows the consumption of the trip with a save button.
	 */
	private void showPreview(double distance) {
		// The three factors are multiplied and then rounded to the nearest whole number; for
		// example, 300 km × 0.05 × 2 gives 30, and a product of 0.4 saves 0.
		final int consumption = (int) Math.round(distance * trainFactor * General.trainPlaneFactor);

		// There are two rows: the figure, and under it in column 1 the save button.
		Grid grid = new Grid(2, 2);
		grid.setWidget(0, 0, new BoldLabelWithSpace(General.translations.mtBusinessCar_co2Consumption()));
		grid.setWidget(0, 1, new LabelWithSpace(consumption + " kg CO2"));

		CustomButton saveButton = new CustomButton(General.translations.save());
		saveButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// Start and destination are read at save time, unlike the consumption, which is
				// fixed when the preview is shown, so edits made in between change only the
				// description.
				String description = General.translations.mtBusinessTrain_trainTravel() + " " + startInput.getText()
						+ " " + General.translations.mtBusinessTrain_trainTravelTo() + " " + endInput.getText();

				submitConsumption(description, consumption, datePicker.getValue(), Credentials.userID);

				// After saving, the controller switches to the business-trip choice view.
				controller.changeState(ViewEnumeration.MT_insertBusinessTrip);
			}
		});
		grid.setWidget(1, 1, saveButton);
		previewPanel.add(grid);
	}

	@Override
	public Widget getWidget() {
		return mainPanel.asWidget();
	}
}
