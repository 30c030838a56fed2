/*
 * Clears the market once per run at a single uniform price. calcBidsPerPrice loads all orders and,
 * for every price on either side, sums how much sellers would sell and buyers would buy at that
 * price. determinePrice picks the price with the largest tradable amount, and trade fills orders
 * in list order at that price. run then records the match and returns determinePrice's summary
 * string.
 */
package main.server.market;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import main.server.db.BuyOrder;
import main.server.db.SellOrder;
import main.server.db.utils.DBUtilMarket;

/**
 * The Class CallMarketNew.
 * 
 * @description: Just the normal call market without the scheduler
 */
public class CallMarketNew {
	
	//list of orders to set status and add/remove
	private ArrayList<SellOrder> sellOrders;
	private ArrayList<BuyOrder> buyOrders;

	//orderbooks
	private HashMap<Double, Integer> sellOffersPerPrice;
	private HashMap<Double, Integer> buyOffersPerPrice;
	
	//price for trading
	private double tradingPrice = 0.0;
	private int tradingAmount = 0;
	
	/**
	 * One DBUtilMarket serves loading, account and order updates, and the final match record
	 * within a run.
	 */
	private DBUtilMarket marketUtil;
		
	public CallMarketNew() {
		
		//initialize array lists
		sellOrders = new ArrayList<SellOrder>();
		buyOrders = new ArrayList<BuyOrder>();
		
		marketUtil = new DBUtilMarket();
	}
	
	public String run() {
		
		calcBidsPerPrice();
		String text = determinePrice();
		trade();
		marketUtil.saveOrderMatch(new Date(), tradingPrice, tradingAmount);
		return text;
	}
	
	/**
	 * Checks if seller or buyer is first after transactions started
	 * @return boolean if true seller is first
	 */
	private boolean isSellerFirst(){
		
		// Needs at least one order on each side; determinePrice only asks where an amount above 0
		// can be traded, which implies both.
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

		if(earliestBuyOrder.before(earliestSellOrder))
			return false;
		else
			return true;
	}

	/**
	 * this method counts all sell and buy entries for one price in the orders
	 * and shows all bids that are willing to trade
	 */
	private void calcBidsPerPrice(){
		
		//get orders, make empty hashmaps
		sellOrders = marketUtil.getSellOrders();  //get saved sell orders
		buyOrders = marketUtil.getBuyOrders();  //get saved buy orders

		sellOffersPerPrice = new HashMap<Double, Integer>();
		buyOffersPerPrice = new HashMap<Double, Integer>();

		//build both hashmaps
		for(SellOrder sellOrder : sellOrders) {
			sellOffersPerPrice.put(sellOrder.getPrice(), 0);
			buyOffersPerPrice.put(sellOrder.getPrice(), 0);
		}
		for(BuyOrder buyOrder: buyOrders){
			sellOffersPerPrice.put(buyOrder.getPrice(),0);
			buyOffersPerPrice.put(buyOrder.getPrice(),0);
		}

		//add up all amounts per keyPrice and put it in both hashmaps
		for (Map.Entry<Double, Integer> entry : sellOffersPerPrice.entrySet()) {
			int willingSellerBids = 0;
			for(SellOrder sellOrder : sellOrders) {
				// The sell side is cumulative supply: all sell orders asking at most the key
				// price. With sells (5, amount 3) and (7, amount 2), key 6 gives 3 and key 7 gives
				// 5.
				if(entry.getKey() >= sellOrder.getPrice()){
					willingSellerBids = willingSellerBids + sellOrder.getAmount();
				}
			}
			entry.setValue(willingSellerBids);
		}

		for (Map.Entry<Double, Integer> entry : buyOffersPerPrice.entrySet()) {
			int willingBuyerBids = 0;
			for(BuyOrder buyOrder : buyOrders) {
				// The buy side is cumulative demand: all buy orders bidding at least the key
				// price. With one buy (6, amount 4), keys 5 and 6 give 4 and key 7 gives 0.
				if(entry.getKey() <= buyOrder.getPrice()){
					willingBuyerBids = willingBuyerBids + buyOrder.getAmount();
				}
			}
			entry.setValue(willingBuyerBids);
		}
	}

