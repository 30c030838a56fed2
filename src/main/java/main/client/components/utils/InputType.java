/*
 * Kinds of numeric input that InputChecker.checkTextBox can be asked about.
 */
package main.client.components.utils;

public enum InputType {

	MONEY, DOUBLE, INTEGER;
}
