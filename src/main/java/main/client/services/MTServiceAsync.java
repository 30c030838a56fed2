/*
 * Callback version of MTService; getTrainFactor's double is boxed as Double, and the void methods
 * take Void callbacks that receive null on success.
 */
package main.client.services;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Date;

import main.shared.mtModels.AuctionModel;
import main.shared.mtModels.MTTradeModel;
import main.shared.mtModels.MtConsumptionModel;
import main.shared.mtModels.TravelModel;
import main.shared.mtModels.TravelPlaneModel;

public interface MTServiceAsync {
	public void getTravelModel(AsyncCallback<TravelModel> callback);
	public void getTrainFactor(AsyncCallback<Double> callback);
	public void getPlaneModel(AsyncCallback<TravelPlaneModel> callback);
	public void saveConsumption(String description, int amount, Date consumptionDate, long userId, AsyncCallback<Void> callback);
	public void getConsumptionModel(long userId, AsyncCallback<MtConsumptionModel> callback);
	public void deleteConsumptionEntry(long id, AsyncCallback<Void> callback);
	public void loadMTTradeModel(String userName, AsyncCallback<MTTradeModel> callback);
	/**
	 * Must stay aligned with MTService.saveOrder parameter for parameter, with the callback
	 * appended; changing one interface without the other fails GWT's RPC validation.
	 */
	public void saveOrder(String userName, boolean sellOrder, int amount, double price, Date insertionDate, Date expirationDate, AsyncCallback<Void> callback);
	/**
	 * These two appear in the reverse order of MTService; GWT pairs methods by name and
	 * parameters, not by position, so the order does not matter.
	 */
	public void removeSellOrder(long id, AsyncCallback<Void> callback);
	public void removeBuyOrder(long id, AsyncCallback<Void> callback);
	public void getAuctionModel(String userName, AsyncCallback<AuctionModel> callback);
	public void saveAuction(String userName, String description, Date endDate, double startPrice, AsyncCallback<Void> callback);
	public void saveAuctionOffer(String userName, long auctionItemID, Date submissionDate, double biddingPrice, AsyncCallback<Void> callback);
}
