package main.server.db;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The Class Market represents the market with date definitions.
 * 
 */
@Entity
@NamedQueries(@NamedQuery(name = "Market.getMarket", query = "Select m FROM Market m"))
@Table(name = "Market")
public class Market {

	/** The market id. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long marketID;

	/** Indicates, if the market is ready. */
	private boolean ready;

	/** The market name. */
	private String marketName;

	/** The resource. */
	private String ressource;

	/** The resource unit. */
	private String resourceUnit;

	/** The cycle start date. */
	private Date cycleStartDate;

	/** The cycle duration days. */
	private int cycleDurationDays;

	/** The iteration duration day. */
	private int iterationDurationDay; // In days

	/** The trading time. */
	private Date tradingTime;

	/**
	 * Indicates, whether the permissions of all consumption accounts will be
	 * expired at the next market cycle.
	 */
	private boolean permissionsExpire;

	/**
	 * Instantiates a new market.
	 */
	public Market() {
	}

	/**
	 * Instantiates a new market.
	 * 
	 * @param ready
	 *            the ready
	 * @param marketName
	 *            the market name
	 * @param ressource
	 *            the ressource
	 * @param resourceUnit
	 *            the resource unit
	 * @param cycleStartDate
	 *            the cycle start date
	 * @param cycleDurationDays
	 *            the cycle duration days
	 * @param iterationDurationDay
	 *            the iteration duration day
	 * @param tradingTime
	 *            the trading time
	 * @param permissionsExpire
	 *            the permissions expire
	 */
	public Market(boolean ready, String marketName, String ressource,
			String resourceUnit, Date cycleStartDate, int cycleDurationDays,
			int iterationDurationDay, Date tradingTime, boolean permissionsExpire) {
		this.ready = ready;
		this.marketName = marketName;
		this.ressource = ressource;
		this.resourceUnit = resourceUnit;
		this.cycleStartDate = cycleStartDate;
		this.cycleDurationDays = cycleDurationDays;
		this.iterationDurationDay = iterationDurationDay;
		this.tradingTime = tradingTime;
		this.permissionsExpire = permissionsExpire;
	}

	/**
	 * Gets the market id.
	 * 
	 * @return the market id
	 */
	public long getMarketID() {
		return marketID;
	}

	/**
	 * Sets the market id.
	 * 
	 * @param marketID
	 *            the new market id
	 */
	public void setMarketID(long marketID) {
		this.marketID = marketID;
	}

	/**
	 * Checks if is ready.
	 * 
	 * @return true, if is ready
	 */
	public boolean isReady() {
		return ready;
	}

	/**
	 * Sets the ready.
	 * 
	 * @param ready
	 *            the new ready
	 */
	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Gets the market name.
	 * 
	 * @return the market name
	 */
	public String getMarketName() {
		return marketName;
	}

	/**
	 * Sets the market name.
	 * 
	 * @param marketName
	 *            the new market name
	 */
	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	/**
	 * Gets the resource.
	 * 
	 * @return the resource
	 */
	public String getRessource() {
		return ressource;
	}

	/**
	 * Sets the ressource.
	 * 
	 * @param ressource
	 *            the new ressource
	 */
	public void setRessource(String ressource) {
		this.ressource = ressource;
	}

	/**
	 * Gets the resource unit.
	 * 
	 * @return the resource unit
	 */
	public String getResourceUnit() {
		return resourceUnit;
	}

	/**
	 * Sets the resource unit.
	 * 
	 * @param resourceUnit
	 *            the new resource unit
	 */
	public void setResourceUnit(String resourceUnit) {
		this.resourceUnit = resourceUnit;
	}

	/**
	 * Gets the cycle start date.
	 * 
	 * @return the cycle start date
	 */
	public Date getCycleStartDate() {
		return cycleStartDate;
	}

	/**
	 * Sets the cycle start date.
	 * 
	 * @param cycleStartDate
	 *            the new cycle start date
	 */
	public void setCycleStartDate(Date cycleStartDate) {
		this.cycleStartDate = cycleStartDate;
	}

	/**
	 * Gets the cycle duration days.
	 * 
	 * @return the cycle duration days
	 */
	public int getCycleDurationDays() {
		return cycleDurationDays;
	}

	/**
	 * Sets the cycle duration days.
	 * 
	 * @param cycleDurationDays
	 *            the new cycle duration days
	 */
	public void setCycleDurationDays(int cycleDurationDays) {
		this.cycleDurationDays = cycleDurationDays;
	}

	/**
	 * Gets the iteration duration (day).
	 * 
	 * @return the iteration duration (day)
	 */
	public int getIterationDurationDay() {
		return iterationDurationDay;
	}

	/**
	 * Sets the iteration duration day.
	 * 
	 * @param iterationDurationDay
	 *            the new iteration duration day
	 */
	public void setIterationDurationDay(int iterationDurationDay) {
		this.iterationDurationDay = iterationDurationDay;
	}

	/**
	 * Gets the trading time.
	 * 
	 * @return the trading time
	 */
	public Date getTradingTime() {
		return tradingTime;
	}

	/**
	 * Sets the trading time.
	 * 
	 * @param tradingTime
	 *            the new trading time
	 */
	public void setTradingTime(Date tradingTime) {
		this.tradingTime = tradingTime;
	}

	/**
	 * Checks if is permissions expire.
	 * 
	 * @return true, if is permissions expire
	 */
	public boolean isPermissionsExpire() {
		return permissionsExpire;
	}

	/**
	 * Sets the permissions expire.
	 * 
	 * @param permissionsExpire
	 *            the new permissions expire
	 */
	public void setPermissionsExpire(boolean permissionsExpire) {
		this.permissionsExpire = permissionsExpire;
	}
}
