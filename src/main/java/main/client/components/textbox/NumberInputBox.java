/*
 * TextBox for numbers with a normal and an error style.
 */
package main.client.components.textbox;

import com.google.gwt.user.client.ui.TextBox;

public class NumberInputBox extends TextBox {

	public NumberInputBox(){
		setErrorMode(false);
	}
	
	public void setErrorMode(boolean isError){
		if(isError)
			setStyleName("dave-textNumberInputBoxError");
		else
			setStyleName("dave-textNumberInputBox");
	}
	
	/**
	 * Tests and marks in one call. Empty text switches on the error style; anything else, even a
	 * single space, clears it.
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
