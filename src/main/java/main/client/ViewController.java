/*
 * Switches the whole client between screens. It owns the content, navigation and header panels,
 * and changeState moves all three to the same ViewEnumeration value. On creation it asks the login
 * service to start the market. After login, loadWelcomeScreen fetches the user, copies its data
 * into the static Credentials and picks a welcome view from the role. The chosen view is also kept
 * in the static currentView, which any class can read.
 */
package main.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;

import main.client.general.ContentPanel;
import main.client.general.Credentials;
import main.client.general.RoleEnum;
import main.client.header.HeaderPanel;
import main.client.navigation.NavigationPanel;
import main.client.services.LoginService;
import main.client.services.LoginServiceAsync;
import main.shared.UserModel;

public class ViewController {

	private final LoginServiceAsync loginService = GWT.create(LoginService.class);
	
	//current view
	public static ViewEnumeration currentView;

	private NavigationPanel navigationPanel;
	/**
	 * Field initializers run before the constructor body. So this panel, and the login view it
	 * loads, are built while navigationPanel and headerPanel are still null.
	 */
	private ContentPanel contentPanel = new ContentPanel(this);
	private HeaderPanel headerPanel;

	
	public ViewController() {
		navigationPanel = new NavigationPanel(this);
		headerPanel = new HeaderPanel(this);
		
		// The call does not block: the constructor returns before the reply arrives. Success does
		// nothing and failure only shows an alert.
		initMarket();
	}

	private void initMarket() {
		loginService.initMarket(new AsyncCallback<Void>() {

			public void onSuccess(Void result) {

			}

			public void onFailure(Throwable caught) {
				Window.alert("Der Markt konnte nicht gestartet werden");
			}
		});
	}
	

	public NavigationPanel getNavigationPanel() {
		return navigationPanel;
	}

	public ContentPanel getContentPanel() {
		return contentPanel;
	}

	public HeaderPanel getHeaderPanel() {
		return headerPanel;
	}

	public void changeState(ViewEnumeration view) {
		currentView = view;
		// The content panel may fill in later than the other two, once its server reply arrives.
		contentPanel.changeMainPanel(view);
		navigationPanel.changeNavigationPanel(view);
		headerPanel.changeHeaderPanel(view);
	}

	public void loadWelcomeScreen(String username) {

		loginService.getUser(username, new AsyncCallback<UserModel>() {

			public void onSuccess(UserModel usermodel) {

				Credentials.setUserID(usermodel.getUserID());
				Credentials.setUserName(usermodel.getLoginName());
				Credentials.setFirstName(usermodel.getFirstName());
				Credentials.setLastName(usermodel.getLastName());

				Credentials.role = usermodel.getRole();

				// Credentials.role must not be null, because a switch on a null enum throws. A
				// role without a case here leaves the current view unchanged.
				switch (Credentials.role) {

				case admin:
					changeState(ViewEnumeration.WELCOME_ADMIN);
					break;

				case av:
					changeState(ViewEnumeration.WELCOME_AV);
					break;

				case mt:
					changeState(ViewEnumeration.WELCOME_MT);
					break;

				case mtstv:
					changeState(ViewEnumeration.WELCOME_MTSTV);
					break;

				case agent:
					changeState(ViewEnumeration.WELCOME_AGENT);
					break;
				}
			}

			public void onFailure(Throwable caught) {

				System.err.println("User could not be loaded");
				Window.alert("Der Benutzer konnte nicht geladen werden");
			}
		});

	}
}
