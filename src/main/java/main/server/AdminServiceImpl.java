/*
 * Backs the administrator's GWT RPC screens. It lists each AV with name, permissions and ID, saves
 * permission distributions, and reads and saves the market configuration. It also starts a trading
 * run on demand. Each method creates its own DB helper and closes its connection before returning,
 * except trade, which uses none.
 */
package main.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.util.List;

import main.client.services.AdminService;
import main.server.db.Market;
import main.server.db.UserDAO;
import main.server.db.utils.DBUtil;
import main.server.db.utils.DBUtilAdmin;
import main.server.market.CallMarketNew;
import main.shared.admin.AdminAVmodel;
import main.shared.admin.AdminDistrModel;
import main.shared.admin.AdminMarketModel;

public class AdminServiceImpl extends RemoteServiceServlet implements
	AdminService {

    private static final long serialVersionUID = -6661663907079924709L;

    public AdminDistrModel getDistrModel() {
	DBUtil util = new DBUtil();
	try {
	    List<UserDAO> list = util.getAVs();
	    AdminDistrModel model = new AdminDistrModel();
	    for (UserDAO user : list) {
	        // The display name is first and last name joined by a single space.
	        AdminAVmodel av = new AdminAVmodel(user.getFirstName() + " "
			+ user.getLastName(), user.getAcccount().getPermissions(),
			user.getUserID());
	        model.addAV(av);
	    }
	    return model;
	} finally {
	    util.closeConnection();
	}
    }

    public void saveDistributions(AdminDistrModel model) {
	DBUtilAdmin util = new DBUtilAdmin();
	util.saveDistributions(model);
	util.closeConnection();
    }

    public AdminMarketModel getMarketModel() {
	DBUtilAdmin util = new DBUtilAdmin();
	try {
	    Market m = util.getMarket();
	    // Arguments follow the constructor's order: readiness, ID, name, resource, unit, cycle
	    // start, cycle length in days, iteration length in days, trading time and expiry flag.
	    AdminMarketModel model = new AdminMarketModel(m.isReady(), m
	    	.getMarketID(), m.getMarketName(), m.getRessource(), m
	    	.getResourceUnit(), m.getCycleStartDate(), m
	    	.getCycleDurationDays(), m.getIterationDurationDay(), m
	    	.getTradingTime(), m.isPermissionsExpire());
	    return model;
	} finally {
	    util.closeConnection();
	}
    }

    public void saveMarketModel(AdminMarketModel model) {
	DBUtilAdmin util = new DBUtilAdmin();
	util.saveMarketConfigurations(model);
	util.closeConnection();
    }

    @Override
    public String trade() {
	// A fresh CallMarketNew runs on every call, and the string it returns goes straight back to
	// the client.
	CallMarketNew market = new CallMarketNew();
	return market.run();
    }

}
