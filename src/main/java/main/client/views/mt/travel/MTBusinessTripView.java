/*
 * Builds a title and a row of three buttons for car, plane and train, each made by getButton with
 * its own target view. A click only asks the controller to change to that view; no data is
 * collected here.
 */
package main.client.views.mt.travel;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.components.buttons.CustomButton;
import main.client.components.labels.Header1Label;
import main.client.general.General;

/**
 * The choice of the means of transport for a new business trip: car, plane or
 * train, each opening its own view.
 *
 */
public class MTBusinessTripView {

	private VerticalPanel mainPanel;
	private ViewController controller;

	public MTBusinessTripView(ViewController controller) {
		this.controller = controller;
		initView();
	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		mainPanel = new VerticalPanel();

		Header1Label title = new Header1Label(General.translations.mtBusinessTrip_title());
		mainPanel.add(title);

		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.add(getButton(General.translations.mtBusinessTrip_auto(), ViewEnumeration.MT_insertBusinessTripCar));
		buttonPanel.add(getButton(General.translations.mtBusinessTrip_plane(), ViewEnumeration.MT_insertBusinessTripPlane));
		buttonPanel.add(getButton(General.translations.mtBusinessTrip_train(), ViewEnumeration.MT_insertBusinessTripTrain));
		mainPanel.add(buttonPanel);
	}

	/**
	 * Returns a button that opens the given view.
	 */
	private CustomButton getButton(String text, final ViewEnumeration view) {
		// The view parameter is final so the anonymous handler can capture it, and each button
		// keeps the target it was built with rather than sharing one.
		CustomButton button = new CustomButton(text);
		button.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				controller.changeState(view);
			}
		});
		return button;
	}

	/**
	 * Returns the panel that was built once in the constructor.
	 */
	public Widget getWidget() {
		return mainPanel.asWidget();
	}
}
