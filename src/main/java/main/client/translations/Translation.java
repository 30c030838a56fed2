/*
 * Declares every UI text as a GWT Constants method; GWT generates the implementation at compile
 * time and looks up each value under a property key equal to the method name in the locale's
 * properties files. The methods are grouped by the view that shows them, and views such as
 * AdminDistrView read them through General.translations. Renaming or removing a method changes its
 * key, so the properties files must change with it, and a key missing from the default file stops
 * the GWT compile.
 */
package main.client.translations;

import com.google.gwt.i18n.client.Constants;

public interface Translation extends Constants {
	//LoginView
	public String loginViewTitle();
	/**
	 * Login keys use a plain camel-case login prefix, unlike the view-and-underscore pattern that
	 * the trip groups below use.
	 */
	public String loginName();
	public String loginPassword();
	public String loginButtonText();
	public String loginUserNotExists();
	public String loginWrongPassword();

	//RegisterView
	public String registerViewTitle();
	/**
	 * Besides the form fields and two password entries, the register keys hold four role labels
	 * whose names parallel the four register methods of LoginService.
	 */
	public String registerFirstName();
	public String registerLastName();
	public String registerEmailAdress();
	public String registerLoginName();
	public String registerPasswordFirstTime();
	public String registerPasswordSecondTime();
	public String registerRole();
	public String registerRoleMT();
	public String registerRoleMTstV();
	public String registerRoleAV();
	public String registerRoleAgent();
	public String registerAV();
	public String registerMT();
	public String registerButton();
	public String registerMissingData();
	
	//MTBusinessTripView	
	public String mtBusinessTrip_title();
	/**
	 * One label per travel mode; each group below holds the texts of that mode's own view.
	 */
	public String mtBusinessTrip_auto();
	public String mtBusinessTrip_plane(); 
	public String mtBusinessTrip_train();
	
	//MTBusinessTripCarView
	public String mtBusinessCar_Title();
	/**
	 * Car texts cover route and date fields, preview and booking buttons, and one key for each car
	 * class from minicar to offroader.
	 */
	public String mtBusinessCar_start();
	public String mtBusinessCar_end();
	public String mtBusinessCar_Date();
	public String mtBusinessCar_previewButton();
	public String mtBusinessCar_carType();
	public String mtBusinessCar_PreviewTitle();
	public String mtBusinessCar_distance();
	public String mtBusinessCar_co2Consumption();
	public String mtBusinessCar_bookButton();
	public String mtBusinessCar_minicar();
	public String mtBusinessCar_kleinwagen();
	public String mtBusinessCar_kompaktklasse();
	public String mtBusinessCar_mittelklasse();
	public String mtBusinessCar_obereMittelklasse();
	public String mtBusinessCar_luxusklasse();
	public String mtBusinessCar_vans();
	public String mtBusinessCar_sportwagen();
	public String mtBusinessCar_cabrio();
	public String mtBusinessCar_offroader();
	/**
	 * Although its prefix is mtBusinessTrip, this key sits in the car group; its position in the
	 * interface has no effect on the key that is looked up.
	 */
	public String mtBusinessTrip_return();
	
	//MTBusinessTripTrainView
	public String mtBusinessTrain_title();
	public String mtBusinessTrain_trainTravel();
	public String mtBusinessTrain_trainTravelTo();

	//MTBusinessTripPlaneView
	public String mtBusinesPlane_title();
	/**
	 * Plane keys mix English and German suffixes; each suffix must match the properties file
	 * exactly, so keep it unchanged when editing.
	 */
	public String mtBusinessPlane_start();
	public String mtBusinessPlane_end();
	public String mtBusinessPlane_class();
	public String mtBusinessPlane_classBusiness();
	public String mtBusinessPlane_classEconomy();
	public String mtBusinessPlane_calculateFlightDistance();
	public String mtBusinessPlane_drawRouteButton();
	public String mtBusinessPlane_flightTravelTextEconomy();
	public String mtBusinessPlane_flightTravelTextBusiness();
	public String mtBusinessPlane_nach();
	public String mtBusinessPlane_startflughafen();
	public String mtBusinessPlane_endflughafen();
	public String mtBusinessPlane_flugpopup();
	public String mtBusinessPlane_distanz();
	public String mtBusinessPlane_flug();
	public String mtBusinessPlane_selektiert();
	public String mtBusinessPlane_verbrauch();
	public String mtBusinessPlane_startdatum();
	public String mtBusinessPlane_enddatum();
	public String mtBusinessPlane_flugverbindung();
	public String mtBusinessPlane_flightnumber();
	public String mtBusinessPlane_flighttype();

