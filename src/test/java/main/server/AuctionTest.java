/*
 * Tests auctions through MtServiceImpl; setUp registers the MTs seller and bidder under one AV,
 * each with a balance of 100. One test checks that bids on an open auction are counted, and that
 * from the bidder's view the item is open but not among the bidder's own auctions. The other test
 * waits until the auction timer passes the end time. It then checks that the highest bid buys the
 * item, that money moves between the two users and that an unsold item stays open.
 */
package main.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.server.db.AuctionItem;
import main.server.db.utils.DBEntityManager;
import main.server.db.utils.DBUtilAuction;
import main.shared.mtModels.AuctionItemModel;
import main.shared.mtModels.AuctionModel;

public class AuctionTest {

	private MtServiceImpl mt = new MtServiceImpl();

	@Before
	public void setUp() {
		TestDB.open();
		long avID = TestDB.registerAV("anna");
		TestDB.registerMT("seller", avID, 0, 100);
		TestDB.registerMT("bidder", avID, 0, 100);
	}

	@After
	public void tearDown() {
		TestDB.close();
	}

	@Test
	public void bidsAreCountedOnOpenAuctions() {
		// TestDB.loggedIn returns the service acting for that user, and the end time lies an hour
		// ahead so the auction stays open for the whole test.
		TestDB.loggedIn(mt, "seller").saveAuction("seller", "Fahrrad", new Date(System.currentTimeMillis() + 3600000L), 10);
		AuctionItemModel own = mt.getAuctionModel("seller").getMyAuctions().get(0);
		assertEquals("Fahrrad", own.getDescription());

		TestDB.loggedIn(mt, "bidder").saveAuctionOffer("bidder", own.getId(), new Date(), 15);
		// The service is still logged in as bidder, so the second bid needs no new login.
		mt.saveAuctionOffer("bidder", own.getId(), new Date(), 20);

		AuctionModel model = mt.getAuctionModel("bidder");
		assertEquals(1, model.getAuctionItems().size());
		AuctionItemModel open = model.getAuctionItems().get(0);
		assertEquals(2, open.getNumberOfBids());
		// lastPrice reports the highest bid, 20, while minPrice keeps the seller's starting price
		// of 10.
		assertEquals(20, open.getLastPrice(), 0);
		assertEquals(10, open.getMinPrice(), 0);
		assertTrue(model.getMyAuctions().isEmpty());
		// Placing bids leaves the bidder's balance at 100, because money moves only when an
		// auction ends.
		assertEquals(100, model.getCurrentBalance(), 0);

		DBUtilAuction auctions = new DBUtilAuction();
		assertEquals("Fahrrad", auctions.getOpenAuctionItems().get(0).getDescription());
		auctions.closeConnection();
	}

	@Test
	public void timerFinishesAuctionsAtTheirEnd() throws InterruptedException {
		// The auctions end one second from now, so the timer has to finish them while the loop
		// below is waiting.
		Date end = new Date(System.currentTimeMillis() + 1000);
		TestDB.loggedIn(mt, "seller").saveAuction("seller", "Fahrrad", end, 10);
		mt.saveAuction("seller", "Lampe", end, 10);
		long bike = mt.getAuctionModel("seller").getMyAuctions().get(0).getId();
		TestDB.loggedIn(mt, "bidder").saveAuctionOffer("bidder", bike, new Date(), 15);
		mt.saveAuctionOffer("bidder", bike, new Date(), 25);

		long stop = System.currentTimeMillis() + 10000;
		// The loop polls every 200 ms, for up to 10 seconds, until the timer has handed an item to
		// the bidder.
		while (mt.getAuctionModel("bidder").getOwnedItems().isEmpty() && System.currentTimeMillis() < stop) {
			Thread.sleep(200);
		}

		AuctionModel bidder = mt.getAuctionModel("bidder");
		assertEquals(1, bidder.getOwnedItems().size());
		assertEquals("Fahrrad", bidder.getOwnedItems().get(0).getDescription());
		// Only the winning bid of 25 is paid, so the bidder goes from 100 to 75 and the seller
		// from 100 to 125, while the losing bid of 15 costs nothing.
		assertEquals(75, bidder.getCurrentBalance(), 0);

		AuctionModel seller = mt.getAuctionModel("seller");
		assertEquals(125, seller.getCurrentBalance(), 0);
		for (AuctionItemModel item : seller.getMyAuctions()) {
			// Only the bike is marked sold, because the lamp got no bids.
			assertEquals(item.getId() == bike, item.isSold());
		}
		assertFalse(seller.getMyAuctions().isEmpty());
		assertTrue(seller.getAuctionItems().isEmpty());

		// the sold item is no longer open, the unsold one still is
		EntityManager em = DBEntityManager.emf.createEntityManager();
		List<AuctionItem> open = em.createNamedQuery("AuctionItem.getOpenAuctions", AuctionItem.class).getResultList();
		assertEquals(1, open.size());
		assertEquals("Lampe", open.get(0).getDescription());
		em.close();
	}
}
