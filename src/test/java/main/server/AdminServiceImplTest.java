/*
 * Tests AdminServiceImpl on a test database that is opened before and closed after every test. One
 * test sets permissions on the AV rows from getDistrModel, saves them and reloads them. The other
 * reads getMarketModel before and after TestDB.configureMarket.
 */
package main.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.shared.admin.AdminAVmodel;
import main.shared.admin.AdminDistrModel;
import main.shared.admin.AdminMarketModel;

public class AdminServiceImplTest {

	private AdminServiceImpl admin = new AdminServiceImpl();

	@Before
	public void setUp() {
		TestDB.open();
	}

	@After
	public void tearDown() {
		TestDB.close();
	}

	@Test
	public void distributesPermissionsToAVs() {
		long first = TestDB.registerAV("anna");
		long second = TestDB.registerAV("berta");

		AdminDistrModel model = admin.getDistrModel();
		assertEquals(2, model.getListOfAVs().size());
		for (AdminAVmodel av : model.getListOfAVs()) {
			// Rows are matched by id rather than by position, so anna gets 600 and berta 400
			// whatever order the list has.
			av.setPermissions(av.getId() == first ? 600 : 400);
		}
		admin.saveDistributions(model);

		for (AdminAVmodel av : admin.getDistrModel().getListOfAVs()) {
			assertEquals(av.getId() == second ? 400 : 600, av.getPermissions());
		}
	}

	@Test
	public void savesTheMarketConfiguration() {
		// A fresh database has no market yet.
		assertFalse(admin.getMarketModel().isMarketExists());

		// This sets the daily trading time to 23:30, and the checks below show that it also sets a
		// 30-day cycle, one-day iterations and the CO2 names and unit.
		TestDB.configureMarket(23, 30);

		AdminMarketModel model = admin.getMarketModel();
		assertTrue(model.isMarketExists());
		assertEquals("CO2-Markt", model.getMarketName());
		assertEquals("CO2", model.getRessource());
		assertEquals("kg", model.getRessourceUnit());
		assertEquals(30, model.getCycleDurationDays());
		assertEquals(1, model.getIterationDurationDay());
		assertEquals(23, model.getTradingTime().getHours());
		assertEquals(30, model.getTradingTime().getMinutes());
	}
}
