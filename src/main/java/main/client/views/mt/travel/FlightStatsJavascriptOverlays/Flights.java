/*
 * Overlay whose one accessor returns the flights property of the wrapped JSON object as an array
 * of flight entries.
 */
package main.client.views.mt.travel.FlightStatsJavascriptOverlays;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

public class Flights extends JavaScriptObject {
	
	protected Flights() {}
	
	public final native JsArray<FlightsEntry> getFlights() /*-{
		return this.flights;
	}-*/;
	
}
