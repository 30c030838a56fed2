/*
 * Tests the MT service for max, who starts with 300 permissions and a balance of 5000 under the AV
 * anna, on a market trading at 23:30. The tests cover consumptions that lower available
 * permissions, and listing and removing orders. They also cover refusing orders made in another
 * user's name, the next trading time, and loading the trade model before a market exists. The last
 * test checks the airport list of the plane model.
 */
package main.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.shared.mtModels.AirportModel;
import main.shared.mtModels.ConsumptionModel;
import main.shared.mtModels.MTTradeModel;
import main.shared.mtModels.MtConsumptionModel;
import main.shared.mtModels.TravelPlaneModel;

public class MtServiceImplTest {

	private MtServiceImpl mt = new MtServiceImpl();

	private long maxID;

	@Before
	public void setUp() {
		TestDB.open();
		TestDB.configureMarket(23, 30);
		maxID = TestDB.registerMT("max", TestDB.registerAV("anna"), 300, 5000);
		// Every test starts logged in as max, and a test that switches users has to switch back
		// before acting for him again.
		TestDB.loggedIn(mt, "max");
	}

	@After
	public void tearDown() {
		TestDB.close();
	}

	/**
	 * The trade model is reloaded on each call, so every check sees the current available
	 * permissions.
	 */
	private int permissions() {
		return mt.loadMTTradeModel("max").getAvailablePermissions();
	}

	@Test
	public void consumptionLowersPermissionsUntilDeleted() {
		mt.saveConsumption("Reise mit dem Zug von Hamburg nach Köln", 10, new Date(), maxID);
		// A consumption of 10 is booked against max's permissions: 300 - 10 = 290.
		assertEquals(290, permissions());

		MtConsumptionModel model = mt.getConsumptionModel(maxID);
		assertEquals(1, model.getConsumptions().size());
		ConsumptionModel consumption = model.getConsumptions().get(0);
		assertEquals("Reise mit dem Zug von Hamburg nach Köln", consumption.getDescription());
		assertEquals(10, consumption.getAmount());
		// The unit joins the market's unit and resource, "kg" and "CO2".
		assertEquals("kg CO2", consumption.getUnit());
		// The 10 consumed also appear as needed permissions.
		assertEquals(10.0, mt.loadMTTradeModel("max").getNeededPermissions(), 0);

		mt.deleteConsumptionEntry(consumption.getId());
		// Deleting the entry gives the 10 back, which returns max to 300.
		assertEquals(300, permissions());
		assertTrue(mt.getConsumptionModel(maxID).getConsumptions().isEmpty());
	}

	@Test
	public void ordersAreListedUntilRemoved() {
		Date expiration = new Date(System.currentTimeMillis() + 86400000L);
		mt.saveOrder("max", true, 10, 5.0, new Date(), expiration);
		mt.saveOrder("max", false, 4, 6.5, new Date(), expiration);

		MTTradeModel model = mt.loadMTTradeModel("max");
		assertEquals(1, model.getSellOrders().size());
		assertEquals(10, model.getSellOrders().get(0).getAmount());
		assertEquals(5.0, model.getSellOrders().get(0).getPrice(), 0);
		assertEquals(1, model.getBuyOrders().size());
		assertEquals(6.5, model.getBuyOrders().get(0).getPrice(), 0);
		assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(expiration),
				model.getBuyOrders().get(0).getExpirationDateString());
		// Open orders reserve nothing, so permissions and balance stay unchanged until the market
		// clears.
		assertEquals(300, model.getAvailablePermissions());
		assertEquals(5000, model.getCurrentAccountBalance(), 0);
		assertEquals(0, model.getLastPrice(), 0);

		// another user neither saves nor removes orders of max
		TestDB.registerMT("moritz", TestDB.registerAV("berta"), 0, 0);
		TestDB.loggedIn(mt, "moritz");
		try {
			// Saving an order in max's name while moritz is logged in throws SecurityException.
			mt.saveOrder("max", true, 1, 1.0, new Date(), expiration);
			fail("an order for another user");
		} catch (SecurityException expected) {
		}
		// Removing max's orders while logged in as moritz throws nothing, but the counts below
		// show that the orders stay in place.
		mt.removeSellOrder(model.getSellOrders().get(0).getId());
		mt.removeBuyOrder(model.getBuyOrders().get(0).getId());
		assertEquals(model.getSellOrders().size(), mt.loadMTTradeModel("max").getSellOrders().size());
		assertEquals(model.getBuyOrders().size(), mt.loadMTTradeModel("max").getBuyOrders().size());

		TestDB.loggedIn(mt, "max");
		mt.removeSellOrder(model.getSellOrders().get(0).getId());
		mt.removeBuyOrder(model.getBuyOrders().get(0).getId());
		model = mt.loadMTTradeModel("max");
		assertTrue(model.getSellOrders().isEmpty());
		assertTrue(model.getBuyOrders().isEmpty());
	}

	@Test
	public void nextTradingTimeIsTheNextDailyTradingTime() {
		// a trading time a minute past is next due tomorrow, one a minute ahead today
		Calendar past = Calendar.getInstance();
		past.add(Calendar.MINUTE, -1);
		TestDB.configureMarket(past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE));
		past.add(Calendar.DAY_OF_MONTH, 1);
		SimpleDateFormat format = new SimpleDateFormat("HH:mm - dd.MM.yyyy");
		// The next trading time comes back as a string in this pattern.
		assertEquals(format.format(past.getTime()), mt.loadMTTradeModel("max").getNextTradingTime());

		Calendar ahead = Calendar.getInstance();
		ahead.add(Calendar.MINUTE, 1);
		TestDB.configureMarket(ahead.get(Calendar.HOUR_OF_DAY), ahead.get(Calendar.MINUTE));
		assertEquals(format.format(ahead.getTime()), mt.loadMTTradeModel("max").getNextTradingTime());
	}

	@Test(timeout = 10000)
	public void tradeModelLoadsBeforeTheMarketIsConfigured() {
		// Reopening the database drops the market that setUp configured, and the 10-second timeout
		// fails the test if loading blocks.
		TestDB.close();
		TestDB.open();
		TestDB.registerMT("max", TestDB.registerAV("anna"), 300, 5000);
		assertEquals(300, permissions());
	}

	@Test
	public void planeModelListsTheShippedAirports() {
		TravelPlaneModel model = mt.getPlaneModel();
		// Airports are keyed by a display name that holds city, code and country, and at least 30
		// are expected.
		assertTrue(model.getAirports().size() >= 30);
		AirportModel frankfurt = model.getAirports().get("Frankfurt am Main (EDDF), Deutschland");
		assertEquals(50.03, frankfurt.getLatitude(), 0.01);
		assertEquals(8.57, frankfurt.getLongitude(), 0.01);
		// The plane model also carries an economy-class emission factor, which is expected to be
		// exactly 0.38.
		assertEquals(0.38, model.getEmissionFactorEconomy(), 0);
	}
}
