/*
 * Builds the registration form: six text and password inputs, a role list, a list of AVs and a
 * list of MTs taken from the RegisterModel's id-to-name maps, an error label and a register
 * button. A click runs checkAndRegister, which validates the form locally, then asks the login
 * service whether the login name is taken, and calls register only for a free name. register picks
 * one of four service calls by the selected role index and switches the controller to the login
 * view when the service answers. Every failed check writes the same registerMissingData message.
 */
package main.client.views.login;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.Map;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.components.buttons.CustomButton;
import main.client.components.dropdown.Droplist;
import main.client.components.labels.Header1Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.textbox.PasswordInputBox;
import main.client.components.textbox.TextInputBox;
import main.client.general.General;
import main.client.services.LoginService;
import main.client.services.LoginServiceAsync;
import main.shared.RegisterModel;

/**
 * The register view: a new user enters names, e-mail, login name, password and
 * role. An MT chooses its AV, an MTStV the MT it stands in for.
 *
 */
public class RegisterView {

	private VerticalPanel mainPanel;
	private ViewController controller;
	private RegisterModel model;

	private TextInputBox firstNameInput;
	private TextInputBox lastNameInput;
	private TextInputBox emailInput;
	private TextInputBox loginNameInput;
	private PasswordInputBox passwordInput;
	private PasswordInputBox passwordRepeatInput;
	private Droplist roleDrop;
	private Droplist avDrop;
	private Droplist mtDrop;
	private LabelWithSpace errorLabel;

