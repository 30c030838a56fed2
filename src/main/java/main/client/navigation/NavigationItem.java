/*
 * A clickable menu entry: a focus panel holding one label that, when clicked, asks the shared
 * ViewController to switch to the view the entry was built with. The navigation panel creates
 * these entries and switches their look between active and inactive styles.
 */
package main.client.navigation;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Label;

import main.client.ViewController;
import main.client.ViewEnumeration;

/**
 * This class represents the items that are included in the menu panels
 *
 */
public class NavigationItem extends FocusPanel{
	

	final ViewController controller;
	final ViewEnumeration view;
	
	private Label label;
	
	public NavigationItem(String itemText, ViewController ctr, ViewEnumeration vw)
	{
		this.controller=ctr;
		this.view = vw;
		initItems(itemText);
	}
	
	
	
	private void initItems(String itemText)
	{
		label = new Label(itemText);
		add(label);
		
		// Only the panel gets a style name here; the label keeps its default look until setActive
		// or setInactive is called.
		setStylePrimaryName("dave-menuItemActive");
		setSize("200px","40px");
		
		
		ClickHandler handler = new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				
				// The view passed in at construction is what gets sent, so the item's target
				// cannot change after it is built.
				controller.changeState(view);
				
			}
		};
		
		this.addClickHandler(handler);
	}
	
	public void setInactive()
	{
		// Both the panel and the label have their primary style names replaced, so any earlier
		// active style is dropped rather than added to.
		this.setStylePrimaryName("dave-menuItemInactive");
	    label.setStylePrimaryName("dave-menuLabelInactive");
	}
	
	public void setActive()
	{
		this.setStylePrimaryName("dave-menuItemActive");
		label.setStylePrimaryName("dave-menuLabelActive");
	}
	
	public ViewEnumeration getView()
	{
		return view;
	}

	
}
