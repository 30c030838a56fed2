/*
 * ListBox whose setErrorMode swaps its whole style class between the normal and error input-box
 * styles; it starts in normal mode.
 */
package main.client.components.dropdown;

import com.google.gwt.user.client.ui.ListBox;

public class Droplist extends ListBox {

	public Droplist(){
		setErrorMode(false);
	}
	
	public void setErrorMode(boolean isError){
		if(isError)
			setStyleName("dave-textInputBoxError");
		else
			setStyleName("dave-textInputBox");
	}
}
