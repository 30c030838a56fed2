/*
 * Serializable data object for one sell order: id, price, integer amount, and expiration and
 * submission times each held both as a Date and as a separate display string.
 */
package main.shared.mtModels;

import java.io.Serializable;
import java.util.Date;

public class SellOrderModel implements Serializable{
	private static final long serialVersionUID = -1370426017603182850L;
	
	private long id;
	private Date expirationDate;
	/**
	 * The string forms are not derived from the Dates; the five-argument constructor leaves both
	 * null, so they must be set separately.
	 */
	private String expirationDateString;
	private Date submissionDate;
	private String submissionDateString;
	private double price;
	private int amount; 
	
	/**
	 * Sets id, both Dates, price and amount; the Date objects are kept by reference.
	 */
	public SellOrderModel(long id, Date expirationDate, Date submissionDate, double price, int amount) {
		this.id = id;
		this.expirationDate = expirationDate;
		this.submissionDate = submissionDate;
		this.price = price;
		this.amount = amount;
	}
	
	/**
	 * Leaves every field at zero or null for filling through the setters.
	 */
	public SellOrderModel() {
	
	}
	
	public Date getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
	public Date getSubmissionDate() {
		return submissionDate;
	}
	public void setSubmissionDate(Date submissionDate) {
		this.submissionDate = submissionDate;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getSubmissionDateString() {
		return submissionDateString;
	}

	public void setSubmissionDateString(String submissionDateString) {
		this.submissionDateString = submissionDateString;
	}

	public String getExpirationDateString() {
		return expirationDateString;
	}

	public void setExpirationDateString(String expirationDateString) {
		this.expirationDateString = expirationDateString;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
