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
 * The Class SellOrder represents an order to sell permissions at a price. It
 * stays open until the call market has filled it completely.
 * 
 */
@Entity
@NamedQueries({
		@NamedQuery(name = "SellOrder.getSellOrders", query = "SELECT o FROM SellOrder o order by o.id"),
		@NamedQuery(name = "SellOrder.getSellOrdersByAccount", query = "SELECT o FROM SellOrder o where o.account = :account order by o.id") })
@Table(name = "SellOrder")
public class SellOrder {

	/** The unique id of the order. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/** The account of the seller. */
	@ManyToOne
	private Account account;

	/** The expiration date. */
	private Date expirationDate;

	/** The submission date. */
	private Date submissionDate;

	/** The price per permission. */
	private double price;

	/** The amount of permissions still to sell. */
	private int amount;

	/** Indicates, if the order is still open. */
	private boolean open;

	/**
	 * Instantiates a new sell order.
	 */
	public SellOrder() {
	}

	/**
	 * Instantiates a new, open sell order.
	 * 
	 * @param account
	 *            the account
	 * @param expirationDate
	 *            the expiration date
	 * @param submissionDate
	 *            the submission date
	 * @param price
	 *            the price
	 * @param amount
	 *            the amount
	 */
	public SellOrder(Account account, Date expirationDate,
			Date submissionDate, double price, int amount) {
		this.account = account;
		this.expirationDate = expirationDate;
		this.submissionDate = submissionDate;
		this.price = price;
		this.amount = amount;
		this.open = true;
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public long getId() {
		return id;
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
	 * Gets the expiration date.
	 * 
	 * @return the expiration date
	 */
	public Date getExpirationDate() {
		return expirationDate;
	}

	/**
	 * Gets the submission date.
	 * 
	 * @return the submission date
	 */
	public Date getSubmissionDate() {
		return submissionDate;
	}

	/**
	 * Gets the price.
	 * 
	 * @return the price
	 */
	public double getPrice() {
		return price;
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
	 * Checks if the order is open.
	 * 
	 * @return true, if is open
	 */
	public boolean isOpen() {
		return open;
	}

	/**
	 * Sets the open.
	 * 
	 * @param open
	 *            the new open
	 */
	public void setOpen(boolean open) {
		this.open = open;
	}
}
