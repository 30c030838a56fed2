/*
 * Reads and updates trading data for a market: open buy and sell orders, order matches, accounts
 * and auctions. Each method begins and commits a transaction on the instance's single
 * EntityManager, so calls must not overlap, and none may follow closeConnection. updateBuyOrder
 * and updateSellOrder return the account id of the order's owner, which a caller can pass to
 * updateAccount to settle cash and permissions after a trade. The auction methods load items and
 * offers through named queries and persist new auctions and bids.
 */
package main.server.db.utils;

import java.util.ArrayList;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;

import main.server.db.Account;
import main.server.db.AuctionItem;
import main.server.db.AuctionOffer;
import main.server.db.BuyOrder;
import main.server.db.Market;
import main.server.db.OrderMatch;
import main.server.db.SellOrder;
import main.server.db.UserDAO;

/**
 * Utility class for market DAOs
 *
 */
public class DBUtilMarket {

	private EntityManager em = DBEntityManager.emf.createEntityManager();
		
	public void closeConnection(){
		em.close();
	}
	
	public ArrayList<BuyOrder> getBuyOrders(){
		
		ArrayList<BuyOrder> result = new ArrayList<BuyOrder>();

		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		Query query = em.createNamedQuery("BuyOrder.getBuyOrders");
		ArrayList<BuyOrder> orders = (ArrayList<BuyOrder>) query.getResultList();
		
		// Closed orders come back from the query and are dropped here, and the list keeps the
		// query's order.
		for (BuyOrder buyOrder : orders) {
			if (buyOrder.isOpen()) {
				result.add(buyOrder);
			}
		}
		
		tx.commit();
		
		return result;
	}
	
	public Market getMarket(){
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		Query query = em.createNamedQuery("Market.getMarket");
		// Throws if no market or more than one exists, and the transaction stays active.
		// DBUtilAdmin.getMarket is the method that creates a missing market.
		Market market = (Market) query.getSingleResult();
		
		tx.commit();
		
		return market;
	}
	
	public ArrayList<SellOrder> getSellOrders(){
		
		ArrayList<SellOrder> result = new ArrayList<SellOrder>();

		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		Query query = em.createNamedQuery("SellOrder.getSellOrders");
		ArrayList<SellOrder> orders = (ArrayList<SellOrder>) query.getResultList();
		
		for (SellOrder sellOrder : orders) {
			if (sellOrder.isOpen()) {
				result.add(sellOrder);
			}
		}
		
		tx.commit();
		
		return result;
	}

	public long updateBuyOrder(long id, int amountTraded) {

		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		// find returns null for an unknown id, and the next line then throws.
		BuyOrder order = em.find(BuyOrder.class, id);
		
		// Trading the full remainder closes the order and leaves its amount as it was. For
		// example, with amount 10, trading 10 closes the order, while trading 4 leaves it open
		// with 6.
		if (order.getAmount() == amountTraded) {
			order.setOpen(false);
		} else {
			order.setAmount(order.getAmount() - amountTraded);
		}
		
		em.persist(order);
		
		tx.commit();
		
		return order.getAccount().getAccountID();
	}

	public long updateSellOrder(long id, int amountTraded) {
		
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		SellOrder order = em.find(SellOrder.class, id);
				
		// Same rule as for buy orders: equal amounts close the order, and otherwise the traded
		// amount is subtracted.
		if (order.getAmount() == amountTraded) {
			order.setOpen(false);
		} else {
			order.setAmount(order.getAmount() - amountTraded);
		}
		em.persist(order);
		
		tx.commit();
		
		return order.getAccount().getAccountID();
	}

	public void updateAccount(long accountId, boolean seller, double cash, int permissions) {
		
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		Account account = em.find(Account.class, accountId);
		
		// The seller receives cash and gives up permissions, and the buyer does the reverse. For
		// example, a seller with balance 100 and 20 permissions, given cash 30 and permissions 5,
		// ends at 130 and 15.
		if (seller) {
			account.setAccountBalance(account.getAccountBalance() + cash);
			account.setPermissions(account.getPermissions() - permissions);
			
		} else {
			
			account.setAccountBalance(account.getAccountBalance() - cash);
			account.setPermissions(account.getPermissions() + permissions);
		}
		
		em.persist(account);
		
		tx.commit();
		System.out.println("Account updated");
	}

	public void saveOrderMatch(Date tradingTime, double price, int amount) {
		
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		OrderMatch match = new OrderMatch(tradingTime, price, amount);
		
		em.persist(match);
		
		tx.commit();
		
	}
	
