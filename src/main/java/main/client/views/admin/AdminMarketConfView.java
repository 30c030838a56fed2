/*
 * Builds the admin form for configuring a market and sends the edited values back through
 * AdminService. The constructor keeps the shared AdminMarketModel and builds the whole panel at
 * once. The panel is a two-column grid of labels and input widgets, filled from the model when a
 * market already exists. The save button's handler copies each input into that same model object,
 * parses the day counts and the trading time, and sends the model with saveMarketModel. On success
 * the controller switches to the Admin_MarketConf state, and getWidget hands the finished panel to
 * the caller.
 */
package main.client.views.admin;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.user.datepicker.client.DatePicker;

import java.util.Date;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.components.buttons.CustomButton;
import main.client.components.dropdown.Droplist;
import main.client.components.labels.Header1Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.labels.NormalLabel;
import main.client.components.textbox.TextInputBox;
import main.client.general.General;
import main.client.services.AdminService;
import main.client.services.AdminServiceAsync;
import main.shared.admin.AdminMarketModel;

public class AdminMarketConfView  {

	private VerticalPanel mainPanel;
	private ViewController controller;
	/**
	 * Shared with the caller: the save handler changes this object in place before sending it, so
	 * its fields change even when the remote call fails.
	 */
	private AdminMarketModel model;
	
	/**
	 * Input widgets are fields rather than locals because the save handler reads them after
	 * initView has returned.
	 */
	TextInputBox marketNameInput;
	TextInputBox ressourceNameInput;
	TextInputBox ressourceUnitInput;
	DatePicker cycleStartInput;
	TextInputBox cycleDurtationInput;
	TextInputBox iterationDurationInput;
	Droplist tradingTimeInput;
	Droplist permissionExpireInput;

	public AdminMarketConfView(ViewController controller, AdminMarketModel model) {
		this.controller = controller;
		this.model = model;
		initView();
	}

	private void initView() {
		mainPanel = new VerticalPanel();
		
		Header1Label title = new Header1Label(General.translations.adminMarketConf_Title());
		mainPanel.add(title);
		
		NormalLabel introduction = new NormalLabel(General.translations.adminMarketConf_Introduction());
		introduction.setHeight("50px");
		mainPanel.add(introduction);
		
		// Ten rows by two columns: rows 0 to 7 hold label and input pairs, row 8 holds the save
		// button in the right column, and row 9 stays empty.
		Grid grid = new Grid(10, 2);
		LabelWithSpace marketNameLabel = new LabelWithSpace(General.translations.adminMarketConf_marketName(), 400);
		LabelWithSpace ressourceNameLabel = new LabelWithSpace(General.translations.adminMarketConf_ressourceName(), 400);
		LabelWithSpace ressourceUnitLabel = new LabelWithSpace(General.translations.adminMarketConf_ressourceUnit(), 400);
		LabelWithSpace cycleStartLabel = new LabelWithSpace(General.translations.adminMarketConf_cylceStartDate(), 400);
		LabelWithSpace cycleDurationLabel = new LabelWithSpace(General.translations.adminMarketConf_cycleDurationDays(), 400);
		LabelWithSpace iterationDurationLabel = new LabelWithSpace(General.translations.adminMarketConf_iterationDurationDay(), 400);
		LabelWithSpace tradingTimeLabel = new LabelWithSpace(General.translations.adminMarketConf_tradingTime(), 400);
		LabelWithSpace permissionExpireLabel = new LabelWithSpace(General.translations.adminMarketConf_permissionsExpire(), 400);
		grid.setWidget(0, 0, marketNameLabel);
		grid.setWidget(1, 0, ressourceNameLabel);
		grid.setWidget(2, 0, ressourceUnitLabel);
		grid.setWidget(3, 0, cycleStartLabel);
		grid.setWidget(4, 0, cycleDurationLabel);
		grid.setWidget(5, 0, iterationDurationLabel);
		grid.setWidget(6, 0, tradingTimeLabel);
		grid.setWidget(7, 0, permissionExpireLabel);
		
		marketNameInput = new TextInputBox();
		ressourceNameInput = new TextInputBox();
		ressourceUnitInput = new TextInputBox();
		cycleStartInput = new DatePicker();
		cycleDurtationInput = new TextInputBox();
		iterationDurationInput = new TextInputBox();
		// Both droplists are built before the model check below. The time list must already hold
		// its 48 entries for setSelectedIndex to pick one, and the expiration list sets its own
		// selection from the model.
		tradingTimeInput = prepareTimePicker();
		permissionExpireInput = prepareExpirationDrop();
		
		// an existing market's settings are shown for editing
		if(model.isMarketExists()){
			marketNameInput.setValue(model.getMarketName());
			ressourceNameInput.setValue(model.getRessource());
			ressourceUnitInput.setValue(model.getRessourceUnit());
			cycleStartInput.setValue(model.getCycleStartDate());
			// Setting the value alone does not move the calendar; setCurrentMonth makes the picker
			// show the month of the stored start date.
			cycleStartInput.setCurrentMonth(model.getCycleStartDate());
			cycleDurtationInput.setValue(String.valueOf(model.getCycleDurationDays()));
			iterationDurationInput.setValue(String.valueOf(model.getIterationDurationDay()));
			// The list holds one entry per half hour starting at 00:00, so the index is hours * 2
			// + minutes / 30 with integer division. For example, 13:45 gives 26 + 1 = 27, the
			// "13:30" entry, so the minutes are rounded down to the half hour.
			tradingTimeInput.setSelectedIndex(model.getTradingTime().getHours() * 2 + model.getTradingTime().getMinutes() / 30);
		}
				
		grid.setWidget(0, 1, marketNameInput);
		grid.setWidget(1, 1, ressourceNameInput);
		grid.setWidget(2, 1, ressourceUnitInput);
		grid.setWidget(3, 1, cycleStartInput);
		grid.setWidget(4, 1, cycleDurtationInput);
		grid.setWidget(5, 1, iterationDurationInput);
		grid.setWidget(6, 1, tradingTimeInput);
		grid.setWidget(7, 1, permissionExpireInput);
		
		CustomButton saveButton = new CustomButton();
		saveButton.setText(General.translations.save());
		saveButton.addClickHandler(getSaveButtonClickhandler());
		grid.setWidget(8, 1, saveButton);
		
		mainPanel.add(grid);
	}
	
