package main.client.views.mt.travel.FlightStatsJavascriptOverlays;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

public class FlightTracksEntry extends JavaScriptObject {
	
	protected FlightTracksEntry() {}
	
	public final native int getFlightId() /*-{
		return this.flightId;	
	}-*/;

	public final native String getCarrierFsCode() /*-{
		return this.carrierFsCode;
	}-*/;

	public final native String getFlightNumber() /*-{
		return this.flightNumber;
	}-*/;

	public final native String getDepartureAirportFsCode() /*-{
		return this.departureAirportFsCode;
	}-*/;
	
	public final native String getArrivalAirportFsCode() /*-{
	return this.arrivalAirportFsCode;
	}-*/;

	public final native String getDateLocal() /*-{
		return this.dateLocal;
	}-*/;

	public final native String getDateUTC() /*-{
		return this.dateUtc;
	}-*/;
	
	public final native String getEquipment() /*-{
		return this.equipment;
	}-*/;
	
	public final native double getBearing() /*-{
		return this.bearing;
	}-*/;

	public final native double getPositionsLon() /*-{
		return this.positions[0].lon;
	}-*/;

	public final native double getPositionsLat() /*-{
		return this.positions[0].lat;
	}-*/;
	
	public final native double getWaypointsLongitude() /*-{
		return this.waypoints[0].lon;
	}-*/;
	
	public final native double getWaypointsLatitude() /*-{
		return this.waypoints[0].lat;
	}-*/;

	public final native JsArray<Coordinates> getWaypoints() /*-{
		return this.waypoints;
	}-*/;
}
