/*
 * Serializable record of one owned item: description, id, buying time as text and seller, filled
 * by the four-argument constructor or by setters after the empty one.
 */
package main.shared.mtModels;

import java.io.Serializable;

public class OwnedItemModel implements Serializable{
	private static final long serialVersionUID = 1450931337569209313L;
	private String description;
	private long id;
	private String buyingTime;
	private String seller;

	public OwnedItemModel() {

	}

	/**
	 * Arguments come in the order description, id, time, seller; time fills buyingTime, and the
	 * explicit super() call only invokes Object's constructor.
	 */
	public OwnedItemModel(String description, long id, String time, String seller) {
		super();
		this.description = description;
		this.id = id;
		this.buyingTime = time;
		this.setSeller(seller);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBuyingTime() {
		return buyingTime;
	}

	public void setBuyingTime(String buyingTime) {
		this.buyingTime = buyingTime;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

}
