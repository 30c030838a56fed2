/*
 * Asynchronous counterpart of AVService: the same calls, with results delivered to an
 * AsyncCallback instead of returned.
 */
package main.client.services;

import com.google.gwt.user.client.rpc.AsyncCallback;

import main.shared.av.AVDistrModel;

public interface AVServiceAsync {
	public void getDistrModel(long userId, AsyncCallback<AVDistrModel> callback);
	public void saveDistrModel(AVDistrModel model, AsyncCallback<Void> callback);
}
