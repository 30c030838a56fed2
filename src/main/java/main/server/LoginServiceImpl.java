/*
 * Handles login, registration and user lookup over GWT RPC, and initMarket starts the server's
 * scheduled jobs. A successful checkLoginData stores the login name in the HTTP session under
 * SESSION_USER, and the export servlet compares requests against it. Registration resolves a role
 * by name and saves the user. For the MT and mtStV roles it also links the new user to a given
 * parent ID. Each method uses a fresh DB helper and closes its connection.
 */
package main.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.util.ArrayList;
import java.util.Date;

import main.client.general.RoleEnum;
import main.client.services.LoginService;
import main.server.db.AuctionItem;
import main.server.db.Market;
import main.server.db.Role;
import main.server.db.UserDAO;
import main.server.db.utils.DBEntityManager;
import main.server.db.utils.DBUtil;
import main.server.db.utils.DBUtilAdmin;
import main.server.db.utils.DBUtilMarket;
import main.server.market.AuctionScheduler;
import main.server.market.MarketScheduler;
import main.shared.RegisterModel;
import main.shared.UserModel;

@SuppressWarnings("serial")
public class LoginServiceImpl extends RemoteServiceServlet implements
	LoginService {

    /** The session attribute with the login name of the logged-in user. */
    public static final String SESSION_USER = "loginName";

    @Override
    public boolean checkLoginData(String name, String password) {
	DBUtil util = new DBUtil();
	// DBUtil.checkPassword compares the given password with the stored one for that name. The
	// connection is closed on both outcomes, and a failed check leaves the session as it was.
	if (DBUtil.checkPassword(password, util.getPasswordOfUser(name))) {
	    util.closeConnection();
	    // the other services take the user of the session
	    getThreadLocalRequest().getSession().setAttribute(SESSION_USER, name);
	    return true;
	}
	util.closeConnection();
	return false;
    }

    @Override
    public boolean checkUserExistence(String loginName) {
	DBUtil util = new DBUtil();
	boolean ok = util.checkUserExistence(loginName);
	util.closeConnection();
	return ok;
    }

    @Override
    public RegisterModel getRegisterModel() {
	RegisterModel model = new RegisterModel();
	DBUtil util = new DBUtil();
	model.setListOfAVs(util.getListOfAVs());
	model.setListOfMTs(util.getListOfMTs());
	util.closeConnection();
	return model;
    }

    private String escapeHtml(String html) {
	if (html == null) {
	    return null;
	}
	return html.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(
		">", "&gt;");
    }

    @Override
    public boolean registerMT(String firstName, String lastName, String email,
	    String loginName, String password, long avID) {
	DBUtil util = new DBUtil();
	Role role = util.getRole("MT");
	util.saveUser(firstName, lastName, loginName, email, password, role);
	// The association is saved after the user, keyed by the new login name and the chosen AV's ID.
	util.saveMT_AV_Association(loginName, avID);
	util.closeConnection();
	// Returns true on every path that completes.
	return true;
    }

    @Override
    public boolean registerMTstv(String firstName, String lastName,
	    String email, String loginName, String password, long mtID) {
	DBUtil util = new DBUtil();
	Role role = util.getRole("mtStV");
	util.saveUser(firstName, lastName, loginName, email, password, role);
	// This is the same association call as for an MT, but the second party is the given mtID
	// rather than an AV ID.
	util.saveMT_AV_Association(loginName, mtID);
	util.closeConnection();
	return true;
    }

    @Override
    public boolean registerAV(String firstName, String lastName, String email,
	    String loginName, String password) {
	DBUtil util = new DBUtil();
	Role role = util.getRole("AV");
	util.saveUser(firstName, lastName, loginName, email, password, role);
	util.closeConnection();
	return true;
    }

    @Override
    public boolean registerAgent(String firstName, String lastName,
	    String email, String loginName, String password) {
	DBUtil util = new DBUtil();
	Role role = util.getRole("agent");
	util.saveUser(firstName, lastName, loginName, email, password, role);
	util.closeConnection();
	return true;
    }

    @Override
    public UserModel getUser(String username) {
	DBUtil util = new DBUtil();
	UserDAO user = util.getUser(username);
	UserModel result = new UserModel();
	result.setUserID(user.getUserID());
	result.setFirstName(user.getFirstName());
	result.setLastName(user.getLastName());
	result.setEmailAdresse(user.getEmailAdresse());
	result.setLoginName(user.getLoginName());
	result.setActive(user.isActive());
	result.setAccountnr(user.getAcccount().getAccountID());
	// The role description is matched by exact, case-sensitive comparison. A description that
	// matches none of the five names leaves the model's role unset.
	String role = user.getRole().getDescription();
	if (role.equals("Administrator")) {
	    result.setRole(RoleEnum.admin);
	} else if (role.equals("AV")) {
	    result.setRole(RoleEnum.av);
	} else if (role.equals("MT")) {
	    result.setRole(RoleEnum.mt);
	} else if (role.equals("mtStV")) {
	    result.setRole(RoleEnum.mtstv);
	} else if (role.equals("Agent")) {
	    result.setRole(RoleEnum.agent);
	}
	util.closeConnection();
	return result;
    }

    @Override
    public void initMarket() {
	// The entity manager factory is set up first, ahead of every DB helper in this method.
	DBEntityManager.initEntityManagerFactory();
	System.out.println("---------Prepare Market timer--------");

	// Get Market scheduler for the marketplaces and initialize schedule's
	// timer
	DBUtilAdmin util = new DBUtilAdmin();
	util.checkAdmin();
	Market market = util.getMarket();
	// Market timers start only for a market flagged ready; otherwise only the auction timers below
	// are set up.
	if (market.isReady()) {
	    new MarketScheduler();
	    Date startDate = market.getCycleStartDate();
	    // The first run is the cycle start date with its hour and minute replaced by those of the
	    // trading time.
	    startDate.setHours(market.getTradingTime().getHours());
	    startDate.setMinutes(market.getTradingTime().getMinutes());
	    // The interval is the iteration length in days times 60 times 24, the minutes in a day, so
	    // 2 days give 2880.
	    MarketScheduler.schedule(startDate,
		    market.getIterationDurationDay() * 60 * 24);
	}
	util.closeConnection();

	System.out.println("---------Prepare Auction timers--------");

	// Get all open auctions and initalize all auction timers
	DBUtilMarket marketUtil = new DBUtilMarket();
	// Open auctions are loaded and the connection is closed before the schedulers are restored, so
	// no DB connection stays open during scheduling.
	ArrayList<AuctionItem> openAuctions = marketUtil.getOpenAuctions();
	marketUtil.closeConnection();
	AuctionScheduler auctionScheduler = new AuctionScheduler();
	auctionScheduler.backupSchedulers(openAuctions);

    }
}
