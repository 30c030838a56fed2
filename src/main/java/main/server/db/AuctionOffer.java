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
 * The Class AuctionOffer.
 */
@Entity
@NamedQueries({
		@NamedQuery(name = "AuctionOffer.getOffersOfAuctionItem", query = "SELECT e FROM AuctionOffer e where e.auctionItem = :auctionItem "),
		@NamedQuery(name = "AuctionOffer.getAllOffersAsc", query = "SELECT e FROM AuctionOffer e order by e.submissionDate asc") })
@Table(name = "AuctionOffer")
public class AuctionOffer {
	
	/** The id. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;
	
	/** The bidding price. */
	private double biddingPrice;
	
	/** The bidder. */
	@ManyToOne(fetch = FetchType.LAZY)
	private UserDAO bidder;

	/** The concerned auction item. */
	@ManyToOne(fetch = FetchType.LAZY)
	private AuctionItem auctionItem;
	
	/** The submission date of the offer. */
	private Date submissionDate;

	/**
	 * Instantiates a new auction offer.
	 */
	public AuctionOffer() {
	}

	/**
	 * Instantiates a new auction offer.
	 *
	 * @param biddingPrice the bidding price
	 * @param bidder the bidder
	 * @param auctionItem the auction item
	 * @param submissionDate the submission date
	 */
	public AuctionOffer(double biddingPrice, UserDAO bidder,
			AuctionItem auctionItem, Date submissionDate) {
		super();
		this.biddingPrice = biddingPrice;
		this.bidder = bidder;
		this.auctionItem = auctionItem;
		this.setSubmissionDate(submissionDate);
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
	 * @param id the new id
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Gets the bidding price.
	 *
	 * @return the bidding price
	 */
	public double getBiddingPrice() {
		return biddingPrice;
	}

	/**
	 * Sets the bidding price.
	 *
	 * @param biddingPrice the new bidding price
	 */
	public void setBiddingPrice(double biddingPrice) {
		this.biddingPrice = biddingPrice;
	}

	/**
	 * Gets the bidder.
	 *
	 * @return the bidder
	 */
	public UserDAO getBidder() {
		return bidder;
	}

	/**
	 * Sets the bidder.
	 *
	 * @param bidder the new bidder
	 */
	public void setBidder(UserDAO bidder) {
		this.bidder = bidder;
	}

	/**
	 * Gets the auction item.
	 *
	 * @return the auction item
	 */
	public AuctionItem getAuctionItem() {
		return auctionItem;
	}

	/**
	 * Sets the auction item.
	 *
	 * @param auctionItem the new auction item
	 */
	public void setAuctionItem(AuctionItem auctionItem) {
		this.auctionItem = auctionItem;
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
	 * Sets the submission date.
	 *
	 * @param submissionDate the new submission date
	 */
	public void setSubmissionDate(Date submissionDate) {
		this.submissionDate = submissionDate;
	}

}
