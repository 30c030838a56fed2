/*
 * Plain label with a fixed width and a switchable normal or error style. The width is 200 pixels
 * by default, or the given pixel count.
 */
package main.client.components.labels;

import com.google.gwt.user.client.ui.Label;

public class LabelWithSpace extends Label {

	public LabelWithSpace(String text){
		super(text);
		setWidth("200px");
		setErrorStyle(false);
	}
	
	public LabelWithSpace(String text, int pixelWidth){
		super(text);
		// For example, a pixelWidth of 150 becomes the CSS width 150px.
		setWidth(Integer.toString(pixelWidth)+"px");
		setErrorStyle(false);
	}
	
	public LabelWithSpace(){
		this("");
	}
	
	public void setErrorStyle(boolean isError){
		if(isError)
			setStyleName("normalLabelError");
		else
			setStyleName("normalLabel");
	}
}
