/*
 * A form where the user enters start, destination, car class, return flag and date for a car
 * business trip. The preview button loads the Maps API, then addMap asks for directions between
 * the two inputs. A successful route passes its distance in km to previewPanel. previewPanel
 * computes car and train CO2, shows a summary with a chart, and offers a save button that submits
 * the car figure and switches views. selectedCarIndex and the co2 fields carry state between the
 * listeners and these steps.
 */
package main.client.views.mt.travel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.maps.client.MapWidget;
import com.google.gwt.maps.client.Maps;
import com.google.gwt.maps.client.geocode.DirectionQueryOptions;
import com.google.gwt.maps.client.geocode.DirectionResults;
import com.google.gwt.maps.client.geocode.Directions;
import com.google.gwt.maps.client.geocode.DirectionsCallback;
import com.google.gwt.maps.client.geocode.DirectionsPanel;
import com.google.gwt.maps.client.geocode.Distance;
import com.google.gwt.maps.client.geocode.StatusCodes;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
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
import main.client.components.textbox.TextInputBox;
import main.client.general.Credentials;
import main.client.general.General;
import main.client.views.mt.ConsumptionView;
import main.shared.mtModels.TravelModel;

public class MTBusinessCarView extends ConsumptionView {
	
	private VerticalPanel mainPanel;
	private FlexTable mainFlexTable;

	private TextInputBox startInput;
	private TextInputBox endInput;
	private Droplist carDrop;
	private TextInputBox dateInput;
	private DatePicker datePicker;
	private MapWidget map;

	
	private ViewController controller;
	
	/**
	 * Whole kilograms for the car trip, rounded per leg and doubled for a return; this value is
	 * both saved and charted as the car bar.
	 */
	private int co2Consumption;
	/**
	 * Written by calculateTrainAlternative and then overwritten in previewPanel; holds the
	 * unrounded train figure, doubled for a return.
	 */
	private double co2ConsumptionTrainAlternative;
	private double distance;

	private Header1Label title;
	
	private TravelModel model;


	private CheckBox checkBox;
	
	/**
	 * Follows the drop-down through its change listener and picks the emission factor in
	 * calcCO2Consumption; 0 matches the first item, which is selected initially.
	 */
	private	int selectedCarIndex = 0;

	
	public MTBusinessCarView(
			ViewController controller, 
			TravelModel model) 
	{
		this.controller = controller;
	    this.model = model;
		
		initView();
	}

