package main.client.components.labels;

import com.google.gwt.user.client.ui.Label;

public class Header2Label extends Label {

	public Header2Label(String text){
		super(text);
		setStyleName("viewHeader2");
		setHeight("35px"); // GOOD FOR SECOND HEADER
	}
	
	public Header2Label(){
		setStyleName("viewHeader2");
		setHeight("35px"); // GOOD FOR SECOND HEADER
	}
}
