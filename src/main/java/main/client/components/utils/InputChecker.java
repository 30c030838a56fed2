/*
 * Static check of a text box against an InputType and an emptiness flag.
 */
package main.client.components.utils;

import com.google.gwt.user.client.ui.TextBox;

public class InputChecker {

	// accepts every input
	public static boolean checkTextBox(TextBox textbox, InputType type, boolean canBeEmpty){
		return true;
	}
}
