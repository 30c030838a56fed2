/*
 * GWT Button that starts in the dave-Button style, with or without label text.
 */
package main.client.components.buttons;

import com.google.gwt.user.client.ui.Button;

public class CustomButton extends Button {

	public CustomButton(){
		setStyleName("dave-Button");
	}
	
	public CustomButton(String text){
		super(text);
		setStyleName("dave-Button");
	}
}
