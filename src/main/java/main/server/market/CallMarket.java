/*
 * Runs one call-market clearing over all stored buy and sell orders. run fills parallel vectors of
 * price, amount and account id from the database and folds them into per-price order books. It
 * then searches matching pairs twice, once keeping the seller's price and once keeping the
 * buyer's. calcPriceAndAmount picks one result depending on which side submitted first, and
 * updateOrders fills orders at that price and records the match. The steps share state through
 * fields, so they only work in run's order.
 */
package main.server.market;

import com.google.gwt.dev.util.collect.HashMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import main.server.db.BuyOrder;
import main.server.db.SellOrder;
import main.server.db.utils.DBUtilMarket;

/**
 * The Class CallMarket.
 * 
 * @description: Just the normal call market without the scheduler
 */
public class CallMarket {

	//vectors to remember orders to give tradable amounts to the orderbooks
	public Vector<Double> selling_price;
	/**
	 * Index k in the price, amount and id vectors of one side describes the k-th order of that
	 * side's list, so the vectors must be rebuilt together.
	 */
	public Vector<Integer> selling_amount;
	public Vector<Long> id_sell;
	public Vector<Long> id_buy;
	public Vector<Double> buying_price;
	public Vector<Integer> buying_amount;
	
	//list of orders to set status and add/remove
	private ArrayList<SellOrder> sellOrders;
	private ArrayList<BuyOrder> buyOrders;

	//orderbooks
	public HashMap<Double, Integer> orderbook_buy;
	/**
	 * Keyed by price, with the amount booked at that price; the matching steps look up both books
	 * by the two prices of a pair.
	 */
	public HashMap<Double, Integer> orderbook_sell;
	
	//information about trading
	double tradingPriceBuy = -1;
	/**
	 * The -1 start values mean no match found yet; calcPriceAndAmount treats a price at or below 0
	 * as no trade.
	 */
	int tradingAmountBuy = -1;
	double tradingPriceSell = -1;
	int tradingAmountSell = -1;
	/**
	 * These stay 0 when no trade is chosen, and updateOrders and saveOrderMatch then use the
	 * zeros.
	 */
	double tradingPrice = 0.0;
	int tradingAmount = 0;
		
	public CallMarket() {
		
		//initialise array lists
		sellOrders = new ArrayList<SellOrder>();
		buyOrders = new ArrayList<BuyOrder>();
	}

	public void run() {

		//create vectors with and without ids
		initSellOrders();
		initBuyOrders();
		
		//create orderbooks in a hashmap
		prepareOrderBookBuy();
		prepareOrderBookSell();

		//set prices and amounts depending on first player
		setPriceAndAmountBuyerFirst();
		setPriceAndAmountSellerFirst();

		//compare with given prices and chose best (seller or buyer gives price)
		calcPriceAndAmount();
		
		//update orders in db
		updateOrders();
		
	}
	
	private void initSellOrders(){
		
		DBUtilMarket util = new DBUtilMarket();
		
		sellOrders = util.getSellOrders();
				
		selling_price = new Vector<Double>();
		selling_amount = new Vector<Integer>();
		id_sell = new Vector<Long>();

		//collect prices, amounts and account ids of every order
		for(SellOrder order: sellOrders)
		{
			selling_price.add(order.getPrice());
			selling_amount.add(order.getAmount());
			// Account ids are kept so that matching can skip a buyer and a seller on the same
			// account.
			id_sell.add(order.getAccount().getAccountID());
		}
	}
	
	private void initBuyOrders(){

		DBUtilMarket util = new DBUtilMarket();
		
		buyOrders = util.getBuyOrders();
		
		buying_price = new Vector<Double>();
		buying_amount = new Vector<Integer>();
		id_buy = new Vector<Long>();

		//collect prices, amounts and account ids of every order
		for(BuyOrder order: buyOrders)
		{
			buying_price.add(order.getPrice());
			buying_amount.add(order.getAmount());
			id_buy.add(order.getAccount().getAccountID());
		}
	}
	
	private boolean checkIfFirstPlayerIsSeller(){
		
		// Needs at least one order on each side; calcPriceAndAmount only calls this after a match,
		// which implies both.
		Date earliestSellOrder = sellOrders.get(0).getSubmissionDate();
		Date earliestBuyOrder = buyOrders.get(0).getSubmissionDate();
		
		//find the earliest submission on each side
		for(SellOrder sellorder: sellOrders){
			if(sellorder.getSubmissionDate().before(earliestSellOrder))
				earliestSellOrder = sellorder.getSubmissionDate();
		}
		
		for(BuyOrder buyorder: buyOrders){
			if(buyorder.getSubmissionDate().before(earliestBuyOrder))
				earliestBuyOrder = buyorder.getSubmissionDate();
		}

		// Ties count for the seller: the buyer side is first only if its earliest order is
		// strictly earlier.
		if(earliestBuyOrder.before(earliestSellOrder))
			return false;
		else
			return true;
	}
	
