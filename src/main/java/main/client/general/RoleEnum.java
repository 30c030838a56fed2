package main.client.general;

/**
 * Enumeration to represent the role of the current user.
 * 
 *
 */
public enum RoleEnum {
	
	/**
	 * There are five roles: 
	 * Administrator
	 * Account Manager
	 * Marketplace Trader
	 * Market And Trade Supervisor
	 * and Agent
	 */
	admin,
	av,
	mt,
	mtstv,
	agent

}
