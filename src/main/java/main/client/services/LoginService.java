/*
 * RPC contract under the path login for checking credentials and name existence, fetching register
 * form data and users, registering accounts and initialising the market; results other than models
 * are plain booleans or nothing.
 */
package main.client.services;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import main.shared.RegisterModel;
import main.shared.UserModel;

@RemoteServiceRelativePath("login")
public interface LoginService extends RemoteService {
	public abstract boolean checkLoginData(String loginName, String password);
	public abstract boolean checkUserExistence(String loginName);
	
	public abstract RegisterModel getRegisterModel();
	/**
	 * The register methods share the same personal fields and differ only in the extra id:
	 * registerMT carries an AV id, registerMTstv an MT id, and the other two carry none.
	 */
	public abstract boolean registerMT(String firstName, String lastName, String email, String loginName, String password, long avID);
	public abstract boolean registerMTstv(String firstName, String lastName, String email, String loginName, String password, long mtID);
	public abstract boolean registerAV(String firstName, String lastName, String email, String loginName, String password);
	public abstract boolean registerAgent(String firstName, String lastName, String email, String loginName, String password);
	
	public abstract UserModel getUser(String loginName);
	
	public abstract void initMarket();
}
