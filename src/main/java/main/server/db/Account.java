package main.server.db;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The Class Account represents an account of a person with permissions and money.
 * 
 */
@Entity
@Table(name = "Account")
public class Account {

	/** The account id. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long accountID;

	/** The permissions in TCO2 of an user. */
	private int permissions;

	/** The account balance. */
	private double accountBalance;

	/**
	 * Gets the account id.
	 * 
	 * @return the account id
	 */
	public long getAccountID() {
		return accountID;
	}

	/**
	 * Sets the account id.
	 * 
	 * @param accountID
	 *            the new account id
	 */
	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	/**
	 * Gets the permissions.
	 * 
	 * @return the permissions
	 */
	public int getPermissions() {
		return permissions;
	}

	/**
	 * Sets the permissions.
	 * 
	 * @param permissions
	 *            the new permissions
	 */
	public void setPermissions(int permissions) {
		this.permissions = permissions;
	}

	/**
	 * Gets the account balance.
	 * 
	 * @return the account balance
	 */
	public double getAccountBalance() {
		return accountBalance;
	}

	/**
	 * Sets the account balance.
	 * 
	 * @param accountBalance
	 *            the new account balance
	 */
	public void setAccountBalance(double accountBalance) {
		this.accountBalance = accountBalance;
	}
}