	private ClickHandler getSaveButtonClickhandler(){
		ClickHandler handler = new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				model.setMarketName(marketNameInput.getValue());
				model.setRessource(ressourceNameInput.getValue());
				model.setRessourceUnit(ressourceUnitInput.getValue());
				model.setCycleStartDate(cycleStartInput.getValue());
				// Both day counts must parse as integers; otherwise an alert is shown and the
				// handler returns before anything is sent. The name, resource and start-date
				// values set above are by then already in the model.
				try {
					model.setCycleDurationDays(Integer.valueOf(cycleDurtationInput.getValue()));
					model.setIterationDurationDay(Integer.valueOf(iterationDurationInput.getValue()));
				} catch (NumberFormatException e) {
					Window.alert("Bitte geben Sie die Dauer in ganzen Tagen an!");
					return;
				}
				// The selected entry's text, such as "07:30", is turned into a Date by
				// generateTradingTime.
				model.setTradingTime(generateTradingTime(tradingTimeInput.getValue(tradingTimeInput.getSelectedIndex())));
				// Index 0 is the yes entry that prepareExpirationDrop adds first, so it maps to
				// permissions expiring.
				if(permissionExpireInput.getSelectedIndex() == 0){
					model.setPermissionsExpire(true);
				} else {
					model.setPermissionsExpire(false);
				}
				
				AdminServiceAsync adminService = GWT.create(AdminService.class);
				// The call is asynchronous: onClick returns at once and the outcome arrives later
				// in one of the two callbacks.
				adminService.saveMarketModel(model, new AsyncCallback<Void>() {
					
					@Override
					public void onSuccess(Void result) {
						controller.changeState(ViewEnumeration.Admin_MarketConf);
					}
					
					@Override
					public void onFailure(Throwable caught) {
						Window.alert("Fehler beim Speichern");
					}
				});
			}

		};
		return handler;
	}
	
	/**
	 * Expects "HH:MM" with two-digit fields, as each entry of prepareTimePicker has: characters
	 * 0-1 are the hours and 3-4 the minutes, so "07:30" yields 7 and 30. The day and the seconds
	 * come from the current moment of new Date(); only hours and minutes are overwritten.
	 */
	private Date generateTradingTime(String time){
		Date date = new Date();
		
		String hours = time.substring(0, 2);
		System.out.println(hours);
		String minutes = time.substring(3, 5);
		System.out.println(minutes);
		
		date.setHours(Integer.valueOf(hours));
		date.setMinutes(Integer.valueOf(minutes));
		
		return date;
	}

	public Widget getWidget() {
		return mainPanel.asWidget();
	}
	
	/**
	 * 48 entries, one per half hour of the day, in order; the index formula in initView relies on
	 * this order.
	 */
	private Droplist prepareTimePicker(){
		Droplist list = new Droplist();
		list.addItem("00:00");
		list.addItem("00:30");
		list.addItem("01:00");
		list.addItem("01:30");
		list.addItem("02:00");
		list.addItem("02:30");
		list.addItem("03:00");
		list.addItem("03:30");
		list.addItem("04:00");
		list.addItem("04:30");
		list.addItem("05:00");
		list.addItem("05:30");
		list.addItem("06:00");
		list.addItem("06:30");
		list.addItem("07:00");
		list.addItem("07:30");
		list.addItem("08:00");
		list.addItem("08:30");
		list.addItem("09:00");
		list.addItem("09:30");
		list.addItem("10:00");
		list.addItem("10:30");
		list.addItem("11:00");
		list.addItem("11:30");
		list.addItem("12:00");
		list.addItem("12:30");
		list.addItem("13:00");
		list.addItem("13:30");
		list.addItem("14:00");
		list.addItem("14:30");
		list.addItem("15:00");
		list.addItem("15:30");
		list.addItem("16:00");
		list.addItem("16:30");
		list.addItem("17:00");
		list.addItem("17:30");
		list.addItem("18:00");
		list.addItem("18:30");
		list.addItem("19:00");
		list.addItem("19:30");
		list.addItem("20:00");
		list.addItem("20:30");
		list.addItem("21:00");
		list.addItem("21:30");
		list.addItem("22:00");
		list.addItem("22:30");
		list.addItem("23:00");
		list.addItem("23:30");
		
		return list;
	}
	
	/**
	 * Yes sits at index 0 and no at index 1, the same order the save handler relies on when it
	 * reads the choice back. The first selection follows model.isPermissionsExpire(), for new and
	 * existing markets alike.
	 */
	private Droplist prepareExpirationDrop(){
		Droplist list = new Droplist();
		list.addItem(General.translations.yes());
		list.addItem(General.translations.no());
		
		if(this.model.isPermissionsExpire()){
			list.setSelectedIndex(0);
		} else {
			list.setSelectedIndex(1);
		}
		
		return list;
	}
}
