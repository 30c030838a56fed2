/*
 * GWT entry point: runs General.init, then builds the ViewController and puts the MainPanel widget
 * into the host page.
 */
package main.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.ui.RootPanel;

import main.client.general.General;
import main.client.general.MainPanel;

public class CO2_v1 implements EntryPoint {

	private ViewController controller;

	/**
	 * This is the entry point method.
	 */
	public void onModuleLoad() {
		General.init();

		controller = new ViewController();

		MainPanel mainpanel = new MainPanel(controller);
		// The host page must contain an element with the id mainpanel.
		RootPanel.get("mainpanel").add(mainpanel.getMainPanel());
	}
}