	public RegisterView(ViewController controller, RegisterModel model) {
		this.controller = controller;
		this.model = model;
		initView();
	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		mainPanel = new VerticalPanel();

		Header1Label title = new Header1Label(General.translations.registerViewTitle());
		mainPanel.add(title);

		firstNameInput = new TextInputBox();
		lastNameInput = new TextInputBox();
		emailInput = new TextInputBox();
		loginNameInput = new TextInputBox();
		passwordInput = new PasswordInputBox();
		passwordRepeatInput = new PasswordInputBox();

		// the order of the items is the order of the register calls in register()
		roleDrop = new Droplist();
		roleDrop.addItem(General.translations.registerRoleMT());
		roleDrop.addItem(General.translations.registerRoleMTstV());
		roleDrop.addItem(General.translations.registerRoleAV());
		roleDrop.addItem(General.translations.registerRoleAgent());

		// Both lists are filled whatever role is chosen; only the one that matches role 0 or role
		// 1 is read later.
		avDrop = fillDrop(model.getListOfAVs());
		mtDrop = fillDrop(model.getListOfMTs());

		errorLabel = new LabelWithSpace();
		errorLabel.setErrorStyle(true);

		CustomButton registerButton = new CustomButton(General.translations.registerButton());
		registerButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				checkAndRegister();
			}
		});

		Grid grid = new Grid(11, 2);
		grid.setWidget(0, 0, new LabelWithSpace(General.translations.registerFirstName()));
		grid.setWidget(0, 1, firstNameInput);
		grid.setWidget(1, 0, new LabelWithSpace(General.translations.registerLastName()));
		grid.setWidget(1, 1, lastNameInput);
		grid.setWidget(2, 0, new LabelWithSpace(General.translations.registerEmailAdress()));
		grid.setWidget(2, 1, emailInput);
		grid.setWidget(3, 0, new LabelWithSpace(General.translations.registerLoginName()));
		grid.setWidget(3, 1, loginNameInput);
		grid.setWidget(4, 0, new LabelWithSpace(General.translations.registerPasswordFirstTime()));
		grid.setWidget(4, 1, passwordInput);
		grid.setWidget(5, 0, new LabelWithSpace(General.translations.registerPasswordSecondTime()));
		grid.setWidget(5, 1, passwordRepeatInput);
		grid.setWidget(6, 0, new LabelWithSpace(General.translations.registerRole()));
		grid.setWidget(6, 1, roleDrop);
		grid.setWidget(7, 0, new LabelWithSpace(General.translations.registerAV()));
		grid.setWidget(7, 1, avDrop);
		grid.setWidget(8, 0, new LabelWithSpace(General.translations.registerMT()));
		grid.setWidget(8, 1, mtDrop);
		grid.setWidget(9, 1, errorLabel);
		grid.setWidget(10, 1, registerButton);
		mainPanel.add(grid);
	}

	/**
	 * Fills a drop-down with the names of users, their ids as values.
	 */
	private Droplist fillDrop(Map<Long, String> users) {
		// Items appear in the map's iteration order, and each id is stored as its decimal string,
		// which register turns back into a number with Long.parseLong; for example, the entry 42
		// -> "Test" gives the item text Test with the value "42".
		Droplist drop = new Droplist();
		for (Map.Entry<Long, String> user : users.entrySet()) {
			drop.addItem(user.getValue(), String.valueOf(user.getKey()));
		}
		return drop;
	}

	/**
	 * Checks the inputs and that the login name is still free, then registers
	 * the user.
	 */
	private void checkAndRegister() {
		// Each check is ORed in with the non-short-circuit |=, so isEmpty is called on every box
		// even after one is found empty.
		boolean missing = false;
		for (TextInputBox box : new TextInputBox[] { firstNameInput, lastNameInput, emailInput, loginNameInput }) {
			missing |= box.isEmpty();
		}
		missing |= passwordInput.isEmpty();
		missing |= passwordRepeatInput.isEmpty();
		int role = roleDrop.getSelectedIndex();
		// an MT needs its AV, an MTStV the MT it stands in for
		missing |= (role == 0 && avDrop.getSelectedIndex() < 0) || (role == 1 && mtDrop.getSelectedIndex() < 0);

		// A password mismatch reuses the missing-data message, so the user sees the same text in
		// both cases.
		if (missing || !passwordInput.getText().equals(passwordRepeatInput.getText())) {
			errorLabel.setText(General.translations.registerMissingData());
			return;
		}
		errorLabel.setText("");

		final LoginServiceAsync loginService = GWT.create(LoginService.class);
		// The name check runs only after all local checks pass, so an invalid form causes no
		// remote call.
		loginService.checkUserExistence(loginNameInput.getText(), new AsyncCallback<Boolean>() {

			public void onSuccess(Boolean exists) {
				if (exists) {
					// A taken login name marks that input and shows the missing-data message, and
					// register is not called.
					loginNameInput.setErrorMode(true);
					errorLabel.setText(General.translations.registerMissingData());
				} else {
					register(loginService);
				}
			}

			public void onFailure(Throwable caught) {
			}
		});
	}

	/**
	 * Calls the register method of the chosen role.
	 */
	private void register(LoginServiceAsync loginService) {
		// The texts are read when the name check answers, not when the button was clicked, so any
		// edits made in between are what gets sent.
		String firstName = firstNameInput.getText();
		String lastName = lastNameInput.getText();
		String email = emailInput.getText();
		String loginName = loginNameInput.getText();
		String password = passwordInput.getText();

		AsyncCallback<Boolean> callback = new AsyncCallback<Boolean>() {

			// The Boolean result is not read; any successful reply switches to the login view.
			public void onSuccess(Boolean result) {
				controller.changeState(ViewEnumeration.LOGIN);
			}

			public void onFailure(Throwable caught) {
			}
		};

		// The indexes follow the order in which items were added to roleDrop in initView; index 3
		// and any other value, including -1, fall to the default and register an agent.
		switch (roleDrop.getSelectedIndex()) {
		case 0:
			// checkAndRegister has already rejected role 0 without a selected AV; the stored value
			// string is parsed back into the AV id here.
			long avID = Long.parseLong(avDrop.getValue(avDrop.getSelectedIndex()));
			loginService.registerMT(firstName, lastName, email, loginName, password, avID, callback);
			break;
		case 1:
			long mtID = Long.parseLong(mtDrop.getValue(mtDrop.getSelectedIndex()));
			loginService.registerMTstv(firstName, lastName, email, loginName, password, mtID, callback);
			break;
		case 2:
			loginService.registerAV(firstName, lastName, email, loginName, password, callback);
			break;
		default:
			loginService.registerAgent(firstName, lastName, email, loginName, password, callback);
		}
	}

	public Widget getWidget() {
		return mainPanel.asWidget();
	}
}
