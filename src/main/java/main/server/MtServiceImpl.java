package main.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import main.client.services.MTService;
import main.server.db.Airport;
import main.server.db.AuctionItem;
import main.server.db.AuctionOffer;
import main.server.db.BuyOrder;
import main.server.db.Consumption;
import main.server.db.Market;
import main.server.db.OrderMatch;
import main.server.db.SellOrder;
import main.server.db.UserDAO;
import main.server.db.utils.DBUtil;
import main.server.db.utils.DBUtilAdmin;
import main.server.db.utils.DBUtilMarket;
import main.server.market.AuctionScheduler;
import main.shared.mtModels.AirportModel;
import main.shared.mtModels.AuctionItemModel;
import main.shared.mtModels.AuctionModel;
import main.shared.mtModels.BuyOrderModel;
import main.shared.mtModels.ConsumptionModel;
import main.shared.mtModels.MTTradeModel;
import main.shared.mtModels.MtConsumptionModel;
import main.shared.mtModels.OwnedItemModel;
import main.shared.mtModels.SellOrderModel;
import main.shared.mtModels.TravelModel;
import main.shared.mtModels.TravelPlaneModel;

public class MtServiceImpl extends RemoteServiceServlet implements MTService {

	private static final long serialVersionUID = 5482476565446916395L;

	@Override
	public TravelModel getTravelModel() {
		TravelModel model = new TravelModel();
		
		DBUtil util = new DBUtil();
		model.setCarList(util.getCarList());
		util.closeConnection();
		
		return model;
	}

	@Override
	public double getTrainFactor() {
		return 1;
	}

	@Override
	public TravelPlaneModel getPlaneModel() {
		
		double emissionfactorEconomy = 0.38;
		double emissionfactorBusiness = 0.4;
		
		TravelPlaneModel model = new TravelPlaneModel();
		model.setEmissionFactorBusiness(emissionfactorBusiness);
		model.setEmissionFactorEconomy(emissionfactorEconomy);
		
		DBUtil util = new DBUtil();
		List<Airport> airports = util.getAirportList();
		util.closeConnection();
		
		for (Airport airport : airports) {
			AirportModel am = new AirportModel();
			am.setLatitude(airport.getLatitude());
			am.setLongitude(airport.getLongitude());
			
			String airportName = airport.getAirport_name() + " (" + airport.getIcao() + 
					"), " + airport.getCountry(); 
			
			model.addAirport(airportName, am);
		}

		return model;
	}

	@Override
	public void saveConsumption(String description, int amount,
			Date consumptionDate, long userID) {
		
		DBUtil util = new DBUtil();
		util.saveConsumption(description, amount, consumptionDate, userID);
		util.updateConsumptionAccount(userID, amount, false);
		util.closeConnection();
	}

	@Override
	public MtConsumptionModel getConsumptionModel(long userID) {
		
		DBUtilMarket marketutil = new DBUtilMarket();
		Market market = marketutil.getMarket();
		
		DBUtil util = new DBUtil();
		ArrayList<Consumption> consumptions = util.getConsumptionsOfUser(userID);
		MtConsumptionModel model = new MtConsumptionModel();
		
		//create Date Format
		DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		
		
		for (Consumption consumption : consumptions) {
			//convert Date
			String dateFormatted = format.format(consumption.getConsumptionDate());
			
			
			double cons = consumption.getAmount();
			cons = Math.round(cons * 100);
			cons = cons / 100;
			
			ConsumptionModel cmodel = new ConsumptionModel
					(consumption.getId(), consumption.getDescription(), (int)cons, 
					market.getResourceUnit() + " " + market.getRessource(), 
					consumption.getConsumptionDate(), dateFormatted, consumption.getAccount().getAccountID());
			
			model.addConsumption(cmodel);
		}
		marketutil.closeConnection();
		util.closeConnection();
		
		return model;
	}

	@Override
	public void deleteConsumptionEntry(long id) {
		DBUtil util = new DBUtil();
		util.deleteConsumption(id);
		util.closeConnection();
		
	}
	
