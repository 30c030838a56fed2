/*
 * Tests registration and login through LoginServiceImpl, which is wired to a TestDB request so
 * that a login can be seen in that request's session. The database is reopened for every test. The
 * tests cover the admin account that exists on first start, registration of each role, password
 * checks, and the names the register screen offers.
 */
package main.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.client.general.RoleEnum;
import main.server.db.utils.DBUtil;
import main.server.db.utils.DBUtilAV;
import main.shared.RegisterModel;
import main.shared.UserModel;

public class LoginServiceImplTest {

	/**
	 * This request starts with no user in its session, and the same object is read later to see
	 * what checkLoginData stores there.
	 */
	private HttpServletRequest request = TestDB.request(null);

	private LoginServiceImpl login = TestDB.serve(new LoginServiceImpl(), request);

	@Before
	public void setUp() {
		TestDB.open();
	}

	@After
	public void tearDown() {
		TestDB.close();
	}

	@Test
	public void firstStartCreatesTheAdmin() {
		assertTrue(login.checkUserExistence("admin"));
		// An empty database already holds the admin with this password, so no registration is
		// needed beforehand.
		assertTrue(login.checkLoginData("admin", "co2Admin"));
		assertEquals(RoleEnum.admin, login.getUser("admin").getRole());
	}

	@Test
	public void registersEveryRoleAndLogsIn() {
		assertTrue(login.registerAV("Anna", "Berg", "anna@example.org", "anna", "pw1"));
		long avID = login.getUser("anna").getUserID();
		assertTrue(login.registerMT("Max", "Muster", "max@example.org", "max", "pw2", avID));
		long mtID = login.getUser("max").getUserID();
		assertTrue(login.registerMTstv("Maria", "Vertretung", "maria@example.org", "maria", "pw3", mtID));
		assertTrue(login.registerAgent("Alex", "Agent", "alex@example.org", "alex", "pw4"));

		assertEquals(RoleEnum.av, login.getUser("anna").getRole());
		assertEquals(RoleEnum.mtstv, login.getUser("maria").getRole());
		assertEquals(RoleEnum.agent, login.getUser("alex").getRole());

		assertTrue(login.checkUserExistence("max"));
		assertFalse(login.checkLoginData("max", "pw1"));
		// A wrong password leaves the session without a user.
		assertNull(request.getSession().getAttribute(LoginServiceImpl.SESSION_USER));
		assertTrue(login.checkLoginData("max", "pw2"));
		// A correct password stores the login name in the session under SESSION_USER.
		assertEquals("max", request.getSession().getAttribute(LoginServiceImpl.SESSION_USER));
		DBUtil util = new DBUtil();
		// The stored password differs from the one entered, so it is not kept as typed.
		assertNotEquals("pw2", util.getPasswordOfUser("max"));
		// the deputy belongs to its MT
		assertEquals("maria", new DBUtilAV().getMTofAV(util.getUser("max")).get(0).getLoginName());
		util.closeConnection();
		UserModel max = login.getUser("max");
		assertEquals(RoleEnum.mt, max.getRole());
		assertEquals("Max", max.getFirstName());
		assertEquals("max@example.org", max.getEmailAdresse());

		// the register screen offers the AV for new MTs and the MT for new MTStVs
		RegisterModel model = login.getRegisterModel();
		// The register lists map user ids to "first last" names, and only anna counts as an AV.
		assertEquals("Anna Berg", model.getListOfAVs().get(avID));
		assertEquals("Max Muster", model.getListOfMTs().get(mtID));
		assertEquals(1, model.getListOfAVs().size());
	}

	@Test
	public void unknownUserDoesNotExist() {
		assertFalse(login.checkUserExistence("nobody"));
	}
}
