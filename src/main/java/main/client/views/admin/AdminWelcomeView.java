/*
 * Shows an admin landing panel with a greeting that names the logged-in user and a button that
 * starts a trade run on the server. The button's handler creates an AdminService proxy on each
 * click and calls trade. It shows the returned string in a browser alert, or a fixed error alert
 * if the call fails.
 */
package main.client.views.admin;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import main.client.ViewController;
import main.client.components.labels.Header1Label;
import main.client.general.Credentials;
import main.client.general.General;
import main.client.services.AdminService;
import main.client.services.AdminServiceAsync;

public class AdminWelcomeView {

	private VerticalPanel mainPanel;

	private ViewController controller;

	public AdminWelcomeView(ViewController controller) {
		this.controller = controller;
		initView();
	}

	private void initView() {
		
		mainPanel = new VerticalPanel();
		
		Header1Label title = new Header1Label(General.translations.welcome() + ", " + Credentials.getUserName());
		mainPanel.add(title);
		
		Button button = new Button("Trade");
		button.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				AdminServiceAsync service = GWT.create(AdminService.class);
				// The call is asynchronous, so onClick returns at once and the result arrives
				// later in one of the two callbacks.
				service.trade(new AsyncCallback<String>() {
					
					@Override
					public void onSuccess(String result) {
						Window.alert(result);						
					}
					
					@Override
					public void onFailure(Throwable caught) {
						Window.alert("Fehler beim Handeln");
					}
				});
				
			}
		});
		mainPanel.add(button);

	}

	public Widget getWidget() {
		return mainPanel.asWidget();
	}

}
