/*
 * Lets an AV user split its available permissions among its users and edit each user's account
 * balance. initView shows the available count and a live figure for the permissions left. Below
 * that is a grid with one row per user, whose input boxes write straight into that user's
 * AVmtModel through change handlers. Permission edits also go into permissionsList, keyed by grid
 * row, and its sum is subtracted from the available count to refresh the left-over label. Saving
 * sends the whole model through AVService unless that figure is negative, and a separate button
 * opens an export URL in a new window.
 */
package main.client.views.av;

import com.google.gwt.core.client.GWT;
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
import main.client.components.buttons.CustomButton;
import main.client.components.labels.Header1Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.labels.NormalLabel;
import main.client.components.labels.TableHeaderPanel;
import main.client.components.textbox.NumberInputBox;
import main.client.general.Credentials;
import main.client.general.General;
import main.client.services.AVService;
import main.client.services.AVServiceAsync;
import main.shared.av.AVDistrModel;
import main.shared.av.AVmtModel;

public class AVDistributionView {

	private VerticalPanel mainPanel;
	private ViewController controller;
	private AVDistrModel model;
	
	private NormalLabel permissionsLeft;
	/**
	 * Maps each grid row number (1-based, since row 0 is the header) to the permissions entered in
	 * that row. Keying by row means a changed value replaces the row's old entry instead of adding
	 * to it.
	 */
	private HashMap<Integer, Integer> permissionsList = new HashMap<>();
	/**
	 * Sum of all values in permissionsList, recomputed by updateTempTotal.
	 */
	private int insertedPermissions = 0;

	public AVDistributionView(ViewController controller, AVDistrModel model) {
		this.model = model;
		this.controller = controller;
		initView();
	}

