/*
 * Builds the login form, with a title above a grid of name and password inputs, an error label and
 * a login button, and exposes it through getWidget. A click clears the error label and starts
 * checkUser only when both fields hold text. checkUser first asks the login service whether the
 * name exists, and only on a positive answer asks whether the password matches, so at most two
 * remote calls run one after the other. A match hands the login name to the controller's
 * loadWelcomeScreen, and either negative answer writes its own message into the shared error
 * label.
 */
package main.client.views.login;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import main.client.ViewController;
import main.client.components.buttons.CustomButton;
import main.client.components.labels.Header1Label;
import main.client.components.labels.LabelWithSpace;
import main.client.components.textbox.PasswordInputBox;
import main.client.components.textbox.TextInputBox;
import main.client.general.General;
import main.client.services.LoginService;
import main.client.services.LoginServiceAsync;

/**
 * The login view: a user enters login name and password. An unknown user or a
 * wrong password is shown in an error label, a correct login opens the welcome
 * screen of the user's role.
 *
 */
public class LoginView {

	private VerticalPanel mainPanel;
	private ViewController controller;

	private TextInputBox loginNameInput;
	private PasswordInputBox passwordInput;
	private LabelWithSpace errorLabel;

	public LoginView(ViewController controller) {
		this.controller = controller;
		initView();
	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		mainPanel = new VerticalPanel();

		Header1Label title = new Header1Label(General.translations.loginViewTitle());
		mainPanel.add(title);

		// Four rows hold the name, the password, the error label and the button; column 0 holds
		// the captions and column 1 the inputs, so rows 2 and 3 leave column 0 empty.
		Grid grid = new Grid(4, 2);
		loginNameInput = new TextInputBox();
		passwordInput = new PasswordInputBox();

		errorLabel = new LabelWithSpace();
		errorLabel.setErrorStyle(true);

		CustomButton loginButton = new CustomButton(General.translations.loginButtonText());
		loginButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// both fields are checked, so that each empty one is marked
				boolean nameEmpty = loginNameInput.isEmpty();
				boolean passwordEmpty = passwordInput.isEmpty();
				// Clearing first keeps an old message from staying next to a new attempt,
				// including an attempt that stops because a field is empty.
				errorLabel.setText("");
				if (!nameEmpty && !passwordEmpty) {
					checkUser(loginNameInput.getText(), passwordInput.getText());
				}
			}
		});

		grid.setWidget(0, 0, new LabelWithSpace(General.translations.loginName()));
		grid.setWidget(0, 1, loginNameInput);
		grid.setWidget(1, 0, new LabelWithSpace(General.translations.loginPassword()));
		grid.setWidget(1, 1, passwordInput);
		grid.setWidget(2, 1, errorLabel);
		grid.setWidget(3, 1, loginButton);
		mainPanel.add(grid);
	}

	/**
	 * Checks that the user exists and the password is right, then loads the
	 * welcome screen.
	 */
	private void checkUser(final String loginName, final String password) {
		// GWT.create builds the client proxy for the remote LoginService; the local is final so
		// both nested callbacks can use the same instance.
		final LoginServiceAsync loginService = GWT.create(LoginService.class);
		loginService.checkUserExistence(loginName, new AsyncCallback<Boolean>() {

			public void onSuccess(Boolean exists) {
				if (!exists) {
					errorLabel.setText(General.translations.loginUserNotExists());
					return;
				}
				// This call runs only inside the first callback, so the password is checked only
				// for a name the service reported as existing.
				loginService.checkLoginData(loginName, password, new AsyncCallback<Boolean>() {

					public void onSuccess(Boolean correct) {
						if (correct) {
							controller.loadWelcomeScreen(loginName);
						} else {
							errorLabel.setText(General.translations.loginWrongPassword());
						}
					}

					public void onFailure(Throwable caught) {
					}
				});
			}

			public void onFailure(Throwable caught) {
			}
		});
	}

	public Widget getWidget() {
		return mainPanel.asWidget();
	}
}
