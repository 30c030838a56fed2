/*
 * Serializable position of one airport, latitude and longitude in degrees, from which the plane
 * view computes the flight distance.
 */
package main.shared.mtModels;

import java.io.Serializable;

public class AirportModel implements Serializable{
	private static final long serialVersionUID = 2291718224405718520L;

	private double latitude;
	private double longitude;

	public AirportModel() {

	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
