/*
 * Serializable data object carrying the settings of one market: an existence flag, ID, name,
 * resource and unit, cycle start and length, iteration length, trading time and whether
 * permissions expire. It is filled either all at once through the ten-argument constructor or
 * field by field after the no-argument constructor, and neither path checks any value.
 */
package main.shared.admin;

import java.io.Serializable;
import java.util.Date;

/**
 * Model-Klasse, welches die Daten für das Market im Administrative enthält
 *
 */
public class AdminMarketModel implements Serializable{

	private static final long serialVersionUID = 6910503143624025696L;

	/**
	 * Defaults to false when the no-argument constructor is used, so an unfilled model reports
	 * that no market exists.
	 */
	private boolean marketExists;
	
	private long marketID;
	
	private String marketName;
	private String ressource;
	private String ressourceUnit;
	
	/**
	 * Dates are stored by reference: the model keeps the same Date objects it is given and hands
	 * them back, so changing one outside also changes it here.
	 */
	private Date cycleStartDate;
	/**
	 * Durations are plain ints with no range check; zero or negative values pass through
	 * unchanged.
	 */
	private int cycleDurationDays;
	private int iterationDurationDay;
	private Date tradingTime;
	
	private boolean permissionsExpire;

	public AdminMarketModel() {
		
	}

	/**
	 * Arguments map in order onto the fields, with id, start, cycleDuration and iterationDuration
	 * filling marketID, cycleStartDate, cycleDurationDays and iterationDurationDay.
	 */
	public AdminMarketModel (boolean marketExists, long id, String name, String ressource, String ressourceUnit, Date start, int cycleDuration, int iterationDuration, Date tradingTime, boolean permissionsExpire) {
		this.marketExists = marketExists;
		this.marketID = id;
		this.marketName = name;
		this.ressource = ressource;
		this.ressourceUnit = ressourceUnit;
		this.cycleStartDate = start;
		this.cycleDurationDays = cycleDuration;
		this.iterationDurationDay = iterationDuration;
		this.tradingTime = tradingTime;
		this.permissionsExpire = permissionsExpire;
	}

	public boolean isMarketExists() {
		return marketExists;
	}

	public void setMarketExists(boolean marketExists) {
		this.marketExists = marketExists;
	}

	public long getMarketID() {
		return marketID;
	}

	public void setMarketID(long marketID) {
		this.marketID = marketID;
	}

	public String getMarketName() {
		return marketName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public String getRessource() {
		return ressource;
	}

	public void setRessource(String ressource) {
		this.ressource = ressource;
	}

	public String getRessourceUnit() {
		return ressourceUnit;
	}

	public void setRessourceUnit(String ressourceUnit) {
		this.ressourceUnit = ressourceUnit;
	}

	public Date getCycleStartDate() {
		return cycleStartDate;
	}

	public void setCycleStartDate(Date cycleStartDate) {
		this.cycleStartDate = cycleStartDate;
	}

	public int getCycleDurationDays() {
		return cycleDurationDays;
	}

	public void setCycleDurationDays(int cycleDurationDays) {
		this.cycleDurationDays = cycleDurationDays;
	}

	public int getIterationDurationDay() {
		return iterationDurationDay;
	}

	public void setIterationDurationDay(int iterationDurationDay) {
		this.iterationDurationDay = iterationDurationDay;
	}

	public Date getTradingTime() {
		return tradingTime;
	}

	public void setTradingTime(Date date) {
		this.tradingTime = date;
	}

	public boolean isPermissionsExpire() {
		return permissionsExpire;
	}

	public void setPermissionsExpire(boolean permissionsExpire) {
		this.permissionsExpire = permissionsExpire;
	}

}// Ende class
