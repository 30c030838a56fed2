package main.server;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.persistence.Persistence;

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
