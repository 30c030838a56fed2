/*
 * Label in the normalLabel style; setErrorStyle replaces the whole style class with
 * normalLabelError or back again.
 */
package main.client.components.labels;

import com.google.gwt.user.client.ui.Label;

public class NormalLabel extends Label {

	public NormalLabel(String text){
		super(text);
		
		setErrorStyle(false);
	}
	public NormalLabel(){
		this("");
	}
	
	public void setErrorStyle(boolean isError){
		if(isError)
			setStyleName("normalLabelError");
		else
			setStyleName("normalLabel");
	}
}