	@Override
	public MTTradeModel loadMTTradeModel(String username) {
		
		DBUtilAdmin adminUtil = new DBUtilAdmin();
		DBUtil util = new DBUtil();

		UserDAO user = util.getUser(username);
		
		MTTradeModel model = new MTTradeModel(user.getAcccount().getPermissions(), 
				adminUtil.getMarket().getRessource(), user.getAcccount().getAccountBalance(), 
				adminUtil.getMarket().getResourceUnit());
		
		
		//fill all sell orders of user
		
		ArrayList<SellOrder> sellOrders = util.getSellOrders(user.getAcccount());
		Format format = new SimpleDateFormat("dd.MM.yyyy");
		
		for (SellOrder sellOrder : sellOrders) {
			
			//only add sell orders that are still open
			if(sellOrder.isOpen()){
				SellOrderModel order = new SellOrderModel(sellOrder.getId(), sellOrder.getExpirationDate(),
					sellOrder.getSubmissionDate(), sellOrder.getPrice(), sellOrder.getAmount());
			
				order.setSubmissionDateString(format.format(sellOrder.getSubmissionDate()));
				order.setExpirationDateString(format.format(sellOrder.getExpirationDate()));
				model.addSellOrder(order);
			}
			
		}
		
		//fill all buy orders of user
		ArrayList<BuyOrder> buyOrders = util.getBuyOrders(user.getAcccount());
		for(BuyOrder buyOrder : buyOrders){
			//only add buy orders that are still open
			if(buyOrder.isOpen()){
				BuyOrderModel order = new BuyOrderModel(buyOrder.getId(), buyOrder.getExpirationDate(), 
					buyOrder.getSubmissionDate(), buyOrder.getPrice(), buyOrder.getAmount());
			
				order.setSubmissionDateString(format.format(buyOrder.getSubmissionDate()));
				order.setExpirationDateString(format.format(buyOrder.getExpirationDate()));
				model.addBuyOrder(order);
			}
		}
		
		//find last price
		DBUtilMarket marketUtil = new DBUtilMarket();
		OrderMatch match = marketUtil.getLastOrderMatch();
		marketUtil.closeConnection();
		
		if(match==null)
		{
			model.setLastPrice(0);
		}
		else
		{
			model.setLastPrice(match.getPrice());
		}
		
		//put consumption sum to the model
		ArrayList<Consumption> consumptions = util.getConsumptionsOfUser(user.getUserID());
		
		double consumptionCounter = 0;
		for (Consumption consumption : consumptions) {
			consumptionCounter += consumption.getAmount();
		}
		//cut decimal places
		consumptionCounter = Math.round(consumptionCounter * 100);
		consumptionCounter = consumptionCounter / 100;
		
		//set consumption counter in model
		model.setNeededPermissions(consumptionCounter);
		
		//set next trading time in model
		Market market = adminUtil.getMarket();
		model.setNextTradingTime(getNextTradingTime(new Date(market.getCycleStartDate().getTime()), 
				market.getTradingTime(), 
				market.getIterationDurationDay() * 60 * 24));
		
		adminUtil.closeConnection();
		util.closeConnection();
		
		return model;
	}

	@Override
	public void saveOrder(String username, boolean sellOrder, int amount,
			double price, Date insertionDate, Date expirationDate) {
		
		checkSessionUser(username);
		DBUtil util = new DBUtil();
		
		if(sellOrder)
		{
			util.saveSellOrder(username, amount, price, insertionDate, expirationDate);
		}
		else
		{
			util.saveBuyOrder(username, amount, price, insertionDate, expirationDate);
		}
		
		util.closeConnection();
	}

	@Override
	public void removeBuyOrder(long id) {
		
		DBUtil util = new DBUtil();
		//only the orders of the session's user
		for (BuyOrder order : util.getBuyOrders(util.getUser(getSessionUser()).getAcccount())) {
			if (order.getId() == id) util.removeBuyOrder(id);
		}
		util.closeConnection();
		
	}

	@Override
	public void removeSellOrder(long id) {
		
		DBUtil util = new DBUtil();
		//only the orders of the session's user
		for (SellOrder order : util.getSellOrders(util.getUser(getSessionUser()).getAcccount())) {
			if (order.getId() == id) util.removeSellOrder(id);
		}
		util.closeConnection();
	}
	
	/**
	 * The login name that the session logged in with (LoginServiceImpl.checkLoginData).
	 */
	private String getSessionUser() {
		return (String) getThreadLocalRequest().getSession().getAttribute(LoginServiceImpl.SESSION_USER);
	}
	
	private void checkSessionUser(String username) {
		if (!username.equals(getSessionUser())) {
			throw new SecurityException("not logged in as " + username);
		}
	}
	
	private String getNextTradingTime(Date firstTime, Date tradingTime, long periodMinutes){
		
		Date now = new Date();
		
		//set trading hours/minutes
		firstTime.setHours(tradingTime.getHours());
		firstTime.setMinutes(tradingTime.getMinutes());
		
		//find next trading date (a market that is not configured yet has no period)
		while(periodMinutes > 0 && firstTime.before(now)){
			firstTime.setTime(firstTime.getTime() + (periodMinutes * 1000 * 60));
		}
		
		//convert next trading date to a String (to transfer it to the client) 
		DateFormat format = new SimpleDateFormat("HH:mm - dd.MM.yyyy");
		return format.format(firstTime);
	}
	
