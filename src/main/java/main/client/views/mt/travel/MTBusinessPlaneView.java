/*
 * Builds the business-flight form: start and destination lists filled with the names that key the
 * model's airport map, a class list, a date picker preset to today and a calculate button. A click
 * runs showPreview, which looks both names up in that map, gets their great-circle distance from
 * getDistance and multiplies it by the economy and the business emission factors. The preview
 * shows the rounded distance and the chosen class's figure, a chart of both figures, and a save
 * button. The save button submits the chosen figure through the inherited submitConsumption and
 * returns to the business-trip choice.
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
import main.client.components.dropdown.Droplist;
import main.client.components.labels.BoldLabelWithSpace;
import main.client.components.labels.Header1Label;
import main.client.components.labels.LabelWithSpace;
import main.client.general.Credentials;
import main.client.general.General;
import main.client.views.mt.ConsumptionView;
import main.shared.mtModels.AirportModel;
import main.shared.mtModels.TravelPlaneModel;

/**
 * A form for a business flight: start and destination airport, class and date.
 * It computes the great-circle distance between the two airports and the CO2
 * of the flight in economy and business class, and saves the chosen class's
 * figure as a consumption.
 *
 */
public class MTBusinessPlaneView extends ConsumptionView {

	/** The mean radius of the earth in km. */
	private static final double EARTH_RADIUS = 6371.0;

	private VerticalPanel mainPanel;
	private VerticalPanel previewPanel;
	private ViewController controller;
	private TravelPlaneModel model;

	private Droplist startDrop;
	private Droplist endDrop;
	private Droplist classDrop;
	private DatePicker datePicker;

	public MTBusinessPlaneView(ViewController controller, TravelPlaneModel model) {
		this.controller = controller;
		this.model = model;
		initView();
	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		mainPanel = new VerticalPanel();

		Header1Label title = new Header1Label(General.translations.mtBusinesPlane_title());
		mainPanel.add(title);

		startDrop = new Droplist();
		endDrop = new Droplist();
		// Start and destination get the same names in the same order, and the name is later the
		// only link back to an AirportModel.
		for (String airport : model.getAirports().keySet()) {
			startDrop.addItem(airport);
			endDrop.addItem(airport);
		}

		// index 0 is economy, 1 business
		classDrop = new Droplist();
		classDrop.addItem(General.translations.mtBusinessPlane_classEconomy());
		classDrop.addItem(General.translations.mtBusinessPlane_classBusiness());

		datePicker = new DatePicker();
		// Preselects today, so a saved flight has a date even if the user never touches the
		// picker.
		datePicker.setValue(new Date(), true);

		CustomButton calculateButton = new CustomButton(General.translations.mtBusinessPlane_calculateFlightDistance());
		calculateButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				showPreview();
			}
		});

		Grid grid = new Grid(5, 2);
		grid.setWidget(0, 0, new LabelWithSpace(General.translations.mtBusinessPlane_startflughafen()));
		grid.setWidget(0, 1, startDrop);
		grid.setWidget(1, 0, new LabelWithSpace(General.translations.mtBusinessPlane_endflughafen()));
		grid.setWidget(1, 1, endDrop);
		grid.setWidget(2, 0, new LabelWithSpace(General.translations.mtBusinessPlane_class()));
		grid.setWidget(2, 1, classDrop);
		grid.setWidget(3, 0, new LabelWithSpace(General.translations.mtBusinessPlane_startdatum()));
		grid.setWidget(3, 1, datePicker);
		grid.setWidget(4, 1, calculateButton);
		mainPanel.add(grid);

		previewPanel = new VerticalPanel();
		mainPanel.add(previewPanel);
	}

	/**
	 * Great-circle distance in km between two airports (haversine formula).
	 */
	private double getDistance(AirportModel start, AirportModel end) {
		// In the haversine formula, a is the squared half-chord between the two points, and the
		// result is the radius times the central angle. For example, two airports on the equator
		// one degree of longitude apart give a = sin²(0.00873) ≈ 7.62e-5 and a distance of 2 ×
		// 6371 × 0.00873 ≈ 111.2 km.
		double lat1 = Math.toRadians(start.getLatitude());
		double lat2 = Math.toRadians(end.getLatitude());
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(end.getLongitude() - start.getLongitude());
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
	}

	/**
	 * Shows distance and consumption of the chosen flight with a chart of both
	 * classes and a save button.
	 */
	private void showPreview() {
		// Clearing first lets a repeated click replace the old preview; if either list has no
		// selection, the preview stays empty.
		previewPanel.clear();
		if (startDrop.getSelectedIndex() < 0 || endDrop.getSelectedIndex() < 0) {
			return;
		}
		final String start = startDrop.getItemText(startDrop.getSelectedIndex());
		final String end = endDrop.getItemText(endDrop.getSelectedIndex());
		double distance = getDistance(model.getAirports().get(start), model.getAirports().get(end));

		// Both figures are computed so the chart can compare them; for example, 500 km with a
		// factor of 0.2 gives 100.
		double economy = distance * model.getEmissionFactorEconomy();
		double business = distance * model.getEmissionFactorBusiness();
		final boolean isBusiness = classDrop.getSelectedIndex() == 1;
		// Only the chosen class is rounded to whole units and saved; choosing the same airport as
		// start and destination gives 0.
		final int consumption = (int) Math.round(isBusiness ? business : economy);

		Grid grid = new Grid(3, 2);
		grid.setWidget(0, 0, new BoldLabelWithSpace(General.translations.mtBusinessPlane_distanz()));
		grid.setWidget(0, 1, new LabelWithSpace(Math.round(distance) + " km"));
		grid.setWidget(1, 0, new BoldLabelWithSpace(General.translations.mtBusinessPlane_verbrauch()));
		grid.setWidget(1, 1, new LabelWithSpace(consumption + " kg CO2"));

		CustomButton saveButton = new CustomButton(General.translations.save());
		saveButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// The class, route and consumption were fixed when the preview was built; only the
				// date is read at save time.
				String text = isBusiness ? General.translations.mtBusinessPlane_flightTravelTextBusiness()
						: General.translations.mtBusinessPlane_flightTravelTextEconomy();
				String description = text + " " + start + " " + General.translations.mtBusinessPlane_nach() + " " + end;

				submitConsumption(description, consumption, datePicker.getValue(), Credentials.userID);

				controller.changeState(ViewEnumeration.MT_insertBusinessTrip);
			}
		});
		grid.setWidget(2, 1, saveButton);
		previewPanel.add(grid);

		// The chart receives the unrounded figures of both classes and an empty string as its
		// first argument.
		Charts charts = new Charts("", economy, business);
		previewPanel.add(charts);
		charts.update();
	}

	@Override
	public Widget getWidget() {
		return mainPanel.asWidget();
	}
}
