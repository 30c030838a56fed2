/*
 * Overlay on a parsed JSON object whose one accessor returns its airports property as a typed
 * array of airport entries.
 */
package main.client.views.mt.travel.FlightStatsJavascriptOverlays;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

public class Airports extends JavaScriptObject {
	
	protected Airports() {}
	
	public final native JsArray<AirportsEntry> getAirports() /*-{
		return this.airports;
	}-*/;
}
