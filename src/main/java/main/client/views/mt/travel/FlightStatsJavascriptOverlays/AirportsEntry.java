package main.client.views.mt.travel.FlightStatsJavascriptOverlays;

import com.google.gwt.core.client.JavaScriptObject;

public class AirportsEntry extends JavaScriptObject {
	
	protected AirportsEntry() {}
	
	public final native String getFS() /*-{
		return this.fs;	
	}-*/;

	public final native String getIATA() /*-{
		return this.iata;
	}-*/;

	public final native String getICAO() /*-{
		return this.icao;
	}-*/;
	
	public final native String getName() /*-{
		return this.name;
	}-*/;
	
	public final native String getCity() /*-{
		return this.city;
	}-*/;

	public final native String getcityCode() /*-{
		return this.cityCode;
	}-*/;

	public final native String getCountryCode() /*-{
		return this.countryCode;
	}-*/;

	public final native String getCountryName() /*-{
		return this.countryName;
	}-*/;

	public final native String getRegionName() /*-{
		return this.regionName;
	}-*/;

	public final native String getTimeZoneRegionName() /*-{
		return this.timeZoneRegionName;
	}-*/;
	
	public final native String getLocalTime() /*-{
		return this.localTime;
	}-*/;

	public final native String getUTCOffsetHours() /*-{
		return this.utcOffsetHours;
	}-*/;
	
	public final native String getLatitude() /*-{
		return this.latitude;
	}-*/;

	public final native String getLongitude() /*-{
		return this.longitude;
	}-*/;

	public final native String getElevationFeet() /*-{
		return this.elevationFeet;
	}-*/;
	
	public final native String getClassification() /*-{
		return this.classification;
	}-*/;

	public final native String getIsActive() /*-{
		return this.active;
	}-*/;
	
	public final native String getDelayIndexUrl() /*-{
		return this.delayIndexUrl;
	}-*/;

	public final native String getWeatherUrl() /*-{
		return this.weatherUrl;
	}-*/;
	
}
