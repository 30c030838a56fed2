package main.server.db;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The Class Emission represents a car type with its emission factor.
 * 
 */
@Entity
@NamedQueries(@NamedQuery(name = "Emission.getCarList", query = "SELECT e FROM Emission e order by e.id"))
@Table(name = "Emission")
public class Emission {

	/** The unique id. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/** The name of the car type. */
	private String name;

	/** The emission factor in kg CO2 per km. */
	private double factor;

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the factor.
	 * 
	 * @return the factor
	 */
	public double getFactor() {
		return factor;
	}
}
