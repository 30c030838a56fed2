package main.server.db;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The Class Airport represents an airport with its position, the start or
 * destination of a business flight.
 * 
 */
@Entity
@NamedQueries(@NamedQuery(name = "Airport.getList", query = "SELECT a FROM Airport a order by a.airport_name"))
@Table(name = "Airport")
public class Airport {

	/** The unique id. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/** The airport name. */
	private String airport_name;

	/** The ICAO code. */
	private String icao;

	/** The country. */
	private String country;

	/** The latitude in degrees. */
	private double latitude;

	/** The longitude in degrees. */
	private double longitude;

	/**
	 * Instantiates a new airport.
	 */
	public Airport() {
	}

	/**
	 * Instantiates a new airport.
	 * 
	 * @param airport_name
	 *            the airport name
	 * @param icao
	 *            the ICAO code
	 * @param country
	 *            the country
	 * @param latitude
	 *            the latitude
	 * @param longitude
	 *            the longitude
	 */
	public Airport(String airport_name, String icao, String country,
			double latitude, double longitude) {
		this.airport_name = airport_name;
		this.icao = icao;
		this.country = country;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Gets the airport name.
	 * 
	 * @return the airport name
	 */
	public String getAirport_name() {
		return airport_name;
	}

	/**
	 * Gets the ICAO code.
	 * 
	 * @return the ICAO code
	 */
	public String getIcao() {
		return icao;
	}

	/**
	 * Gets the country.
	 * 
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Gets the latitude.
	 * 
	 * @return the latitude
	 */
	public double getLatitude() {
		return latitude;
	}

	/**
	 * Gets the longitude.
	 * 
	 * @return the longitude
	 */
	public double getLongitude() {
		return longitude;
	}
}
