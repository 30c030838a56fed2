package main.server.db;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The Class OrderMatch represents the result of one run of the call market:
 * the trading time, the price and the traded amount.
 * 
 */
@Entity
@NamedQueries(@NamedQuery(name = "OrderMatch.getOrderMatches", query = "SELECT m FROM OrderMatch m order by m.tradingTime desc, m.id desc"))
@Table(name = "OrderMatch")
public class OrderMatch {

	/** The unique id. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/** The trading time. */
	private Date tradingTime;

	/** The price. */
	private double price;

	/** The traded amount. */
	private int amount;

	/**
	 * Instantiates a new order match.
	 */
	public OrderMatch() {
	}

	/**
	 * Instantiates a new order match.
	 * 
	 * @param tradingTime
	 *            the trading time
	 * @param price
	 *            the price
	 * @param amount
	 *            the amount
	 */
	public OrderMatch(Date tradingTime, double price, int amount) {
		this.tradingTime = tradingTime;
		this.price = price;
		this.amount = amount;
	}

	/**
	 * Gets the price.
	 * 
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}
}