	/**
	 * this method is used to visualise all active buy orders in a hashmap 
	 * that connects prices with amounts from one or more buyers
	 */
	public void prepareOrderBookBuy() {
		
		orderbook_buy = new HashMap<Double, Integer>();
		
		int lenght = buying_price.size();
		
		double double_entry = -1;
		double p = 0;

		// Each outer pass adds only the amount at index i, because after the first put
		// double_entry equals p and the next inner step breaks. Orders with the same price add
		// up, so prices [5, 5, 7] with amounts [1, 2, 3] give the book {5=3, 7=3}.
		for(int i = 0; i<lenght; i++) {
			double_entry = -1;
			for(int j = i; j<lenght; j++) {
				
				//check if price is sold before (redundant buy orderbook_buy.contains)
				p = buying_price.get(i);
				if(double_entry == p)
					break;

				//get price and set amount
				if(orderbook_buy.containsKey(p)) {
					int newAmount = orderbook_buy.get(p) + buying_amount.get(j);
					orderbook_buy.remove(p);
					orderbook_buy.put(p, newAmount);
				} else
					orderbook_buy.put(p, buying_amount.get(j));
				
				//set this price as "used"
				double_entry = p;
			}
		}
	}
	
	/**
	 * this method is used to visualise all active sell orders in a hashmap 
	 * that connects prices with amounts from one or more sellers
	 */
	public void prepareOrderBookSell() {
		
		orderbook_sell = new HashMap<Double, Integer>();
		
		int lenght = selling_price.size();
		
		double double_entry = -1;
		double p = 0;
		
		// Builds the sell book with the same single-add-per-index pass as prepareOrderBookBuy.
		for(int i = 0; i<lenght; i++) {
			double_entry = -1;
			for(int j = i; j<lenght; j++) {
				
				//check if price is sold before (redundant buy orderbook_buy.contains)
				p = selling_price.get(i);
				if(double_entry == p)
					break;

				//get price and set amount
				if(orderbook_sell.containsKey(p)) {
					int newAmount = orderbook_sell.get(p) + selling_amount.get(j);
					orderbook_sell.remove(p);
					orderbook_sell.put(p, newAmount);
				} else
					orderbook_sell.put(p, selling_amount.get(j));
				
				//set this price as "used"
				double_entry = p;
			}
		}
	}
	
	/**
	 * this method is used to set a new price and amount for trading if
	 * simulate an option and compare it with the given one
	 * 
	 * this method sets the selling price
	 */
	private void setPriceAndAmountBuyerFirst() {
		int ls = selling_price.size();
		int lb = buying_price.size();
		
		double bp;
		double sp;
		int minimum = 0;
		
		for(int i = 0; i<lb; i++) {
			for(int j = 0; j<ls; j++) {
				
				bp = buying_price.get(i);
				sp = selling_price.get(j);
				
				// A pair matches when the bid reaches the ask; pairs whose orders come from the
				// same account are skipped.
				if(bp >= sp){
					if(id_sell.get(j).equals(id_buy.get(i)))
						continue;
					// The tradable amount of a pair is the smaller of the two book amounts at
					// those prices; 4 bought at 6 against 3 sold at 5 gives 3.
					if(orderbook_sell.get(sp) > orderbook_buy.get(bp))
						minimum = orderbook_buy.get(bp);
					else 
						minimum = orderbook_sell.get(sp);
					// Using <= keeps a running maximum where a later pair with an equal amount
					// replaces the earlier one, so the last such pair scanned sets tradingPriceBuy
					// to its ask.
					if(tradingAmountBuy <= minimum ){
						System.out.println("new minimum is : " + minimum);
						tradingPriceBuy = selling_price.get(j);
						tradingAmountBuy = minimum;
					}
				}
			}
		}
		
	}
	
	/**
	 * this method is used to set a new price and amount for trading if
	 * simulate an option and compare it with the given one
	 * 
	 * this method sets the buying price
	 */
	private void setPriceAndAmountSellerFirst() {
		int ls = selling_price.size();
		int lb = buying_price.size();
		
		double bp;
		double sp;
		int minimum = 0;
		
		for(int i = 0; i<ls; i++) {
			for(int j = 0; j<lb; j++) {
				
				sp = selling_price.get(i);
				bp = buying_price.get(j);
				
				// Mirrors setPriceAndAmountBuyerFirst with sell orders outermost; here the bid of
				// the winning pair becomes tradingPriceSell.
				if(sp <= bp){
					if(id_sell.get(i).equals(id_buy.get(j)))
						continue;
					if(orderbook_sell.get(sp) > orderbook_buy.get(bp))
						minimum = orderbook_buy.get(bp);
					else 
						minimum = orderbook_sell.get(sp);
					
					if(tradingAmountSell <= minimum ) {
						System.out.println("new minimum is : " + minimum);
						tradingPriceSell = buying_price.get(j);
						tradingAmountSell = minimum;
					}
				}
			}
		}
	}
	
