/*
 * Serializable container for an auction view: the items on offer, the owned items, the list named
 * myAuctions and a current balance. All three lists start empty, so adding to the returned lists
 * works without a prior set.
 */
package main.shared.mtModels;

import java.io.Serializable;
import java.util.ArrayList;

public class AuctionModel implements Serializable{
	private static final long serialVersionUID = -7511792691197884058L;

	private ArrayList<AuctionItemModel> auctionItems = new ArrayList<>();
	private ArrayList<OwnedItemModel> ownedItems = new ArrayList<>();
	/**
	 * Unlike the other two lists this one has no initializer; the constructor fills it, so it is
	 * non-null only after construction.
	 */
	private ArrayList<AuctionItemModel> myAuctions;

	/**
	 * Defaults to 0.0 until setCurrentBalance is called.
	 */
	private double currentBalance;

	public AuctionModel() {	
		setMyAuctions(new ArrayList<>());
	}

	public ArrayList<AuctionItemModel> getAuctionItems() {
		return auctionItems;
	}
	public void setAuctionItems(ArrayList<AuctionItemModel> auctionItems) {
		this.auctionItems = auctionItems;
	}

	public ArrayList<OwnedItemModel> getOwnedItems() {
		return ownedItems;
	}
	public void setOwnedItems(ArrayList<OwnedItemModel> ownedItems) {
		this.ownedItems = ownedItems;
	}

	public ArrayList<AuctionItemModel> getMyAuctions() {
		return myAuctions;
	}

	public void setMyAuctions(ArrayList<AuctionItemModel> myAuctions) {
		this.myAuctions = myAuctions;
	}

	public double getCurrentBalance() {
		return currentBalance;
	}

	public void setCurrentBalance(double currentBalance) {
		this.currentBalance = currentBalance;
	}
	
}
