/*
 * Callback mirror of AdminService; GWT.create(AdminService.class) yields a proxy of this type, and
 * AdminDistrView calls saveDistributions through it and reacts in onSuccess or onFailure.
 */
package main.client.services;

import com.google.gwt.user.client.rpc.AsyncCallback;

import main.shared.admin.AdminDistrModel;
import main.shared.admin.AdminMarketModel;

public interface AdminServiceAsync {
	public void getDistrModel(AsyncCallback<AdminDistrModel> callback);
	public void saveDistributions(AdminDistrModel model, AsyncCallback<Void> callback);
	
	public void getMarketModel(AsyncCallback<AdminMarketModel> callback);
	public void saveMarketModel(AdminMarketModel model, AsyncCallback<Void> callback);
	
	public void trade(AsyncCallback<String> callback);
}
