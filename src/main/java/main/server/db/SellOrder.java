package main.server.db;

import java.util.Date;

import javax.persistence.Entity;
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
public class SellOrder extends TradeOrder {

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
		super(account, expirationDate, submissionDate, price, amount);
	}
}
