package main.server.db;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The Class Consumption represents a CO2 consumption, e.g. a business trip,
 * booked on the account of a user.
 * 
 */
@Entity
@NamedQueries({
		@NamedQuery(name = "Consumption.getConsumptionOfAccount", query = "SELECT c FROM Consumption c where c.account = :account order by c.id"),
		@NamedQuery(name = "Consumption.getConsumptionByID", query = "SELECT c FROM Consumption c where c.id = :id") })
@Table(name = "Consumption")
public class Consumption {

	/** The unique id of the consumption. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/** The description. */
	private String description;

	/** The amount in kg CO2. */
	private int amount;

	/** The consumption date. */
	private Date consumptionDate;

	/** The account the consumption is booked on. */
	@ManyToOne
	private Account account;

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the amount.
	 * 
	 * @return the amount
	 */
	public int getAmount() {
		return amount;
	}

	/**
	 * Sets the amount.
	 * 
	 * @param amount
	 *            the new amount
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Gets the consumption date.
	 * 
	 * @return the consumption date
	 */
	public Date getConsumptionDate() {
		return consumptionDate;
	}

	/**
	 * Sets the consumption date.
	 * 
	 * @param consumptionDate
	 *            the new consumption date
	 */
	public void setConsumptionDate(Date consumptionDate) {
		this.consumptionDate = consumptionDate;
	}

	/**
	 * Gets the account.
	 * 
	 * @return the account
	 */
	public Account getAccount() {
		return account;
	}

	/**
	 * Sets the account.
	 * 
	 * @param account
	 *            the new account
	 */
	public void setAccount(Account account) {
		this.account = account;
	}
}
