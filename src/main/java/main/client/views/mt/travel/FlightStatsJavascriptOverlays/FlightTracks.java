/*
 * Overlay whose one accessor returns the flightTracks property of the wrapped JSON object as an
 * array of track entries.
 */
package main.client.views.mt.travel.FlightStatsJavascriptOverlays;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

public class FlightTracks extends JavaScriptObject {
	
	protected FlightTracks() {}
	
	public final native JsArray<FlightTracksEntry> getFlightTracks() /*-{
		return this.flightTracks;
	}-*/;
	
}
