package main.server.db;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The Class AuctionItem represents an item which can be sold in a TCO2 auction.
 * 
 */
@Entity
@NamedQueries({
		@NamedQuery(name = "AuctionItem.getAuctions", query = "SELECT e FROM AuctionItem e"),
		@NamedQuery(name = "AuctionItem.getAuctionsOfUser", query = "SELECT e FROM AuctionItem e where e.owner = :owner"),
		@NamedQuery(name = "AuctionItem.getOpenAuctions", query = "SELECT e FROM AuctionItem e where e.sold = false"),
		@NamedQuery(name = "AuctionItem.getOwnedItemsOfUser", query = "SELECT e FROM AuctionItem e where e.sold = true and e.buyer = :buyer") })
@Table(name = "AuctionItem")
public class AuctionItem {

	/** The unique id of the auction item. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/** The description. */
	private String description;

	/** The end time. */
	private Date endTime;

	/** The start price. */
	private double startPrice;

	/** The owner of the auction item. */
	@ManyToOne(fetch = FetchType.LAZY)
	private UserDAO owner;

	/** Indicates, if the item was already sold. */
	private boolean sold;

	/** The buyer of the item. */
	@ManyToOne(fetch = FetchType.LAZY)
	private UserDAO buyer;

	/**
	 * Instantiates a new auction item.
	 */
	public AuctionItem() {
	}

	/**
	 * Instantiates a new auction item.
	 * 
	 * @param description
	 *            the description
	 * @param endTime
	 *            the end time
	 * @param startPrice
	 *            the start price
	 * @param owner
	 *            the owner
	 */
	public AuctionItem(String description, Date endTime, double startPrice,
			UserDAO owner) {
		this.description = description;
		this.endTime = endTime;
		this.startPrice = startPrice;
		this.owner = owner;
		this.sold = false;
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
	 * Sets the id.
	 * 
	 * @param id
	 *            the new id
	 */
	public void setId(long id) {
		this.id = id;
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
	 * Gets the end time.
	 * 
	 * @return the end time
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Sets the end time.
	 * 
	 * @param endTime
	 *            the new end time
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * Gets the start price.
	 * 
	 * @return the start price
	 */
	public double getStartPrice() {
		return startPrice;
	}

	/**
	 * Sets the start price.
	 * 
	 * @param startPrice
	 *            the new start price
	 */
	public void setStartPrice(double startPrice) {
		this.startPrice = startPrice;
	}

	/**
	 * Gets the owner.
	 * 
	 * @return the owner
	 */
	public UserDAO getOwner() {
		return owner;
	}

	/**
	 * Sets the owner.
	 * 
	 * @param owner
	 *            the new owner
	 */
	public void setOwner(UserDAO owner) {
		this.owner = owner;
	}

	/**
	 * Checks if the item is sold.
	 * 
	 * @return true, if is sold
	 */
	public boolean isSold() {
		return sold;
	}

	/**
	 * Sets the sold.
	 * 
	 * @param sold
	 *            the new sold
	 */
	public void setSold(boolean sold) {
		this.sold = sold;
	}

	/**
	 * Gets the buyer.
	 * 
	 * @return the buyer
	 */
	public UserDAO getBuyer() {
		return buyer;
	}

	/**
	 * Sets the buyer.
	 * 
	 * @param buyer
	 *            the new buyer
	 */
	public void setBuyer(UserDAO buyer) {
		this.buyer = buyer;
	}

}
