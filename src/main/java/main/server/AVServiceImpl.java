/*
 * Serves the AV distribution screen over GWT RPC. It reads an AV and that AV's MTs from the
 * database into a model of permissions and balances, and writes edited MT permissions back. Each
 * call creates its own DB helper and closes its connection before returning.
 */
package main.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.util.ArrayList;

import main.client.services.AVService;
import main.server.db.UserDAO;
import main.server.db.utils.DBUtilAV;
import main.shared.av.AVDistrModel;
import main.shared.av.AVmtModel;

public class AVServiceImpl extends RemoteServiceServlet implements AVService {

	private static final long serialVersionUID = -6661663907079924709L;

	   @Override
	public AVDistrModel getDistrModel(long avID) {
		DBUtilAV util = new DBUtilAV();
		try {
			UserDAO avUser = util.getAV(avID);
			ArrayList<UserDAO> users = util.getMTofAV(avUser);
			AVDistrModel model = new AVDistrModel();
			// The AV's own account permissions become the pool shown as available for
			// distribution.
			model.setAvailablePermissions(avUser.getAcccount().getPermissions());
			// create mt model and write to avdistrmodel
			for (UserDAO userDAO : users) {
				// Each MT row carries ID, first and last name, permission count and balance, taken
				// from that user's account.
				AVmtModel user = new AVmtModel(userDAO.getUserID(), userDAO.getFirstName(), userDAO.getLastName(), userDAO.getAcccount().getPermissions(), userDAO.getAcccount().getAccountBalance());
				model.addUser(user);
			}
			return model;
		} finally {
			// Runs on the return path and on any exception from the lookups, so the connection is
			// released either way.
			util.closeConnection();
		}
	}

	@Override
	public void saveDistrModel(AVDistrModel model) {
		DBUtilAV util = new DBUtilAV();
		util.saveMTPermissions(model);
		util.closeConnection();
	}
}
