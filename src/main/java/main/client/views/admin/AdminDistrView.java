/*
 * Builds the admin screen for dividing a total number of permissions among AVs, with a total
 * input, a live display of how many remain, one number box per AV from the model, and a save
 * button. Editing an AV's box writes straight into that AV's AdminAVmodel and into a per-row map
 * whose sum is subtracted from the total to refresh the display. Saving is refused while the
 * display is negative; otherwise the edited model goes to AdminService.saveDistributions, and on
 * success the controller switches to WELCOME_ADMIN.
 */
package main.client.views.admin;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.HashMap;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.components.buttons.CustomButton;
import main.client.components.labels.Header1Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.labels.NormalLabel;
import main.client.components.labels.TableHeaderPanel;
import main.client.components.textbox.NumberInputBox;
import main.client.general.General;
import main.client.services.AdminService;
import main.client.services.AdminServiceAsync;
import main.shared.admin.AdminAVmodel;
import main.shared.admin.AdminDistrModel;

public class AdminDistrView {
	private VerticalPanel mainPanel;
	private ViewController controller;
	private AdminDistrModel model;
	
	private NumberInputBox totalPermissionInput;
	/**
	 * Permissions per grid row, keyed by row number starting at 1; one entry per row means a
	 * re-edit replaces the old value instead of adding to it.
	 */
	private HashMap<Integer, Integer> permissionsList = new HashMap<Integer, Integer>();
	private int insertedPermissions = 0;
	private NormalLabel availablePermissionsDisplay;
	
	/**
	 * Builds the whole widget tree at once, so the model must already hold its AV list; getWidget
	 * only hands back the finished panel.
	 */
	public AdminDistrView(ViewController controller, AdminDistrModel model){
		this.controller = controller;
		this.model = model;
		
		initView();
	}
	
	private void initView(){
		mainPanel = new VerticalPanel();
		
		Header1Label title = new Header1Label(General.translations.adminDistr_Title());
		mainPanel.add(title);
		
		Grid grid = new Grid(2, 2);
		LabelWithSpace totalPermissionLable = new LabelWithSpace(General.translations.adminDistr_TotalDistrLabel(), 250);
		totalPermissionInput = new NumberInputBox();
		// GWT fires change events when the box loses focus after an edit, not on each key, so the
		// display updates then.
		totalPermissionInput.addChangeHandler(new ChangeHandler() {
			public void onChange(ChangeEvent event) {
				updateAvailablePermissions();
			}
		});
		grid.setWidget(0, 0, totalPermissionLable);
		grid.setWidget(0, 1, totalPermissionInput);
		
		LabelWithSpace availablePermissionsLabel = new LabelWithSpace(General.translations.adminDistr_availablePermissionsLabel(), 250);
		availablePermissionsDisplay = new NormalLabel(String.valueOf(insertedPermissions));
		grid.setWidget(1, 0, availablePermissionsLabel);
		grid.setWidget(1, 1, availablePermissionsDisplay);
		
		mainPanel.add(grid);
		// getAVList must run after totalPermissionInput exists, because seeding each row calls
		// updateAvailablePermissions, which reads that box.
		mainPanel.add(getAVList());
		
		CustomButton saveButton = new CustomButton(General.translations.save());
		saveButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// Example: a total of 100 with AVs at 40 and 70 shows -10 and blocks saving; a
				// display of 0 or more saves, even with permissions left unassigned.
				int available = Integer.valueOf(availablePermissionsDisplay.getText());
				if(available < 0){
					Window.alert(General.translations.adminDistr_warning());
				}else{
					AdminServiceAsync adminservice = GWT.create(AdminService.class);
					// Nothing is read from the grid here; the change handlers have already written
					// each AV's permissions into model.
					adminservice.saveDistributions(model, new AsyncCallback<Void>(){
						public void onSuccess(Void result) {
							controller.changeState(ViewEnumeration.WELCOME_ADMIN);
						}
						public void onFailure(Throwable caught) {
							Window.alert("Fehler beim Speichern");
						}
					});
				}
			}
		});
		
		mainPanel.add(saveButton);
	}
	
	public Widget getWidget(){
		return mainPanel.asWidget();
	}
	
	private Grid getAVList(){
		ArrayList<AdminAVmodel> avs = model.getListOfAVs();
		int rowNumber = avs.size();
		// One extra row for the header, so AV i of the list lands in grid row i + 1.
		Grid grid = new Grid(rowNumber + 1, 2);
		
		TableHeaderPanel headerName = new TableHeaderPanel(General.translations.adminMarketConf_headerAvName(), 240);
		TableHeaderPanel headerPermissions = new TableHeaderPanel(General.translations.adminMarketConf_headerPermissions(), 160);
		grid.setWidget(0, 0, headerName);
		grid.setWidget(0, 1, headerPermissions);
		
		int rowCounter = 1;
		for(AdminAVmodel av : avs){
			NormalLabel avName = new NormalLabel(av.getName());
			NumberInputBox avPermissions = new NumberInputBox();
			// Each handler captures its own final rowCounter value and maps it back to list index
			// rowCounter - 1.
			avPermissions.addChangeHandler(generateChangeHandler(rowCounter, avs, avPermissions));
			avPermissions.setText(String.valueOf(av.getPermissions()));
			// Seeds the running sum with the stored value, so the remaining count is right before
			// any edit.
			updateTempTotal(rowCounter, av.getPermissions());
			
			grid.setWidget(rowCounter, 0, avName);
			grid.setWidget(rowCounter, 1, avPermissions);
			rowCounter++;
		}
		
		return grid;
	}
	
	private ChangeHandler generateChangeHandler(final int rowCounter, final ArrayList<AdminAVmodel> avs, final NumberInputBox avPermissions){
		ChangeHandler handler = new ChangeHandler() {
			
			@Override
			public void onChange(ChangeEvent event) {
				// Rounds a decimal entry to the nearest whole number and writes it back, so 12.6
				// becomes 13 in the box, the model and the sum alike.
				int insertedValue = (int)Math.round(Double.valueOf(avPermissions.getValue()));
				avPermissions.setValue(String.valueOf(insertedValue));
				avs.get(rowCounter-1).setPermissions(insertedValue);
				updateTempTotal(rowCounter, insertedValue);
			}
		};
		
		return handler;
	}
	
	/**
	 * Example: rows 1 and 2 hold 30 and 50, for a sum of 80; changing row 1 to 10 replaces its
	 * entry, and the sum becomes 60.
	 */
	private void updateTempTotal(int inputNumber, int permissions){
		permissionsList.put(inputNumber, permissions);
		int totalPermissions = 0;
		
		for(Integer value : permissionsList.values()){
			totalPermissions += value;
		}
		
		insertedPermissions = totalPermissions;
		updateAvailablePermissions();
	}
	
	/**
	 * Reads the total box on every call, so the result is correct whichever of the total or an AV
	 * value changed last.
	 */
	private void updateAvailablePermissions(){
		int totalPermissions = 0;
		if(!totalPermissionInput.getValue().equals("")){ //Check, ob leerer String ist, wenn ja, dann 0
			totalPermissions = Integer.valueOf(totalPermissionInput.getValue());
		}
		
		availablePermissionsDisplay.setText(String.valueOf((totalPermissions - insertedPermissions)));	//Berechnet verfügbare Emissionsrechte aus Gesamtmenge und der Summe der zugelosten EM
	}
}