	public OrderMatch getLastOrderMatch(){
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		Query query = em.createNamedQuery("OrderMatch.getOrderMatches");
		
		ArrayList<OrderMatch> matches = (ArrayList<OrderMatch>) query.getResultList();
		OrderMatch match = null;
		// Returns null when no match exists yet, and otherwise the first row in the named query's
		// order.
		if (matches.size() != 0){
			match = matches.get(0);
		}
		tx.commit();
		return match;
	}

	
	public ArrayList<AuctionItem> getOpenAuctions() {
		
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		ArrayList<AuctionItem> result = new ArrayList<AuctionItem>();

		
		Query query = em.createNamedQuery("AuctionItem.getOpenAuctions");
		ArrayList<AuctionItem> auctions = (ArrayList<AuctionItem>) query.getResultList();
		
		for (AuctionItem auctionItem : auctions) {
			// Checks each item's end time against the clock as it is read, so only auctions ending
			// strictly after now are kept.
			if (auctionItem.getEndTime().after(new Date())) {
				result.add(auctionItem);
			}
		}		
		
		tx.commit();
		
		return result;
	}
	

	public ArrayList<AuctionItem> getMyAuctions(String username) {
		
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		// The user lookup goes through a separate DBUtil, while the auction query runs on this
		// manager with that user as the owner parameter.
		DBUtil util = new DBUtil();
		UserDAO user = util.getUser(username);
		
		Query query = em.createNamedQuery("AuctionItem.getAuctionsOfUser");
		query.setParameter("owner", user);
		ArrayList<AuctionItem> auctions = (ArrayList<AuctionItem>) query.getResultList();
		
		tx.commit();
		
		return auctions;
	}
	
	public ArrayList<AuctionItem> getOwnedAuctionItems(String username) {
		
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		DBUtil util = new DBUtil();
		UserDAO user = util.getUser(username);
		
		// Works like getMyAuctions, but passes the user as the buyer parameter.
		Query query = em.createNamedQuery("AuctionItem.getOwnedItemsOfUser");
		query.setParameter("buyer", user);
		ArrayList<AuctionItem> auctions = (ArrayList<AuctionItem>) query.getResultList();
		
		tx.commit();
		
		return auctions;
	}

	public ArrayList<AuctionOffer> getAuctionOffers() {
		
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		Query query = em.createNamedQuery("AuctionOffer.getAllOffersAsc");
		
		ArrayList<AuctionOffer> offers = (ArrayList<AuctionOffer>) query.getResultList();
		
		tx.commit();
		
		return offers;
	}

	/**
	 * Only the description, endDate, startPrice and owner reach the new item.
	 */
	public AuctionItem saveAuction(String username, String description, Date endDate, double startPrice, UserDAO owner) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		//create new auction
		AuctionItem auction = new AuctionItem(description, endDate, startPrice, owner);
		
		//persist auction
		em.persist(auction);
		tx.commit();
		
		return auction;
	}

	public void saveAuctionOffer(UserDAO bidder, double biddingPrice, long auctionItemID, Date submissionDate) {

		EntityTransaction tx = em.getTransaction();
		// Loads the auction by id and stores a new offer, which links the bidder, price and
		// submission date to it, in one transaction.
		tx.begin();
		
		//get Auctionitem
		AuctionItem auctionitem = em.find(AuctionItem.class, auctionItemID);
		
		//create new offer
		AuctionOffer offer = new AuctionOffer(biddingPrice, bidder, auctionitem, submissionDate);
		
		//persist offer and auction
		em.persist(auctionitem);
		em.persist(offer);
		tx.commit();
		
	}


	public AuctionItem getAuction(long id) {

		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		AuctionItem auction = em.find(AuctionItem.class, id);
		
		tx.commit();
		
		return auction;
	}

	public ArrayList<AuctionOffer> getOffersOfAuction(AuctionItem auction) {
		
		EntityTransaction tx = em.getTransaction();
		tx.begin();

		Query query = em.createNamedQuery("AuctionOffer.getOffersOfAuctionItem");
		query.setParameter("auctionItem", auction);
		// Returns the offers whose auction equals the given item, in the named query's order.
		ArrayList<AuctionOffer> offers = (ArrayList<AuctionOffer>) query.getResultList();
		
		tx.commit();
		
		return offers;
	}

	public void updateAccountAuction(boolean isBuyer, double cash, UserDAO user) {

		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		Account account = user.getAcccount();
		
		// Buyers are debited and sellers credited, through the account reached from the user. For
		// example, a balance of 50 with cash 20 becomes 30 for a buyer and 70 for a seller.
		if (isBuyer) {
			account.setAccountBalance(account.getAccountBalance() - cash);
		} else {
			account.setAccountBalance(account.getAccountBalance() + cash);
		}
		
		em.persist(user);
		em.persist(account);
		
		tx.commit();
		
	}

	/**
	 * Persists an item that is already built, unlike the overload above, which creates a new one.
	 */
	public void saveAuction(AuctionItem auction) {
		
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		
		em.persist(auction);
		
		tx.commit();
	}
	
	
}
