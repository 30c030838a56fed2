/*
 * A label with a preset size; the no-argument and title-only constructors use 100px by 50px plus a
 * style name, while the other constructors take explicit sizes and add no style.
 */
package main.client.views.mt.travel;

import com.google.gwt.user.client.ui.Label;

public class CustomLabel extends Label{

	public CustomLabel(){
		setSize("100px","50px");
		addStyleName("biaaachLabelStyle");	
	}
	
	public CustomLabel(String labelTitle){
		this();
		setText(labelTitle);
	}
	
	public CustomLabel(String width, String height){
		setSize(width, height);
	}
	
	public CustomLabel(String width, String height, String labelTitle){
		setSize(width, height);
		setText(labelTitle);
	}
}
