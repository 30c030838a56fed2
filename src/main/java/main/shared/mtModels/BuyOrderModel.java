/*
 * Serializable data object for one buy order, of the same shape as a sell order: id, price,
 * integer amount, and expiration and submission times as Dates and display strings.
 */
package main.shared.mtModels;

import java.util.Date;

public class BuyOrderModel extends SellOrderModel{
	private static final long serialVersionUID = -6263338404921497302L;

	public BuyOrderModel(long id, Date expirationDate, Date submissionDate, double price, int amount) {
		super(id, expirationDate, submissionDate, price, amount);
	}

	public BuyOrderModel() {

	}
}
