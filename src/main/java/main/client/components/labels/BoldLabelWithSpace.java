/*
 * Bold label with a fixed 200-pixel width. setErrorStyle swaps only the style class and leaves
 * that inline width in place.
 */
package main.client.components.labels;

import com.google.gwt.user.client.ui.Label;

public class BoldLabelWithSpace extends Label {

	public BoldLabelWithSpace(String text){
		super(text);
		setErrorStyle(false);
		setWidth("200px");
	}
	public BoldLabelWithSpace(){
		this("");
	}
	
	public void setErrorStyle(boolean isError){
		if(isError)
			setStyleName("boldLabelError");
		else
			setStyleName("boldLabel");
	}
}
