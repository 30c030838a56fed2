/*
 * Tests the call market; setUp configures trading at 23:30 and registers seller with 100
 * permissions and buyer with none, each holding a balance of 1000. Orders go in through
 * MtServiceImpl, and the market is cleared either directly by AdminServiceImpl.trade or by
 * MarketScheduler's timer. The results are read back with loadMTTradeModel. Two more tests work on
 * CallMarket's order books and on the scheduler's period directly.
 */
package main.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.server.market.CallMarket;
import main.server.market.MarketScheduler;
import main.shared.mtModels.MTTradeModel;

public class MarketTest {

	private MtServiceImpl mt = new MtServiceImpl();
	private AdminServiceImpl admin = new AdminServiceImpl();

	@Before
	public void setUp() {
		TestDB.open();
		TestDB.configureMarket(23, 30);
		long avID = TestDB.registerAV("anna");
		TestDB.registerMT("seller", avID, 100, 1000);
		TestDB.registerMT("buyer", avID, 0, 1000);
	}

	@After
	public void tearDown() {
		TestDB.close();
	}

	private void order(String username, boolean sell, int amount, double price) {
		// Each order is submitted now and expires in 24 hours, so it is still open when the market
		// clears.
		TestDB.loggedIn(mt, username).saveOrder(username, sell, amount, price, new Date(), new Date(System.currentTimeMillis() + 86400000L));
	}

	@Test
	public void tradeClearsMatchingOrders() {
		order("seller", true, 10, 5);
		order("buyer", false, 10, 6);

		String result = admin.trade();

		MTTradeModel seller = mt.loadMTTradeModel("seller");
		MTTradeModel buyer = mt.loadMTTradeModel("buyer");
		double price = seller.getLastPrice();
		assertEquals("Maxamount = 10, Price: " + price, result);
		// With a sell limit of 5 and a buy limit of 6, any price between them clears the trade, so
		// the checks use the price actually reported.
		assertTrue(price >= 5 && price <= 6);
		assertEquals(90, seller.getAvailablePermissions());
		// Ten permissions change hands at the clearing price, so the seller gains 10 × price and
		// the buyer pays the same amount.
		assertEquals(1000 + 10 * price, seller.getCurrentAccountBalance(), 1e-9);
		assertEquals(10, buyer.getAvailablePermissions());
		assertEquals(1000 - 10 * price, buyer.getCurrentAccountBalance(), 1e-9);
		assertTrue(seller.getSellOrders().isEmpty());
		assertTrue(buyer.getBuyOrders().isEmpty());
		assertEquals(price, buyer.getLastPrice(), 0);
	}

	@Test
	public void partialFillLeavesTheRestOpen() {
		order("seller", true, 4, 5);
		order("buyer", false, 10, 5);

		// Only 4 are offered, so 4 trade at 5.0 and the buyer's order of 10 stays open with 6
		// left.
		assertEquals("Maxamount = 4, Price: 5.0", admin.trade());

		MTTradeModel buyer = mt.loadMTTradeModel("buyer");
		assertEquals(4, buyer.getAvailablePermissions());
		assertEquals(1, buyer.getBuyOrders().size());
		assertEquals(6, buyer.getBuyOrders().get(0).getAmount());
		assertTrue(mt.loadMTTradeModel("seller").getSellOrders().isEmpty());
	}

	@Test
	public void oneEmptySideClearsNothing() {
		order("buyer", false, 10, 6);
		order("buyer", false, 5, 4);

		// Without any sell orders nothing matches, and trade reports an amount of 0 at a price of
		// 0.0.
		assertEquals("Maxamount = 0, Price: 0.0", admin.trade());

		MTTradeModel buyer = mt.loadMTTradeModel("buyer");
		assertEquals(2, buyer.getBuyOrders().size());
		assertEquals(1000, buyer.getCurrentAccountBalance(), 0);
	}

	@Test
	public void callMarketBooksAddUpOrdersOfOnePrice() {
		CallMarket market = new CallMarket();
		market.buying_price = new Vector<Double>(Arrays.asList(5.0, 5.0, 7.0));
		market.buying_amount = new Vector<Integer>(Arrays.asList(1, 2, 3));
		// Both sides share one price list, so each book adds up the amounts per price: buy 1 + 2 =
		// 3 at 5.0, and sell 4 + 5 = 9 at 5.0.
		market.selling_price = market.buying_price;
		market.selling_amount = new Vector<Integer>(Arrays.asList(4, 5, 6));
		market.prepareOrderBookBuy();
		market.prepareOrderBookSell();
		assertEquals(3, (int) market.orderbook_buy.get(5.0));
		assertEquals(3, (int) market.orderbook_buy.get(7.0));
		assertEquals(9, (int) market.orderbook_sell.get(5.0));
	}

	@Test(timeout = 10000)
	public void schedulerTakesPeriodsOfMonths() {
		MarketScheduler.marketIsSet = false;
		Date firstTime = new Date(System.currentTimeMillis() - 86400000L);
		// schedule moves firstTime forward by whole periods, so a start one day in the past with a
		// 31-day period given in minutes lands 30 days from now, within one minute.
		MarketScheduler.schedule(firstTime, 31 * 24 * 60);
		assertEquals(30 * 86400000L, firstTime.getTime() - System.currentTimeMillis(), 60000);
	}

	@Test
	public void schedulerClearsTheMarketAtTheTradingTime() throws InterruptedException {
		order("seller", true, 10, 5);
		order("buyer", false, 10, 5);

		// The static flag persists between tests in the same JVM, so it is reset before scheduling
		// again.
		MarketScheduler.marketIsSet = false;
		new MarketScheduler();
		// Trading starts one second from now and repeats with a one-day period.
		MarketScheduler.schedule(new Date(System.currentTimeMillis() + 1000), 24 * 60);

		long end = System.currentTimeMillis() + 10000;
		// The loop waits up to 10 seconds for the scheduled run to clear the matching orders at a
		// price of 5.
		while (!mt.loadMTTradeModel("buyer").getBuyOrders().isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		MTTradeModel buyer = mt.loadMTTradeModel("buyer");
		assertTrue(buyer.getBuyOrders().isEmpty());
		assertEquals(10, buyer.getAvailablePermissions());
		assertEquals(5, buyer.getLastPrice(), 0);
	}
}
