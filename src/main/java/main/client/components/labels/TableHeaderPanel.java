/*
 * Horizontal panel in the table-header style whose only child is a LabelWithSpace. The label is
 * 200 pixels wide by default, or the given width in pixels.
 */
package main.client.components.labels;

import com.google.gwt.user.client.ui.HorizontalPanel;

public class TableHeaderPanel extends HorizontalPanel {

	private LabelWithSpace headerText;
	
	public TableHeaderPanel(String text){
		
		headerText = new LabelWithSpace(text);
		
		setStyleName("dave-tableHeaderPanel");
		add(headerText);
	}
	
	public TableHeaderPanel(String text, int pixelWidth){
		
		headerText = new LabelWithSpace(text, pixelWidth);
		
		setStyleName("dave-tableHeaderPanel");
		add(headerText);
	}
}
