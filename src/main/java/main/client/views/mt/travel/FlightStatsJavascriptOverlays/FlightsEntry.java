package main.client.views.mt.travel.FlightStatsJavascriptOverlays;

import com.google.gwt.core.client.JavaScriptObject;

public class FlightsEntry extends JavaScriptObject {
	
	protected FlightsEntry() {}
	
	public final native String getDepartureFromAirport() /*-{
		return this.departureAirportFsCode;
	}-*/;

	public final native String getArrivalAtAirport() /*-{
		return this.arrivalAirportFsCode;
	}-*/;

	public final native String departureDateFrom() /*-{
		return this.departureDateFrom;
	}-*/;

	public final native String departureDateTo() /*-{
		return this.departureDateTo;
	}-*/;
	
	public final native int getArrivalDateAdjustment() /*-{
		return this.arrivalDateAdjustment;
	}-*/;
	
	public final native String getDepartureTime() /*-{
		return this.departureTime;
	}-*/;

	public final native String getArrivalTime() /*-{
		return this.arrivalTime;
	}-*/;
		
	public final native int getDistanceMiles() /*-{
		return this.distanceMiles;
	}-*/;
	
	public final native int getFlightDurationMinutes() /*-{
		return this.flightDurationMinutes;
	}-*/;

	public final native int getLayoverDurationMinutes() /*-{
		return this.layoverDurationMinutes;
	}-*/;

	public final native String getFlightType() /*-{
		return this.flightType;
	}-*/;

	public final native String getFlightNumber() /*-{
		return this.flightNumber;
	}-*/;
	
	public final native String getCarrierFsCode() /*-{
		return this.carrierFsCode;
	}-*/;
	
}
