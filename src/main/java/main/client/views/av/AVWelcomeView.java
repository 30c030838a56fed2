/*
 * Shows a single heading that greets the logged-in user by name, built once in the constructor and
 * handed out through getWidget.
 */
package main.client.views.av;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import main.client.ViewController;
import main.client.components.labels.Header1Label;
import main.client.general.Credentials;
import main.client.general.General;

public class AVWelcomeView {

	private VerticalPanel mainPanel;
	private ViewController controller;

	public AVWelcomeView() {
		initView();
	}

	private void initView() {
		mainPanel = new VerticalPanel();

		Header1Label title = new Header1Label(General.translations.welcome() + ", " + Credentials.getUserName());
		mainPanel.add(title);

	}

	public Widget getWidget() {
		return mainPanel.asWidget();
	}

}