	/**
	 * looks for the maximum amount and the price for the maximum amount
	 * this determines the price where most and most people are willing to trade
	 */
	private String determinePrice(){

		tradingAmount = 0;
		tradingPrice = 0;

		//iterate over the price levels
		for (Map.Entry<Double, Integer> buyOfferEntry : buyOffersPerPrice.entrySet()) {

			int tempBuyOfferAmount = buyOfferEntry.getValue();

			int tempSellOFferAmount = sellOffersPerPrice.get(buyOfferEntry.getKey());

			//if buy amount at a specified price is bigger than sell amount you can
			//sell only the amount of the sell
			int minAmount = 0;
			boolean minIsOfSeller = false;
			// The tradable amount at a price is the smaller side; in the example above, keys 5, 6
			// and 7 give 3, 3 and 0.
			if(tempBuyOfferAmount < tempSellOFferAmount){
				minAmount = tempBuyOfferAmount;
				minIsOfSeller = false;
			}else{
				minAmount = tempSellOFferAmount;
				minIsOfSeller = true;
			}

			// Strictly greater keeps the first price reached at the best amount; an amount of 0
			// never sets a price, so with no overlap tradingPrice stays 0.
			if(minAmount > tradingAmount){
				tradingAmount = minAmount;
				tradingPrice = buyOfferEntry.getKey();
			}else if(minAmount == tradingAmount && minAmount > 0){
				//if bids are equal, step in to decide who is first
				//and who is first take it
				if(!isSellerFirst() && !minIsOfSeller)
					tradingPrice = buyOfferEntry.getKey();
			}
		}
		return "Maxamount = "+ tradingAmount +", Price: "+tradingPrice;
	}

	private void trade() {

		int tradedSellOrders = 0;
		for (SellOrder sellOrder : sellOrders) {
			// Sell orders asking at most tradingPrice are filled in list order, and each is paid
			// at tradingPrice, not its own ask.
			if(sellOrder.getPrice() <= tradingPrice){
				// When the remainder is smaller than the order, the order is filled partly and the
				// loop ends; if earlier orders used up tradingAmount exactly, the next eligible
				// order is recorded with 0.
				if(tradingAmount - tradedSellOrders < sellOrder.getAmount()){
					marketUtil.updateAccount(sellOrder.getAccount().getAccountID(),true,(tradingAmount - tradedSellOrders)*tradingPrice ,(tradingAmount - tradedSellOrders));
					marketUtil.updateSellOrder(sellOrder.getId(), (tradingAmount - tradedSellOrders));
					System.out.println("Seller with amount "+sellOrder.getAmount()+" and price "+sellOrder.getPrice()+" sells "+(tradingAmount - tradedSellOrders));
					break;
				}else{
					marketUtil.updateAccount(sellOrder.getAccount().getAccountID(),true,sellOrder.getAmount()*tradingPrice,sellOrder.getAmount());
					marketUtil.updateSellOrder(sellOrder.getId(), sellOrder.getAmount());
					System.out.println("Seller with amount "+sellOrder.getAmount()+" and price "+sellOrder.getPrice()+" sells "+sellOrder.getAmount());
					tradedSellOrders += sellOrder.getAmount();
					continue;
				}
			}
		}
		int tradedBuyOrders = 0;
		for (BuyOrder buyOrder: buyOrders ) {
			// Buy orders bidding at least tradingPrice are filled the same way, with false in
			// place of true in updateAccount.
			if(buyOrder.getPrice() >= tradingPrice){
				if(tradingAmount - tradedBuyOrders < buyOrder.getAmount()){
					marketUtil.updateAccount(buyOrder.getAccount().getAccountID(),false,(tradingAmount - tradedBuyOrders)*tradingPrice, tradingAmount - tradedBuyOrders);
					marketUtil.updateBuyOrder(buyOrder.getId(), tradingAmount - tradedBuyOrders);
					System.out.println("Buyer with amount "+buyOrder.getAmount()+" and price "+buyOrder.getPrice()+" buys "+(tradingAmount - tradedBuyOrders));
					break;
				}else{
					marketUtil.updateAccount(buyOrder.getAccount().getAccountID(),false,buyOrder.getAmount()*tradingPrice,buyOrder.getAmount());
					marketUtil.updateBuyOrder(buyOrder.getId(), buyOrder.getAmount());
					System.out.println("Buyer with amount "+buyOrder.getAmount()+" and price "+buyOrder.getPrice()+" buys "+buyOrder.getAmount());
					tradedBuyOrders += buyOrder.getAmount();
					continue;
				}
			}
		}
	}	
}
