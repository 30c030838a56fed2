/*
 * Builds the left-hand menu for the current view. Each call to changeNavigationPanel clears the
 * item panel and adds a small spacer. It then builds a fresh set of login, MT, admin or AV items
 * and styles as active each item whose view equals the requested one. Item labels come from
 * General.translations, so General.init must run before this panel is created. The constructor
 * opens with the login menu.
 */
package main.client.navigation;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;

import java.util.ArrayList;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.general.General;

/**
 * This class contains all menus that are needed for this application
 * Only the belonging menu will be shown for the current view
 * 
 *
 */
public class NavigationPanel extends VerticalPanel{
	
	private ViewController controller;
	
	private VerticalPanel itemPanel;
	
	private NavigationItem loginItem, registerItem, logoutItem;
	
	private NavigationItem mtWelcomeItem, mtInsertCO2ConsumptionItem,
		mtConsumptionOverviewItem,mtTradeItem, mtMarketOverviewItem, mtAuctionItem;
	
	private NavigationItem adminWelcomeItem, adminMarketConfItem, adminDistrItem;
	
	private NavigationItem avWelcomeItem, avDistrubtionItem;
	
	private ArrayList<NavigationItem> currentItems;
	
	private NavigationItem welcome;
	
	
	public NavigationPanel(ViewController controller)
	{
		this.controller = controller;
		
		this.setSize("200px", "500px");
		this.setStylePrimaryName("dave-navigationPanel");
		
		
		itemPanel = new VerticalPanel();
		itemPanel.setWidth("150px");
		
		add(itemPanel);
		
		// The panel starts on the login menu, with the Login item styled as active.
		changeNavigationPanel(ViewEnumeration.LOGIN);
		
		
		
	}
	
	public void changeNavigationPanel(ViewEnumeration view)
	{
		// Items are rebuilt on every call instead of reused, so clearing first keeps earlier sets
		// from piling up below the spacer.
		itemPanel.clear();
		
		VerticalPanel emptyPanel = new VerticalPanel();
		emptyPanel.setHeight("10px");
		emptyPanel.add(new Label(""));
		
		itemPanel.add(emptyPanel);
		
		// A new list is created so that only the items of the set built below are styled by
		// setActiveNavigationItem.
		currentItems = new ArrayList<NavigationItem>();
		
		switch(view)
		{   
			
			
			case LOGIN: initLoginPanels(ViewEnumeration.LOGIN); break;
			
			// No item carries the LOGOUT view, so LOGOUT shows the login menu with Login marked
			// active.
			case LOGOUT: initLoginPanels(ViewEnumeration.LOGIN); break;
			
			case REGISTER: initLoginPanels(ViewEnumeration.REGISTER); break;
			
			case WELCOME_ADMIN: initAdminPanels(view); break;
			
			case WELCOME_AV: initAVPanels(view); break;
			
			case WELCOME_MT: initMTPanels(ViewEnumeration.WELCOME_MT); break;
			
			// The car, plane and train sub-views use the MT menu, but no MT item carries those
			// views, so every item ends up inactive. For example, MT_insertBusinessTripCar matches
			// none of the six listed items.
			case MT_insertBusinessTrip: initMTPanels(ViewEnumeration.MT_insertBusinessTrip); break;
			case MT_insertBusinessTripCar: initMTPanels(ViewEnumeration.MT_insertBusinessTripCar);break;
			
			case MT_insertBusinessTripPlane: initMTPanels(ViewEnumeration.MT_insertBusinessTripPlane);break;
			
			case MT_insertBusinessTripTrain: initMTPanels(ViewEnumeration.MT_insertBusinessTripTrain);break;
			
			case MT_ConsumptionOverview: initMTPanels(ViewEnumeration.MT_ConsumptionOverview); break;
			
			case MT_trade: initMTPanels(ViewEnumeration.MT_trade); break;
			
			case MT_marketOverview: initMTPanels(ViewEnumeration.MT_marketOverview); break;
			
			case MT_Auction: initMTPanels(ViewEnumeration.MT_Auction); break;
			
			case Admin_MarketConf: initAdminPanels(view); break;
			
			case Admin_Distr: initAdminPanels(view); break;
			
			case AV_Distribution: initAVPanels(view); break;
			
			// default case is represented by the welcome view of a MT 
			default: initMTPanels(ViewEnumeration.WELCOME_MT);break;
		
		}
		
		
	}
	
