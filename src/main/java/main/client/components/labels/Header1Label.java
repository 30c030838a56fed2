package main.client.components.labels;

import com.google.gwt.user.client.ui.Label;

public class Header1Label extends Label {

	public Header1Label(String text){
		super(text);
		setStyleName("viewHeader1");
		setHeight("60px"); // GOOD FOR FIRST HEADER
	}
	
	public Header1Label(){
		setStyleName("viewHeader1");
		setHeight("60px"); // GOOD FOR FIRST HEADER
	}
}
