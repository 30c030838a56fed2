/*
 * Serializable model for a trading view: lists of buy and sell orders plus available permissions,
 * account balance, resource name, needed permissions, last price, next trading time and permission
 * unit. Both constructors create empty order lists so addBuyOrder and addSellOrder work at once;
 * the four-argument one also fills permissions, resource name, balance and unit, while
 * neededPermissions, lastPrice and nextTradingTime stay at defaults until set.
 */
package main.shared.mtModels;

import java.io.Serializable;
import java.util.ArrayList;

public class MTTradeModel implements Serializable{
	private static final long serialVersionUID = 880451161693230216L;

	private ArrayList<BuyOrderModel> buyOrders;
	private ArrayList<SellOrderModel> sellOrders;

	/**
	 * Available permissions are an int while neededPermissions is a double, so mixing them in
	 * arithmetic promotes the int to double.
	 */
	private int availablePermissions;
	private double currentAccountBalance;

	private String ressourceName;
	private double neededPermissions;
	private double lastPrice;
	/**
	 * Held as already formatted text, not as a Date.
	 */
	private String nextTradingTime;

	private String permissionsUnit;

	public MTTradeModel(int permissions, String ressourceName, double currentAccBalance, String permissionsUnit) {
		this.availablePermissions = permissions;
		this.ressourceName = ressourceName;	
		buyOrders = new ArrayList<BuyOrderModel>();
		sellOrders = new ArrayList<SellOrderModel>();

		this.setCurrentAccountBalance(currentAccBalance);

		this.permissionsUnit = permissionsUnit;
	}

	/**
	 * Leaves every scalar field at zero or null; only the two order lists are created.
	 */
	public MTTradeModel() {buyOrders = new ArrayList<BuyOrderModel>();
	sellOrders = new ArrayList<SellOrderModel>();}


	/*
	 Setter Und Getter
	 */

	public ArrayList<BuyOrderModel> getBuyOrders() {
		return buyOrders;
	} 


	public void addBuyOrder(BuyOrderModel buyOrder) {
		buyOrders.add(buyOrder);
	}

	/**
	 * Replacing a list swaps the reference; passing null makes later addBuyOrder or addSellOrder
	 * calls throw NullPointerException.
	 */
	public void setBuyOrders(ArrayList<BuyOrderModel> buyOrders) {
		this.buyOrders = buyOrders;
	}

	public ArrayList<SellOrderModel> getSellOrders() {
		return sellOrders;
	}

	public void addSellOrder(SellOrderModel model) {
		sellOrders.add(model);
	}

	public void setSellOrders(ArrayList<SellOrderModel> sellOrders) {
		this.sellOrders = sellOrders;
	}

	public int getAvailablePermissions() {
		return availablePermissions;
	}

	public void setAvailablePermissions(int availablePermissions) {
		this.availablePermissions = availablePermissions;
	}

	public String getRessourceName() {
		return ressourceName;
	}

	public void setRessourceName(String ressourceName) {
		this.ressourceName = ressourceName;
	}

	public double getNeededPermissions() {
		return neededPermissions;
	}

	public void setNeededPermissions(double neededPermissions) {
		this.neededPermissions = neededPermissions;
	}

	public double getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}

	public String getNextTradingTime() {
		return nextTradingTime;
	}

	public void setNextTradingTime(String nextTradingTime) {
		this.nextTradingTime = nextTradingTime;
	}

	public double getCurrentAccountBalance() {
		return currentAccountBalance;
	}

	public void setCurrentAccountBalance(double currentAccountBalance) {
		this.currentAccountBalance = currentAccountBalance;
	}

	public String getPermissionsUnit() {
		return permissionsUnit;
	}

	public void setPermissionsUnit(String permissionsUnit) {
		this.permissionsUnit = permissionsUnit;
	}
}
