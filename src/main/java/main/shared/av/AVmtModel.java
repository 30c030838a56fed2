/*
 * Serializable row of an AV's distribution: one MT with user id, names, permissions and account
 * balance; the view changes permissions and balance before saveMTPermissions stores them.
 */
package main.shared.av;

import java.io.Serializable;

/**
 * One row per MT of an AV, and the AV test edits permissions and balance on rows from
 * getDistrModel before handing the same objects to saveDistrModel.
 */
public class AVmtModel implements Serializable{
	private static final long serialVersionUID = -2719535367386870932L;

	private long userID;
	private String firstName;
	private String lastName;
	private int permissions;
	/**
	 * Held as a double, unlike the whole-number permissions, so that fractional balances can be
	 * carried.
	 */
	private double accountBalance;

	/**
	 * Fields stay 0 or null until they are set.
	 */
	public AVmtModel() {

	}

	/**
	 * The values are taken in field order: id, first name, last name, permissions and balance.
	 */
	public AVmtModel(long userID, String firstName, String lastName, int permissions, double accountBalance) {
		this.userID = userID;
		this.firstName = firstName;
		this.lastName = lastName;
		this.permissions = permissions;
		this.accountBalance = accountBalance;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public int getPermissions() {
		return permissions;
	}

	public void setPermissions(int permissions) {
		this.permissions = permissions;
	}

	public double getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(double accountBalance) {
		this.accountBalance = accountBalance;
	}
}
