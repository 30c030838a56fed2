/*
 * Overlay on a JSON object with lat and lon properties. The lon property is read either as one
 * number or, through an index and its length, as an array.
 */
package main.client.views.mt.travel.FlightStatsJavascriptOverlays;

import com.google.gwt.core.client.JavaScriptObject;

public class Coordinates extends JavaScriptObject {

  protected Coordinates() {}

  public final native double getLatitude() /*-{
    return this.lat;
  }-*/;
  
  public final native double getLongitude() /*-{
    return this.lon;
  }-*/;
    
  public final native int getLongitudeCount() /*-{
  	return this.lon.length;
  }-*/;
  
  public final native double getLongitude(int x) /*-{
  	return this.lon[x];
  }-*/;
    
}
