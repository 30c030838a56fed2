/*
 * Every screen the client can show; ViewController.changeState hands one of these to all three
 * panels.
 */
package main.client;

public enum ViewEnumeration {

	LOGIN, LOGOUT, REGISTER, WELCOME, WELCOME_ADMIN, WELCOME_AV, WELCOME_MTSTV,
	WELCOME_AGENT, WELCOME_MT, MT_insertBusinessTrip, MT_insertBusinessTripCar, MT_insertBusinessTripPlane,
	MT_insertBusinessTripTrain,  MT_ConsumptionOverview,MT_trade,
	
MT_marketOverview, MT_Auction, Admin_MarketConf, Admin_Distr, AV_Distribution
}
