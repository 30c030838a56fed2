/*
 * RPC contract under the path adminService for reading and saving the admin distribution and
 * market models, and for running trade, which answers with a string.
 */
package main.client.services;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import main.shared.admin.AdminDistrModel;
import main.shared.admin.AdminMarketModel;

@RemoteServiceRelativePath("adminService")
public interface AdminService extends RemoteService {
	public AdminDistrModel getDistrModel();
	public void saveDistributions(AdminDistrModel model);
	
	public AdminMarketModel getMarketModel();
	public void saveMarketModel(AdminMarketModel model);
	
	public String trade();
}