	/**
	 * this method calculates the distribution of permits between 
	 * both sides
	 */
	private void calcPriceAndAmount() {
		
		// Either price still at its -1 start means no pair matched; run still goes on to
		// updateOrders with tradingAmount 0.
		if(tradingPriceBuy <= 0 || tradingPriceSell <= 0) {
			System.out.println("no trading");
			return;
		}
		
		System.out.println("distribute the permits");
		
		// The seller-first result carries the buyer's price, and the buyer-first result carries
		// the seller's price.
		if(checkIfFirstPlayerIsSeller()) {
			tradingPrice = tradingPriceSell;
			tradingAmount = tradingAmountSell;
			System.out.println("Seller is first. Trading amount is: "+tradingAmount+" Price: "+tradingPrice);
		}
		else {
			tradingPrice = tradingPriceBuy;
			tradingAmount = tradingAmountBuy;
			System.out.println("Buyer is first. Trading amount is: "+tradingAmount+" Price: "+tradingPrice);
		}
	}
	
	/**
	 * this method updates the matched orders and their accounts in the db
	 */
	private void updateOrders() {
		
		DBUtilMarket util = new DBUtilMarket();
		
		//update successful buyOrders and adjust account data
		Vector<BuyOrder> buyOrders = getSuccessfulBuyOrders();
		// Fills buy orders in list order until tradingAmount is used up. With tradingAmount 5 and
		// orders of 3 and 4, the first is filled fully, leaving 2, and the second gets 2 before
		// the loop stops.
		int buyOrdersLeft = tradingAmount;
		for (BuyOrder buyOrder : buyOrders) {
			System.out.println( "Buy Order ID = " + buyOrder.getId());
			if (buyOrdersLeft < buyOrder.getAmount()) {
				util.updateBuyOrder(buyOrder.getId(),buyOrdersLeft);
				// false marks the buy side in updateAccount, with money equal to the filled amount
				// times tradingPrice.
				util.updateAccount(buyOrder.getAccount().getAccountID(), false, buyOrdersLeft * tradingPrice, buyOrdersLeft);
				buyOrdersLeft = 0;
			} else {
				util.updateBuyOrder(buyOrder.getId(),buyOrder.getAmount());
				util.updateAccount(buyOrder.getAccount().getAccountID(), false, buyOrder.getAmount() * tradingPrice, buyOrder.getAmount());
				buyOrdersLeft -= buyOrder.getAmount();
			}
			// If tradingAmount is 0, the first order is recorded with amount 0 before this break.
			if(buyOrdersLeft <= 0) {
				System.out.println( "No more buy orders to handle");
				break;
			}
		}

		//update successful sellOrders and adjust account data
		Vector<SellOrder> sellOrders = getSuccessfulSellOrders();
		int sellOrdersLeft = tradingAmount;
		for (SellOrder sellOrder : sellOrders) {
			System.out.println( "Sell Order ID = " + sellOrder.getId());
			if (sellOrdersLeft < sellOrder.getAmount()) {
				util.updateSellOrder(sellOrder.getId(),sellOrdersLeft);
				// true marks the sell side; otherwise this loop mirrors the buy loop.
				util.updateAccount(sellOrder.getAccount().getAccountID(), true, sellOrdersLeft * tradingPrice, sellOrdersLeft);
				sellOrdersLeft = 0;
			} else {
				util.updateSellOrder(sellOrder.getId(),sellOrder.getAmount());
				util.updateAccount(sellOrder.getAccount().getAccountID(), true, sellOrder.getAmount() * tradingPrice, sellOrder.getAmount());
				sellOrdersLeft -= sellOrder.getAmount();
			}
			if(sellOrdersLeft <= 0) {
				System.out.println( "No more sell orders to handle");
				break;
			}
		}
		
		//save all storage here
		util.saveOrderMatch(new Date(), tradingPrice, tradingAmount);
	}

	/**
	 * returns a vector of the successful sell orders to handle them after trading
	 * 
	 * @return successful sellOrders
	 */
	private Vector<SellOrder> getSuccessfulSellOrders(){
		
		Vector<SellOrder> orders = new Vector<SellOrder>();
		
		for(SellOrder order: sellOrders) {
			// Uses exact double equality, so only sell orders priced at tradingPriceBuy, the ask
			// of the buyer-first result, are filled.
			if(order.getPrice() == tradingPriceBuy)
				orders.add(order);
		}
		return orders;
	}
	
	/**
	 * returns a vector of the successful buy orders to handle them after trading
	 * 
	 * @return successful buyOrders
	 */
	private Vector<BuyOrder> getSuccessfulBuyOrders(){
		
		Vector<BuyOrder> orders = new Vector<BuyOrder>();
		
		for(BuyOrder order: buyOrders) {
			// Only buy orders priced exactly at tradingPriceSell, the bid of the seller-first
			// result, are filled.
			if(order.getPrice() == tradingPriceSell)
				orders.add(order);
		}
		return orders;
	}
}
