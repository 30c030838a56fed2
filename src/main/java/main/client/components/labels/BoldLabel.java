/*
 * Label in the boldLabel style. setErrorStyle replaces the full style class, so any style added
 * elsewhere is dropped on each toggle.
 */
package main.client.components.labels;

import com.google.gwt.user.client.ui.Label;

public class BoldLabel extends Label {

	public BoldLabel(String text){
		super(text);
		
		setErrorStyle(false);
	}
	public BoldLabel(){
		this("");
	}
	
	public void setErrorStyle(boolean isError){
		if(isError)
			setStyleName("boldLabelError");
		else
			setStyleName("boldLabel");
	}
}
