/*
 * RPC contract at the relative path AVService for loading an AV distribution model by user id and
 * saving it back.
 */
package main.client.services;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import main.shared.av.AVDistrModel;

@RemoteServiceRelativePath("AVService")
public interface AVService extends RemoteService {
	public AVDistrModel getDistrModel(long userId);
	public void saveDistrModel(AVDistrModel model);
}
