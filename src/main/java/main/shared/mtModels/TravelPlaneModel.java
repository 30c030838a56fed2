/*
 * Serializable holder of airports keyed by string in insertion order, plus two emission factors
 * named economy and business.
 */
package main.shared.mtModels;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class TravelPlaneModel implements Serializable{
	private static final long serialVersionUID = 5528860104748350927L;
	
	/**
	 * Starts empty, so addAirport works without a prior set.
	 */
	private LinkedHashMap<String, AirportModel> airports = new LinkedHashMap<>();
	private double emissionFactorEconomy;
	private double emissionFactorBusiness;
	
	/**
	 * SETTER UND GETTER
	 */
	public LinkedHashMap<String, AirportModel> getAirports() {
		return airports;
	}
	
	public void setAirports(LinkedHashMap<String, AirportModel> airports) {
		this.airports = airports;
	}

	/**
	 * put replaces any airport already stored under the same city key, and a replaced key keeps
	 * its original position in the order.
	 */
	public void addAirport(String city ,AirportModel airport) {
		this.airports.put(city, airport);
	}

	public double getEmissionFactorEconomy() {
		return emissionFactorEconomy;
	}

	public void setEmissionFactorEconomy(double emissionFactorEconomy) {
		this.emissionFactorEconomy = emissionFactorEconomy;
	}

	public double getEmissionFactorBusiness() {
		return emissionFactorBusiness;
	}

	public void setEmissionFactorBusiness(double emissionFactorBusiness) {
		this.emissionFactorBusiness = emissionFactorBusiness;
	}

}
