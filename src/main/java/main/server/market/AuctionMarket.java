/*
 * Settles one auction once it ends. It loads the auction and its offers through DBUtilMarket and
 * picks the highest bid. It then credits and debits the two accounts, marks the auction sold to
 * that bidder and saves it. AuctionScheduler calls finishAuction from a timer thread.
 */
package main.server.market;

import java.util.ArrayList;

import main.server.db.AuctionItem;
import main.server.db.AuctionOffer;
import main.server.db.UserDAO;
import main.server.db.utils.DBUtilMarket;

/**
 * @description: <b>Simulate an auction and set the appropriate winner</b>
 */
public class AuctionMarket {

	public AuctionMarket()	{
		// do nothing here
	}

	public void finishAuction(long auctionId)	{
		DBUtilMarket marketUtil = new DBUtilMarket();
		AuctionItem auctionItem = marketUtil.getAuction(auctionId);

		ArrayList<AuctionOffer> offers = marketUtil.getOffersOfAuction(auctionItem);
		AuctionOffer highestOffer = null;
		// Starts below any non-negative bid, so even a bid of 0 wins; the strict > keeps the
		// earliest of equal top bids in list order.
		double highestOfferPrice = -1;

		for (AuctionOffer auctionOffer : offers) {
			if(auctionOffer.getBiddingPrice() > highestOfferPrice)	{
				highestOfferPrice = auctionOffer.getBiddingPrice();
				highestOffer = auctionOffer;
			}
		}

		if(highestOffer != null) {
			UserDAO bidder = highestOffer.getBidder();
			UserDAO seller = auctionItem.getOwner();

			//update accounts
			marketUtil.updateAccountAuction(true,highestOffer.getBiddingPrice(), bidder);
			// The flag is true for the bidder and false for the seller, and both calls use the
			// winning bid.
			marketUtil.updateAccountAuction(false,highestOffer.getBiddingPrice(), seller);

			//update auction
			auctionItem.setBuyer(bidder);
			auctionItem.setSold(true);
			marketUtil.saveAuction(auctionItem);

			System.out.println( "Auction successfully finished. AuctionID: " + auctionItem.getId() + ", Buyer: " +
								bidder.getLoginName() + ", Seller: " + seller.getLoginName());
		}	else	{
			//TODO handle no match (returning money point adjustments)
			System.out.println("Auction finished, no match");
		}
		marketUtil.closeConnection();


	}
}
