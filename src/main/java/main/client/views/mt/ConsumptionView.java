/*
 * Abstract base for consumption views: subclasses supply the widget, and submitConsumption sends a
 * description, an amount, a date and a user ID to the MT service. A successful save does nothing
 * visible, and a failure shows an alert.
 */
package main.client.views.mt;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;

import java.util.Date;

import main.client.services.MTService;
import main.client.services.MTServiceAsync;

public abstract class ConsumptionView {
	
	public abstract Widget getWidget();
	
	public void submitConsumption(String description, int amount, Date consumptionDate, long userID) {
		MTServiceAsync mtservice = GWT.create(MTService.class);
		
		mtservice.saveConsumption(description, amount, consumptionDate, userID, new AsyncCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
								
			}

			@Override
			public void onFailure(Throwable caught) {
				Window.alert("Fehler beim Speichern");
			}
		});	
	}
}