	//MTConsumptionOverviewView
	public String mtConsumptionOverview_title();
	public String mtConsumptionOverview_table_description();
	public String mtConsumptionOverview_table_Consumption();
	
	//MTTradeView
	public String mtTrade_title();
	/**
	 * Trade texts cover account figures, the two order buttons, both open-order tables with their
	 * column headers, and the popup titles and warning.
	 */
	public String mtTrade_availablePermissions();
	public String mtTrade_availablePermissionsDescr();
	public String mtTrade_currentAccountbalance();
	public String mtTrade_neededPermissions();
	public String mtTrade_lastTradingPrice();
	public String mtTrade_nextTradingTime();
	public String mtTrade_sellOrderButton();
	public String mtTrade_buyOrderButton();
	public String mtTrade_openSellOrders();
	public String mtTrade_openBuyOrders();
	public String mtTrade_headerOrderDate();
	public String mtTrade_headerAmount();
	public String mtTrade_headerPrice();
	public String mtTrade_headerExpirationDate();
	public String mtTrade_popupTitleSell();
	public String mtTrade_popupTitleBuy();
	public String mtTrade_sellWarning();

	//MTAuctionView
	public String mtAuction_title();
	
	//AdminMarketConfView
	public String adminMarketConf_Title();
	/**
	 * Market configuration texts: a title, an introduction and one label per setting that follows.
	 */
	public String adminMarketConf_Introduction();
	public String adminMarketConf_marketName();
	public String adminMarketConf_ressourceName();
	public String adminMarketConf_ressourceUnit();
	public String adminMarketConf_cylceStartDate();
	public String adminMarketConf_cycleDurationDays();
	public String adminMarketConf_iterationDurationDay();
	public String adminMarketConf_tradingTime();
	public String adminMarketConf_permissionsExpire();
	
	//AdminDistrView
	public String adminDistr_Title();
	/**
	 * AdminDistrView uses these for its title, its total and available labels, and the alert shown
	 * when the available count is negative.
	 */
	public String adminDistr_TotalDistrLabel();
	public String adminDistr_availablePermissionsLabel();
	public String adminDistr_warning();
	/**
	 * Despite the adminMarketConf prefix, these two keys are the column headers of
	 * AdminDistrView's AV table.
	 */
	public String adminMarketConf_headerAvName();
	public String adminMarketConf_headerPermissions();
	
	//AvDistrView
	public String avDistribution_title();
	public String avDistr_permissionsLeft();
	public String avDistribution_availablePermissions();
		
	//MenuView
	public String menuItemLogin();
	public String menuItemRegister();
	public String menuItemWelcome();
	public String mtOverviewItem();
	public String mtInsertCO2Item();
	public String mtConsumptionOverview();
	public String mtTradeItem();
	public String mtMarketOverviewItem();
	public String adminWelcomeItem();
	public String adminMarketConfItem();
	public String adminDistrItem();
	public String avDistrItem();
	
	/**
	 * These two keys follow the menu group without a section comment of their own.
	 */
	public String avDistrHeaderPermissions();
	public String avDistrHeaderAccount();
	
	//General
	public String pleaseChose();
	/**
	 * Shared texts used across views; AdminDistrView, for example, takes its save button label
	 * from save.
	 */
	public String welcome();
	public String save();
	public String cancel();
	public String delete();
	public String date();
	public String yes();
	public String no();
}
