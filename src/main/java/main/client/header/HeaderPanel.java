package main.client.header;

import com.google.gwt.user.client.ui.HorizontalPanel;

import main.client.ViewController;
import main.client.ViewEnumeration;

/**
 * Static header of all frames inside the application
 *
 */
public class HeaderPanel extends HorizontalPanel {
	
	private ViewController controller;
		
	/**
	 * creates a new instance of HeaderPanel class
	 * 
	 * @param controller ViewController
	 */
	public HeaderPanel(ViewController controller)
	{
		this.controller=controller;
		
		this.setSize("1000px", "100px");
		this.setStyleName("dave-headerPanel");

		
	}
	
	/**
	 * Meant to change the header panel for the given view; does nothing yet
	 * 
	 * @param view ViewEnumeration 
	 */
	public void changeHeaderPanel(ViewEnumeration view)
	{
		
	}
	
	
}