	private void initView() 
	{
		mainPanel = new VerticalPanel();

		// Titel ---------------------------------------------
		title = new Header1Label();
		title.setText(General.translations.mtBusinessCar_Title());
		mainPanel.add(title);
		
		// Main Flex Table -----------------------------------------------------
		mainFlexTable = new FlexTable();
		mainFlexTable.setWidth("100%");

		mainFlexTable.getCellFormatter().setWidth(0, 0, "370px");
		mainFlexTable.getCellFormatter().setVerticalAlignment(0, 0, HasVerticalAlignment.ALIGN_TOP);
		mainFlexTable.getCellFormatter().setWidth(0, 1, "370px");
		mainFlexTable.getCellFormatter().setVerticalAlignment(0, 1, HasVerticalAlignment.ALIGN_TOP);

		// Input Flex Table ---------------------------------------------
		
		FlexTable inputFlexTable = new FlexTable();
		
		LabelWithSpace start = new LabelWithSpace(
				General.translations.mtBusinessCar_start());
		startInput = new TextInputBox();
		
		LabelWithSpace end = new LabelWithSpace(
				General.translations.mtBusinessCar_end());
		endInput = new TextInputBox();
		
		LabelWithSpace autoLabel = new LabelWithSpace(
				General.translations.mtBusinessCar_carType());
		LabelWithSpace dateLabel = new LabelWithSpace(
				General.translations.mtBusinessCar_Date());
		
		
		
		datePicker = new DatePicker();
		// Defaults the trip date to today; true also fires value-change events to any registered
		// handlers.
		datePicker.setValue(new Date(), true);

		
		// Item order must match the index branches in calcCO2Consumption, because the factor is
		// chosen by the selected index, not by the text.
		carDrop = new Droplist();
		carDrop.addItem(General.translations.mtBusinessCar_minicar());
		carDrop.addItem(General.translations.mtBusinessCar_kleinwagen());
		carDrop.addItem(General.translations.mtBusinessCar_kompaktklasse());
		carDrop.addItem(General.translations.mtBusinessCar_mittelklasse());
		carDrop.addItem(General.translations.mtBusinessCar_obereMittelklasse());
		carDrop.addItem(General.translations.mtBusinessCar_luxusklasse());
		carDrop.addItem(General.translations.mtBusinessCar_sportwagen());
		carDrop.addItem(General.translations.mtBusinessCar_cabrio());
		carDrop.addItem(General.translations.mtBusinessCar_vans());
		carDrop.addItem(General.translations.mtBusinessCar_offroader());
		
		carDrop.addChangeListener(new ChangeListener() {

			@Deprecated
			@Override
			public void onChange(Widget sender) {

				selectedCarIndex = carDrop.getSelectedIndex();
				GWT.log("carindex " + selectedCarIndex);

			}
		});
		
		LabelWithSpace checkboxlabel = new LabelWithSpace(General.translations
				.mtBusinessTrip_return());
		checkBox = new CheckBox();
		checkBox.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {

				// Only reports the new state; the doubling reads checkBox.getValue() later, when
				// the preview is built.
				boolean checked = ((CheckBox)event.getSource()).isChecked();

				Window.alert("Heimkehr wird " + (checked? "" : "nicht ") + " mit einkalkuliert ");

			}
		});
		
		
		// Button ------------------------------------------------------------
		CustomButton previewButton = new CustomButton();
		previewButton.setText(General.translations.mtBusinessCar_previewButton());
		previewButton.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				
				// Loads the Maps API (version "2") asynchronously. addMap runs only in the
				// callback, because MapWidget and Directions need the API, and every click
				// rebuilds the map.
				Maps.loadMapsApi("YOUR_MAPS_API_KEY", "2", false, new Runnable() {
					
					@Override
					public void run() 
					{
						addMap();
					};

				}
			  );
			}
		});
		
		// add widgets to flexTable
		inputFlexTable.setWidget(0, 0, start);
		inputFlexTable.setWidget(0, 1, startInput);
		
		inputFlexTable.setWidget(1, 0, end);
		inputFlexTable.setWidget(1, 1, endInput);
		
		inputFlexTable.setWidget(2,0,autoLabel);
		inputFlexTable.setWidget(2,1,carDrop);
		
		inputFlexTable.setWidget(3, 0, checkboxlabel);
		inputFlexTable.setWidget(3, 1, checkBox);
		
		inputFlexTable.setWidget(4, 0, dateLabel);
		inputFlexTable.setWidget(4, 1, datePicker);
		
		inputFlexTable.setWidget(5, 0, previewButton);
		
		
		
		
		mainFlexTable.setWidget(0, 0, inputFlexTable);
		mainPanel.add(mainFlexTable);
	}

	public void addMap() {
		
		map = new MapWidget();
		map.setScrollWheelZoomEnabled(true);
		map.setHeight("450px");
		map.setWidth("450px");
		
		// Fills the right-hand cell of the first row, replacing the map from any earlier preview.
		mainFlexTable.setWidget(0, 1, map);
		DirectionsPanel directionsPanel = new DirectionsPanel();
		directionsPanel.setSize("100%", "100%");
		DirectionQueryOptions opts = new DirectionQueryOptions(map,
				directionsPanel);

		// Uses the raw text of the two inputs; a route that cannot be resolved ends in onFailure,
		// and no preview is built.
		String query = "from: " + startInput.getText() + " to: "
				+ endInput.getText();

		Directions.load(query, opts, new DirectionsCallback() 
		{

			@Override
			public void onFailure(int statusCode) {
				Window.alert("Failed to load directions: Status "
						+ StatusCodes.getName(statusCode) + " " + statusCode);
			}

			@Override
			public void onSuccess(DirectionResults result) 
			{
				Distance dist = result.getDistance();

				
				System.out.println("Distance = " + dist.inMeters() / 1000.0);
				// Converts metres to kilometres, e.g. 12345 m becomes 12.345 km; the preview is
				// built only after a route is found.
				previewPanel(dist.inMeters() / 1000.0);
				GWT.log("Successfully loaded directions.", null);
			}
		});
		
		mainPanel.add(mainFlexTable);

	}

	/**
	 * Shows the entered trip, computes car and train CO2 for the distance in km, and puts the
	 * summary, save button and chart in row 1, column 0 of mainFlexTable, replacing any earlier
	 * preview.
	 */
	private void previewPanel(double distance) {
		
		VerticalPanel panel = new VerticalPanel();
		
		
		BoldLabelWithSpace previewTitle = new BoldLabelWithSpace(
				General.translations.mtBusinessCar_PreviewTitle());
		panel.add(previewTitle);
		
		FlexTable flexTable = new FlexTable();
		
		BoldLabelWithSpace startLabel = new BoldLabelWithSpace(
				General.translations.mtBusinessCar_start());
		flexTable.setWidget(0, 0, startLabel);
		flexTable.setWidget(0, 1, new LabelWithSpace(startInput.getText()));
		
		BoldLabelWithSpace endLabel = new BoldLabelWithSpace(
				General.translations.mtBusinessCar_end());
		flexTable.setWidget(1, 0, endLabel);
		flexTable.setWidget(1, 1, new LabelWithSpace(endInput.getText()));
		
		BoldLabelWithSpace autoLabel = new BoldLabelWithSpace(
				General.translations.mtBusinessCar_carType());
		flexTable.setWidget(2, 0, autoLabel);
		LabelWithSpace auto = new LabelWithSpace(carDrop.getItemText(carDrop.getSelectedIndex()));
		flexTable.setWidget(2, 1, auto);
		
		BoldLabelWithSpace dateLabel = new BoldLabelWithSpace(
				General.translations.mtBusinessCar_Date());
		flexTable.setWidget(3, 0, dateLabel);
		// Uses Date.toString(), so the text is not formatted for the locale.
		LabelWithSpace date = new LabelWithSpace(datePicker.getValue().toString());
		flexTable.setWidget(3, 1, date);
		
		BoldLabelWithSpace distanceLabel = new BoldLabelWithSpace(
				General.translations.mtBusinessCar_distance());
		flexTable.setWidget(4, 0, distanceLabel);
		// String.valueOf keeps all decimals, e.g. "12.345 km".
		String distString = String.valueOf(distance) + " km";
		LabelWithSpace dist = new LabelWithSpace(distString);
		flexTable.setWidget(4, 1, dist);
		
		BoldLabelWithSpace emissionLabel = new BoldLabelWithSpace(
				General.translations.mtBusinessCar_co2Consumption());
		flexTable.setWidget(5, 0, emissionLabel);
		
		
		
		// A return trip doubles both one-way results; the car value is rounded before doubling, so
		// 105 km in the first class gives 2 * round(10.5) = 22 kg rather than 21.
		if(checkBox.getValue()){
		co2Consumption = 2*calcCO2Consumption(distance);
		co2ConsumptionTrainAlternative = 2*calculateTrainAlternative(distance);
		
		}else{
		co2Consumption = calcCO2Consumption(distance);
		co2ConsumptionTrainAlternative = calculateTrainAlternative(distance);
		}
		
		LabelWithSpace emission = new LabelWithSpace(String.valueOf(co2Consumption) + " kg CO2");
		LabelWithSpace emissionTrainAlternative = new LabelWithSpace(String.valueOf(co2ConsumptionTrainAlternative) + " kg CO2");
		
		flexTable.setWidget(5, 1, emission);
		flexTable.setWidget(6, 1, emissionTrainAlternative);
		
		
		
		CustomButton button = new CustomButton();
		button.setText(General.translations.save());
		button.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				
				String returnText = "";
				
				if(checkBox.getValue()){
					returnText += ", " + General.translations.mtBusinessTrip_return(); 
				}
				

				// Built from the inputs' values at save time, so edits made after the preview
				// change this text but not the saved CO2 figure.
				String descriptiontext = "Reise mit dem Auto von " + 
				startInput.getValue() +  " nach " + endInput.getValue() + returnText;
				
				// Submits the car figure from the last preview with the picked date and the
				// current user id; the train figure is not submitted.
				submitConsumption(descriptiontext, co2Consumption, datePicker.getValue(), Credentials.userID);
				
				controller.changeState(ViewEnumeration.MT_insertBusinessTrip);
			}
		});
		flexTable.setWidget(8, 1, button);
		
		panel.add(flexTable);
		
		mainFlexTable.setWidget(1, 0, panel);
		
		
		// The int car value widens to double; this constructor draws the car and train bars.
		Charts charts = new Charts(co2Consumption, co2ConsumptionTrainAlternative);
		flexTable.setWidget(7, 0, charts);

		
		// GChart shows configuration changes only after update().
		charts.update();
		
		GWT.log("consumption car " + co2Consumption);
	}

	
	// kg CO2 per km, depending on the selected car class
	private int calcCO2Consumption(double distance) {

		// The factor per km depends on selectedCarIndex, and an index outside 0–9 leaves emission
		// at 0. Example: 100 km with index 3 gives 12.9, which rounds to 13.
		double emission = 0;
		
		if ( selectedCarIndex == 0 ){
			
			emission = distance * 0.100;
			GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
			//Minicar
		}else if ( selectedCarIndex == 1 ){
			
			emission = distance * 0.110;
			GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
			//Kleinwagen
		}else if ( selectedCarIndex == 2 ){
			
			emission = distance * 0.115;
			GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
			//Kompaktklasse
		}else if ( selectedCarIndex == 3 ){
			
			emission = distance * 0.129;
			GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
			//Mittelklasse
		}else if ( selectedCarIndex == 4 ){
			
			emission = distance * 0.150;
			GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
			//Obere Mittelklasse
		}else if ( selectedCarIndex == 5 ){
			
			emission = distance * 0.225;
			GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
			//Luxusklasse
		}else if ( selectedCarIndex == 6 ){
			
			emission = distance * 0.160;
			GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
			//Sportwagen
		}else if ( selectedCarIndex == 7 ){
			
		emission = distance * 0.125;
		GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
		//Cabrio
		}else if ( selectedCarIndex == 8 ){
			
			emission = distance * 0.135;
			GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
			//Vans
		}else if ( selectedCarIndex == 9 ){
			
			emission = distance * 0.170;
			GWT.log("selectedcarIndex " + selectedCarIndex + " " + emission);
			//Offroad
		}
		
		// Math.round rounds halves up, so 10.5 becomes 11; the long result is then narrowed to
		// int.
		int emissionInt = (int)Math.round(emission);
		
		GWT.log("emission " + emission );
		
		return emissionInt;
	}
	
	/**
	 * Returns 0.052 kg per km, e.g. 5.2 kg for 100 km, and also stores the value in
	 * co2ConsumptionTrainAlternative as a side effect.
	 */
	public double calculateTrainAlternative(double distance){
		

		co2ConsumptionTrainAlternative = 0.052 * distance;
		
		
		
		return co2ConsumptionTrainAlternative;
	}

	@Override
	public Widget getWidget() {
		// mainPanel is assigned only in initView, which the constructor always runs.
		return mainPanel.asWidget();
	}
}
