package main.server.db;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The Class BuyOrder represents an order to buy permissions at a price. It
 * stays open until the call market has filled it completely.
 * 
 */
@Entity
@NamedQueries({
		@NamedQuery(name = "BuyOrder.getBuyOrders", query = "SELECT o FROM BuyOrder o order by o.id"),
		@NamedQuery(name = "BuyOrder.getBuyOrdersByAccount", query = "SELECT o FROM BuyOrder o where o.account = :account order by o.id") })
@Table(name = "BuyOrder")
public class BuyOrder extends TradeOrder {

	/**
	 * Instantiates a new buy order.
	 */
	public BuyOrder() {
	}

	/**
	 * Instantiates a new, open buy order.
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
	public BuyOrder(Account account, Date expirationDate,
			Date submissionDate, double price, int amount) {
		super(account, expirationDate, submissionDate, price, amount);
	}
}
