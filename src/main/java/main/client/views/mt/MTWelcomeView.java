/*
 * Shows a single heading that greets the logged-in user by first and last name. The constructor
 * builds the panel, and getWidget returns it.
 */
package main.client.views.mt;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import main.client.ViewController;
import main.client.components.labels.Header1Label;
import main.client.general.Credentials;
import main.client.general.General;

/**
 * Simple welcome view that displays a 'Welcome' title with the user's name.
 *
 */
public class MTWelcomeView {
	private VerticalPanel mainPanel;
	private ViewController controller;
	
	public MTWelcomeView(ViewController controller){
		this.controller = controller;
		initView();
	}
	
	/**
	 * Inits the view.
	 */
	private void initView(){
		mainPanel = new VerticalPanel();	
		
		// The name is read once from static Credentials fields at construction, so later changes
		// to those fields do not update the heading.
		Header1Label title = new Header1Label(General.translations.welcome()+", "+Credentials.firstName+" "+Credentials.lastName);
		mainPanel.add(title);
		
	}
	
	public Widget getWidget(){
		return this.mainPanel.asWidget();
	}
	
}
