package main.server.db;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * The Class TradeOrder holds what a buy order and a sell order have in common:
 * an amount of permissions at a price, open until the call market has filled
 * it completely.
 * 
 */
@MappedSuperclass
public abstract class TradeOrder {

	/** The unique id of the order. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/** The account of the buyer or seller. */
	@ManyToOne
	private Account account;

	/** The expiration date. */
	private Date expirationDate;

	/** The submission date. */
	private Date submissionDate;

	/** The price per permission. */
	private double price;

	/** The amount of permissions still to trade. */
	private int amount;

	/** Indicates, if the order is still open. */
	private boolean open;

	/**
	 * Instantiates a new order.
	 */
	public TradeOrder() {
	}

	/**
	 * Instantiates a new, open order.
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
	public TradeOrder(Account account, Date expirationDate,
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