	@Override
	public AuctionModel getAuctionModel(String username) {
		
		AuctionModel auctionModel = new AuctionModel();
		
		
		
		DBUtilMarket marketUtil = new DBUtilMarket();
		DBUtil util = new DBUtil();
		
		ArrayList<AuctionOffer> offers = marketUtil.getAuctionOffers();
		
		ArrayList<AuctionItem> openItems = marketUtil.getOpenAuctions();
		ArrayList<AuctionItemModel> openItemsModels = new ArrayList<AuctionItemModel>();
		
		//create Date Format
		DateFormat format = new SimpleDateFormat("HH:mm - dd.MM.yyyy", Locale.GERMANY);
		
		//get Open auction items (not to sell) and put them in a ItemModel
		for (AuctionItem auctionItem : openItems) {
			AuctionItemModel model = new AuctionItemModel();
			
			int numberOfBids = 0;
			double highestPrice = auctionItem.getStartPrice();
			
			//get the number of bids on the item
			for (AuctionOffer offer : offers) {
				if(auctionItem.getId() == offer.getAuctionItem().getId()){
					numberOfBids++;
					
					//the price of the last matching bid is taken as the highest price
					highestPrice = offer.getBiddingPrice();
				}
			}
			
			//format date and put to model
			model.setAuctionEnd(format.format(auctionItem.getEndTime()));
			model.setDescription(auctionItem.getDescription());
			model.setNumberOfBids(numberOfBids);
			model.setLastPrice(highestPrice);
			model.setMinPrice(auctionItem.getStartPrice());
			model.setId(auctionItem.getId());
			
			//add item model to list of items
			openItemsModels.add(model);
		}
		
		auctionModel.setAuctionItems(openItemsModels);
		
		/*
		 * now put all own offered auctionItems in the model
		 * 
		 */

		UserDAO user = util.getUser(username);
		ArrayList<AuctionItem> userAuctions = marketUtil.getMyAuctions(username);
		ArrayList<AuctionItemModel> ownAuctions = new ArrayList<AuctionItemModel>();
		
		
		//get the user's auction items and put them in the model
		for (AuctionItem auctionItem : userAuctions) {
			
			AuctionItemModel model = new AuctionItemModel();
			
			//count bids and get latest price
			int numberOfBids = 0;
			double highestPrice = auctionItem.getStartPrice();
			
			//get the number of bids on the item
			for (AuctionOffer offer : offers) {
				//check if the bid is for the current auction item AND also check if the item is owned by the current user
				//because the services returns all offers, not only the own offered items
				if(auctionItem.getId() == offer.getAuctionItem().getId() && 
						auctionItem.getOwner().getUserID() == user.getUserID()){
					numberOfBids++;
					
					//the price of the last matching bid is taken as the highest price
					highestPrice = offer.getBiddingPrice();
				}
			}
			
			//set values of model
			model.setDescription(auctionItem.getDescription());
			model.setNumberOfBids(numberOfBids);
			model.setLastPrice(highestPrice);
			model.setMinPrice(auctionItem.getStartPrice());
			model.setId(auctionItem.getId());
			model.setSold(auctionItem.isSold());
			
			//format date and put to model
			model.setAuctionEnd(format.format(auctionItem.getEndTime()));
			
			//"Store" the buyer name if the item is sold
			if(auctionItem.isSold()){
				model.setOwner(auctionItem.getBuyer().getFirstName()
					+ " " + auctionItem.getBuyer().getLastName());
				
			}
			
			//Add the item to the models list
			ownAuctions.add(model);
		}		
		auctionModel.setMyAuctions(ownAuctions);
		
		
		//get all auction items that are owned by the user (but offered by others) and put them in a list
		ArrayList<AuctionItem> ownedItems = marketUtil.getOwnedAuctionItems(username);
		
		ArrayList<OwnedItemModel> ownedItemModel = new ArrayList<OwnedItemModel>();
		
		//fill model with owned items
		for (AuctionItem auctionItem : ownedItems) {
			String seller = auctionItem.getOwner().getFirstName() + " " + auctionItem.getOwner().getLastName();
			OwnedItemModel model = new OwnedItemModel(auctionItem.getDescription(), 
					auctionItem.getId(), format.format(auctionItem.getEndTime()),
					seller);
			
			ownedItemModel.add(model);
		}
		
		//put owned items in model
		auctionModel.setOwnedItems(ownedItemModel);
		
		auctionModel.setCurrentBalance(user.getAcccount().getAccountBalance());
		
		util.closeConnection();
		marketUtil.closeConnection();
		
		return auctionModel;
	}

	@Override
	public void saveAuction(String username, String description, Date endDate,
			double startPrice) {
		
		/*
		 * returns the saved auction item with id; this is needed to add the auction to the Auction Scheduler!
		 */
		checkSessionUser(username);
		DBUtilMarket utilMarket = new DBUtilMarket();
		DBUtil util = new DBUtil();
		
		
		AuctionItem auction = utilMarket.saveAuction(username, description, endDate, startPrice, util.getUser(username));
		util.closeConnection();
		utilMarket.closeConnection();
		
		
		//after inserting the auction, inform the scheduler for execution:
		AuctionScheduler scheduler = new AuctionScheduler();
		
		
		scheduler.addNewAuction(endDate, auction.getId());
		
		
	}

	@Override
	public void saveAuctionOffer(String username, long auctionItemID,
			Date submissionDate, double biddingPrice) {
		
		checkSessionUser(username);
		DBUtilMarket marketUtil = new DBUtilMarket();
		DBUtil util = new DBUtil();
		
		marketUtil.saveAuctionOffer(util.getUser(username), biddingPrice, auctionItemID, submissionDate);
		util.closeConnection();
		marketUtil.closeConnection();
		
	}
}
