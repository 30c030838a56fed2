package main.server;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.persistence.Persistence;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.google.gwt.user.server.rpc.AbstractRemoteServiceServlet;

import main.server.db.utils.DBEntityManager;
import main.server.db.utils.DBUtilAdmin;
import main.server.market.AuctionScheduler;
import main.shared.admin.AdminMarketModel;
import main.shared.av.AVDistrModel;
import main.shared.av.AVmtModel;

/**
 * Opens the persistence unit "co2" on a new in-memory database and fills it
 * as the first start of the program does; registers users and configures the
 * market through the services, as the client does.
 */
public class TestDB {

	public static void open() {
		Map<String, String> settings = new HashMap<String, String>();
		settings.put("javax.persistence.jdbc.url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
		settings.put("hibernate.hbm2ddl.auto", "create");
		DBEntityManager.emf = Persistence.createEntityManagerFactory("co2", settings);
		DBUtilAdmin util = new DBUtilAdmin();
		util.checkAdmin();
		util.closeConnection();
		// auction ids start anew with every database
		AuctionScheduler.scheduledItems.clear();
	}

	public static void close() {
		DBEntityManager.emf.close();
	}

	/** A request whose session logged in with the given login name (null: nobody). */
	public static HttpServletRequest request(String loginName) {
		final Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put(LoginServiceImpl.SESSION_USER, loginName);
		HttpSession session = mock(HttpSession.class);
		when(session.getAttribute(anyString())).thenAnswer(call -> attributes.get(call.getArgument(0)));
		doAnswer(call -> attributes.put(call.getArgument(0), call.getArgument(1))).when(session)
				.setAttribute(anyString(), any());
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getSession()).thenReturn(session);
		return request;
	}

	/** The servlet's next calls on this thread come with the request, as in a running server. */
	public static <T extends AbstractRemoteServiceServlet> T serve(T servlet, HttpServletRequest request) {
		ThreadLocal<HttpServletRequest> perThreadRequest = new ThreadLocal<HttpServletRequest>();
		perThreadRequest.set(request);
		try {
			Field field = AbstractRemoteServiceServlet.class.getDeclaredField("perThreadRequest");
			field.setAccessible(true);
			field.set(servlet, perThreadRequest);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return servlet;
	}

	public static <T extends AbstractRemoteServiceServlet> T loggedIn(T servlet, String loginName) {
		return serve(servlet, request(loginName));
	}

	public static long registerAV(String loginName) {
		LoginServiceImpl login = new LoginServiceImpl();
		login.registerAV("Anna", loginName, loginName + "@example.org", loginName, "pw");
		return login.getUser(loginName).getUserID();
	}

	/** Registers an MT of the AV and gives it permissions and money, as the AV's distribution does. */
	public static long registerMT(String loginName, long avID, int permissions, double balance) {
		LoginServiceImpl login = new LoginServiceImpl();
		login.registerMT("Max", loginName, loginName + "@example.org", loginName, "pw", avID);
		long id = login.getUser(loginName).getUserID();
		AVServiceImpl av = new AVServiceImpl();
		AVDistrModel model = av.getDistrModel(avID);
		for (AVmtModel mt : model.getUsers()) {
			if (mt.getUserID() == id) {
				mt.setPermissions(permissions);
				mt.setAccountBalance(balance);
			}
		}
		av.saveDistrModel(model);
		return id;
	}

	/** A market in kg CO2 that trades every day at the given time, from today on. */
	public static void configureMarket(int hour, int minute) {
		Calendar tradingTime = Calendar.getInstance();
		tradingTime.set(Calendar.HOUR_OF_DAY, hour);
		tradingTime.set(Calendar.MINUTE, minute);
		AdminServiceImpl admin = new AdminServiceImpl();
		AdminMarketModel model = admin.getMarketModel();
		model.setMarketName("CO2-Markt");
		model.setRessource("CO2");
		model.setRessourceUnit("kg");
		model.setCycleStartDate(new java.util.Date());
		model.setCycleDurationDays(30);
		model.setIterationDurationDay(1);
		model.setTradingTime(tradingTime.getTime());
		admin.saveMarketModel(model);
	}
}
