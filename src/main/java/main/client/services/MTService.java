/*
 * RPC contract under the path mtService that supplies travel data for trip views and handles
 * consumption entries, trade orders and auctions.
 */
package main.client.services;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.Date;

import main.shared.mtModels.AuctionModel;
import main.shared.mtModels.MTTradeModel;
import main.shared.mtModels.MtConsumptionModel;
import main.shared.mtModels.TravelModel;
import main.shared.mtModels.TravelPlaneModel;

@RemoteServiceRelativePath("mtService")
public interface MTService extends RemoteService {
	public TravelModel getTravelModel();
	public double getTrainFactor();
	public TravelPlaneModel getPlaneModel();
	/**
	 * Consumption methods identify the user by a numeric id, while the trade and auction methods
	 * below take the login name, so callers must supply the matching form.
	 */
	public void saveConsumption(String description, int amount, Date consumptionDate, long userId);
	public MtConsumptionModel getConsumptionModel(long userId);
	public void deleteConsumptionEntry(long id);
	public MTTradeModel loadMTTradeModel(String userName);
	public void saveOrder(String userName, boolean sellOrder, int amount, double price, Date insertionDate, Date expirationDate);
	/**
	 * Buy and sell orders are removed through separate methods, each taking only the order's id.
	 */
	public void removeBuyOrder(long id);
	public void removeSellOrder(long id);
	public AuctionModel getAuctionModel(String userName);
	public void saveAuction(String userName, String description, Date endDate, double startPrice);
	public void saveAuctionOffer(String userName, long auctionItemID, Date submissionDate, double biddingPrice);
}