	private void initView() {
		mainPanel = new VerticalPanel();

		Header1Label title = new Header1Label(General.translations.avDistribution_title());
		mainPanel.add(title);
		
		Grid grid = new Grid(2, 2);
		LabelWithSpace availablePermissionsLabel = new LabelWithSpace(General.translations.avDistribution_availablePermissions() + ": ");
		NormalLabel availablePermissionsNumber = new NormalLabel(String.valueOf(model.getAvailablePermissions()));
		grid.setWidget(0, 0, availablePermissionsLabel);
		grid.setWidget(0, 1, availablePermissionsNumber);
		
		LabelWithSpace permissionsLeftLabel = new LabelWithSpace(General.translations.avDistr_permissionsLeft());
		// Must exist before getUserList runs, because each preset row calls updateTempTotal, which
		// writes this label's text.
		permissionsLeft = new NormalLabel();
		
		grid.setWidget(1, 0, permissionsLeftLabel);
		grid.setWidget(1, 1, permissionsLeft);
		mainPanel.add(grid);
			
		mainPanel.add(getUserList());
		
		CustomButton saveButton = new CustomButton();
		saveButton.setText(General.translations.save());
		saveButton.addClickHandler(new ClickHandler() {
			
			// The label's text is written only by updateAvailablePermissions, so it always holds
			// an integer that the check below can parse.
			@Override
			public void onClick(ClickEvent event) {
				
				//only save, if permissions left >= 0
				if(Integer.valueOf(permissionsLeft.getText()) < 0){
					Window.alert(General.translations.adminDistr_warning());
				} else {
					AVServiceAsync avservice = GWT.create(AVService.class);
					
					avservice.saveDistrModel(model, new AsyncCallback<Void>() {
						
						@Override
						public void onSuccess(Void result) {
							Window.alert("Eingaben wurden erfolgreich gespeichert!");
						}
						
						@Override
						public void onFailure(Throwable caught) {
							Window.alert("Fehler beim Speichern");
						}
					});
				}
			}
		});
		
		CustomButton exportExcelButton = new CustomButton("Export");
		exportExcelButton.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				// The user name from Credentials is appended as the avID query parameter to a path
				// under the module base URL.
				String servletURL = GWT.getModuleBaseURL() + "exportExcel?" + "avID=" + Credentials.userName;
				
				System.out.println("requesting excel export");
				
				Window.open(servletURL, "Export", "");
			}
		});
		mainPanel.add(exportExcelButton); 
		
		mainPanel.add(saveButton);
		
		// Sets the label once more after the grid is built. With no users, updateTempTotal never
		// runs and this is the only place the label gets its text; for example, 10 available shows
		// 10.
		updateAvailablePermissions();
	}
	
	private Grid getUserList(){
		ArrayList<AVmtModel> mtUsers = model.getUsers();
		
		// One row per user plus the header row, so the user at list index i sits in grid row i +
		// 1.
		Grid grid = new Grid(mtUsers.size() + 1, 4);
		TableHeaderPanel headerFirstName = new TableHeaderPanel(General.translations.registerFirstName());
		TableHeaderPanel headerLastName = new TableHeaderPanel(General.translations.registerLastName());
		TableHeaderPanel headerPermissions = new TableHeaderPanel(General.translations.avDistrHeaderPermissions(), 120);
		TableHeaderPanel headerAccount = new TableHeaderPanel(General.translations.avDistrHeaderAccount(), 120);
		
		grid.setWidget(0, 0, headerFirstName);
		grid.setWidget(0, 1, headerLastName);
		grid.setWidget(0, 2, headerPermissions);
		grid.setWidget(0, 3, headerAccount);
		
		int rowCounter = 1;
		
		for(AVmtModel user : mtUsers){
			NormalLabel firstName = new NormalLabel(user.getFirstName());
			NormalLabel lastName = new NormalLabel(user.getLastName());
			NumberInputBox permissions = new NumberInputBox();
			
				// The handler captures this row's number and turns it back into the list index
				// with rowCounter - 1.
				permissions.addChangeHandler(genereatePermissionChangeHandler(rowCounter, mtUsers, permissions));

			permissions.setValue(String.valueOf(user.getPermissions()));
			// the preset permissions count towards the total as well
			updateTempTotal(rowCounter, user.getPermissions());
			
			NumberInputBox account =  new NumberInputBox();
				account.addChangeHandler(genereateAccountChangeHandler(rowCounter, mtUsers, account));
			account.setValue(String.valueOf(user.getAccountBalance()));
			
			grid.setWidget(rowCounter, 0, firstName);
			grid.setWidget(rowCounter, 1, lastName);
			grid.setWidget(rowCounter, 2, permissions);
			grid.setWidget(rowCounter, 3, account);
			
			rowCounter++;
		}
		
		return grid;
	}
	
	/**
	 * An empty box is ignored, so the row keeps its previous count both in the user's model and in
	 * permissionsList. Example: with 10 available, rows holding 4 and 3 leave 3; changing the
	 * second row to 8 makes the total 12 and the label -2, which blocks saving.
	 */
	private ChangeHandler genereatePermissionChangeHandler(final int rowCounter, final ArrayList<AVmtModel> mts, final NumberInputBox permission){
		ChangeHandler handler = new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				//create / recreate permission list for validation in order to prevent more permissions than we actually have
				if (permission.isEmpty()) {
					return;
				}
				mts.get(rowCounter - 1).setPermissions(Integer.valueOf(permission.getValue()));
				updateTempTotal(rowCounter, Integer.valueOf(permission.getValue()));
			}
		};
		return handler;
	}
	
	private ChangeHandler genereateAccountChangeHandler(final int rowCounter, final ArrayList<AVmtModel> mts, final NumberInputBox account){
		ChangeHandler handler = new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				// Parses the box's text as a double and stores it directly in the user's model;
				// the balance plays no part in the permissions total.
				mts.get(rowCounter - 1).setAccountBalance(Double.valueOf(account.getValue()));
			}
		};
		return handler;
	}

	public Widget getWidget() {
		return mainPanel.asWidget();
	}
	
	/**
	 * Replaces the given row's entry, adds up every row's value, then refreshes the label. Summing
	 * from scratch keeps the total right however often a row changes.
	 */
	private void updateTempTotal(int inputNumber, int permissions){
		this.permissionsList.put(inputNumber, permissions);
		int totalPermissions = 0;
		
		for(Integer value : permissionsList.values()){
			totalPermissions += value;
		}
		
		this.insertedPermissions = totalPermissions;
		
		updateAvailablePermissions();
	}
	
	private void updateAvailablePermissions(){
		// Negative when more permissions are assigned than are available; for example, 10
		// available and 12 assigned gives -2.
		int rest = model.getAvailablePermissions() - insertedPermissions;
		
		permissionsLeft.setText(String.valueOf(rest));
	}

}
