/*
 * Asynchronous mirror of LoginService; each call returns at once and its result arrives later in
 * the callback, with primitive and void results boxed as Boolean or Void.
 */
package main.client.services;

import com.google.gwt.user.client.rpc.AsyncCallback;

import main.shared.RegisterModel;
import main.shared.UserModel;

public interface LoginServiceAsync {
	/**
	 * Code that depends on the answer, such as continuing after a successful checkLoginData, must
	 * run inside onSuccess rather than after this call.
	 */
	public abstract void checkLoginData(String loginName, String password, AsyncCallback<Boolean> callback);
	public abstract void checkUserExistence(String loginName, AsyncCallback<Boolean> callback);
	
	public abstract void getRegisterModel(AsyncCallback<RegisterModel> callback);
	/**
	 * Parameters must stay in the same order as registerMT with the callback appended last, or GWT
	 * rejects the interface pair.
	 */
	public abstract void registerMT(String firstName, String lastName, String email, String loginName, String password, long avID, AsyncCallback<Boolean> callback);
	public abstract void registerMTstv(String firstName, String lastName, String email, String loginName, String password, long mtID, AsyncCallback<Boolean> callback);
	public abstract void registerAV(String firstName, String lastName, String email, String loginName, String password, AsyncCallback<Boolean> callback);
	public abstract void registerAgent(String firstName, String lastName, String email, String loginName, String password, AsyncCallback<Boolean> callback);
	
	public abstract void getUser(String loginName, AsyncCallback<UserModel> callback);
	
	public abstract void initMarket(AsyncCallback<Void> callback);
}
