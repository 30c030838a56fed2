/*
 * Serializable data object for one auction item: id, description, bid count, last and minimum
 * price, auction end as text, sold flag and owner. It is filled by the six-argument constructor or
 * by setters after the empty one.
 */
package main.shared.mtModels;

import java.io.Serializable;

public class AuctionItemModel implements Serializable{
	private static final long serialVersionUID = 3929106062095392248L;
	private long id;
	private String description;
	private int numberOfBids;
	private double lastPrice;
	private double minPrice;
	/**
	 * The end time is kept as a preformatted String, not a Date, so no parsing or date comparison
	 * happens here.
	 */
	private String auctionEnd;
	private boolean sold;
	/**
	 * Owner starts as an empty string rather than null, and neither constructor sets it; only
	 * setOwner changes it.
	 */
	private String owner = "";

	public AuctionItemModel() {

	}

	public AuctionItemModel(long id, String description, int numberOfBids, double lastPrice, double minPrice, String auctionDate) {
		this.id = id;
		this.description = description;
		this.numberOfBids = numberOfBids;
		this.lastPrice = lastPrice;
		this.minPrice = minPrice;
		// Routes through the setter, which only assigns, so the effect equals a direct field
		// write.
		setAuctionEnd(auctionDate);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getNumberOfBids() {
		return numberOfBids;
	}

	public void setNumberOfBids(int numberOfBids) {
		this.numberOfBids = numberOfBids;
	}

	public double getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public String getAuctionEnd() {
		return auctionEnd;
	}

	public void setAuctionEnd(String auctionEnd) {
		this.auctionEnd = auctionEnd;
	}

	public boolean isSold() {
		return sold;
	}

	public void setSold(boolean sold) {
		this.sold = sold;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
