/*
 * Returns the auction items whose end time lies after the current moment. It reads them in one
 * transaction per call on its own EntityManager, which closeConnection releases.
 */
package main.server.db.utils;

import java.util.ArrayList;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;

import main.server.db.AuctionItem;

public class DBUtilAuction {

	private EntityManager em = DBEntityManager.emf.createEntityManager();
	
	public ArrayList<AuctionItem> getOpenAuctionItems(){
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		ArrayList<AuctionItem> openAuctionitems = new ArrayList<AuctionItem>();
		
		Query query = em.createNamedQuery("AuctionItem.getAuctions");
		ArrayList<AuctionItem> allItems = (ArrayList<AuctionItem>) query.getResultList();
		
		Date now = new Date();
		for (AuctionItem auctionItem : allItems) {
			// The after check is strict, so an item ending exactly now counts as closed.
			if (auctionItem.getEndTime().after(now)) {
				openAuctionitems.add(auctionItem);
			}
		}
		tx.commit();
		return openAuctionitems;
	}
	public void closeConnection(){
		em.close();
	}
}