	/**
	 * The argument only decides which of the two items is highlighted; both items are always
	 * shown.
	 */
	private void initLoginPanels(ViewEnumeration view)
	{
		loginItem = new NavigationItem(General.translations.menuItemLogin(), controller,ViewEnumeration.LOGIN);
		registerItem = new NavigationItem(General.translations.menuItemRegister(), controller, ViewEnumeration.REGISTER);
	
		
		currentItems.add(loginItem);
		currentItems.add(registerItem);
		
		
		itemPanel.add(loginItem);
		itemPanel.add(registerItem);
		
		setActiveNavigationItem(view);

	}
	
  private void initMTPanels(ViewEnumeration view)
  {
	  mtWelcomeItem = new NavigationItem(General.translations.mtOverviewItem(), controller, ViewEnumeration.WELCOME_MT);
      mtInsertCO2ConsumptionItem = new NavigationItem(General.translations.mtInsertCO2Item(), controller, ViewEnumeration.MT_insertBusinessTrip);
      mtConsumptionOverviewItem = new NavigationItem(General.translations.mtConsumptionOverview(), controller, ViewEnumeration.MT_ConsumptionOverview);
      mtTradeItem = new NavigationItem(General.translations.mtTradeItem(), controller, ViewEnumeration.MT_trade);
      mtMarketOverviewItem = new NavigationItem(General.translations.mtMarketOverviewItem(), controller, ViewEnumeration.MT_marketOverview);
      mtAuctionItem = new NavigationItem(General.translations.mtAuction_title(),controller, ViewEnumeration.MT_Auction);
      
      // The logout label is fixed text, not a translation, and a click sends LOGIN to the
      // controller.
      logoutItem = new NavigationItem("Logout", controller,ViewEnumeration.LOGIN);
     

      // Highlighting only scans currentItems. An item placed on the panel but left out of this
      // list would keep the active style it gets in its constructor.
      currentItems.add(mtWelcomeItem);
      currentItems.add(mtInsertCO2ConsumptionItem);
      currentItems.add(mtConsumptionOverviewItem);
      currentItems.add(mtTradeItem);
      currentItems.add(mtAuctionItem);
      currentItems.add(logoutItem);
      
      
      itemPanel.add(mtWelcomeItem);
      itemPanel.add(mtInsertCO2ConsumptionItem);
      itemPanel.add(mtConsumptionOverviewItem);
      itemPanel.add(mtTradeItem);
      itemPanel.add(mtAuctionItem);
      itemPanel.add(logoutItem);
      
      setActiveNavigationItem(view);
  }
  
  private void initAdminPanels(ViewEnumeration view)
  {
	  adminWelcomeItem = new NavigationItem(General.translations.adminWelcomeItem(), controller, ViewEnumeration.WELCOME_ADMIN);
      adminMarketConfItem = new NavigationItem(General.translations.adminMarketConfItem(), controller, ViewEnumeration.Admin_MarketConf);
      adminDistrItem = new NavigationItem(General.translations.adminDistrItem(), controller, ViewEnumeration.Admin_Distr);
      
      logoutItem = new NavigationItem("Logout", controller,ViewEnumeration.LOGIN);
     

      currentItems.add(adminWelcomeItem);
      currentItems.add(adminMarketConfItem);
      currentItems.add(adminDistrItem);
      currentItems.add(logoutItem);
      
      
      itemPanel.add(adminWelcomeItem);
      itemPanel.add(adminMarketConfItem);
      itemPanel.add(adminDistrItem);
      itemPanel.add(logoutItem);
      
      setActiveNavigationItem(view);
	  
	  
  }
  
  private void initAVPanels(ViewEnumeration view)
  {
	  avWelcomeItem = new NavigationItem(General.translations.welcome(), controller, ViewEnumeration.WELCOME_AV);
      avDistrubtionItem = new NavigationItem(General.translations.avDistrItem(), controller, ViewEnumeration.AV_Distribution);
      
      logoutItem = new NavigationItem("Logout", controller,ViewEnumeration.LOGIN);
     

      currentItems.add(avWelcomeItem);
      currentItems.add(avDistrubtionItem);
      currentItems.add(logoutItem);
      
      
      itemPanel.add(avWelcomeItem);
      itemPanel.add(avDistrubtionItem);
      itemPanel.add(logoutItem);
      
      setActiveNavigationItem(view);
	  
	  
  }
  
  /**
   * Each item in the list gets exactly one of the two styles. For example, with WELCOME_ADMIN the
   * admin welcome item becomes active and the other three become inactive. A view that no item
   * carries leaves every item inactive.
   */
  private void setActiveNavigationItem(ViewEnumeration activeItem)
  {
	  for(NavigationItem item : currentItems)
	  {
		if(item.getView().equals(activeItem))
		{
			item.setActive();
		}
		else
		{
			item.setInactive();
		}
	  }
	 
  }

}
