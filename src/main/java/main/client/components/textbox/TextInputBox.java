/*
 * Text field with a normal and an error input style.
 */
package main.client.components.textbox;

import com.google.gwt.user.client.ui.TextBox;

public class TextInputBox extends TextBox {

	public TextInputBox(){
		setErrorMode(false);
	}
	
	public void setErrorMode(boolean isError){
		if(isError)
			setStyleName("dave-textInputBoxError");
		else
			setStyleName("dave-textInputBox");
	}
	
	/**
	 * Empty text sets the error style and returns true. Any other text, spaces included, restores
	 * the normal style.
	 */
	public boolean isEmpty(){
		if(this.getText().equals("")){
			this.setErrorMode(true);
			return true;
		}
		else{
			this.setErrorMode(false);
			return false;
		}
	}
}
