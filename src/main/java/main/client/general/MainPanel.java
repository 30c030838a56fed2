package main.client.general;

import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.Widget;

import main.client.ViewController;

/**
 * Class that manages all views inside the application
 * 
 *
 */
public class MainPanel {

	
	private DockPanel panel; // dock panel to set the view up
	
	/**
	 * Creates an instance of Mainpanel
	 * 
	 * @param controller ViewController
	 * @see ViewController
	 */
	public MainPanel(ViewController controller) {
		
		panel = new DockPanel();
		
		panel.add(controller.getHeaderPanel(),DockPanel.NORTH);
		panel.add(controller.getNavigationPanel(),DockPanel.WEST);
		panel.add(controller.getContentPanel(),DockPanel.CENTER);
		
	}
	
	/**
	 * Returns the created main panel
	 * 
	 * @return A dock panel implemented as main panel
	 */
	public Widget getMainPanel()
	{
		return panel;
	}
}
