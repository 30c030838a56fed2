/*
 * Serializable data object for one logged-in user: id, names, e-mail, login name, active flag,
 * account number and role, filled by LoginServiceImpl.getUser and read by ViewController.
 */
package main.shared;

import java.io.Serializable;

import main.client.general.RoleEnum;

/**
 * Carries only plain values, so the role arrives as a RoleEnum and the account as its number
 * rather than as the entities that UserDAO links.
 */
public class UserModel implements Serializable{
	private static final long serialVersionUID = 3306547127432466151L;

	/**
	 * The stored user's id; the login tests read it to register an MT under an AV and a deputy
	 * under an MT.
	 */
	private long userID;
	private String firstName;
	private String lastName;
	private String emailAdresse;
	private String loginName;
	private boolean active;
	private long accountnr;
	/**
	 * Stays null until setRole is called, and the login tests expect admin, av, mt, mtstv or agent
	 * depending on how the user was registered.
	 */
	private RoleEnum role;

	/**
	 * Every field keeps its Java default (0, false or null) until the setters fill it.
	 */
	public UserModel() {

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

	public String getEmailAdresse() {
		return emailAdresse;
	}

	public void setEmailAdresse(String emailAdresse) {
		this.emailAdresse = emailAdresse;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public long getAccountnr() {
		return accountnr;
	}

	public void setAccountnr(long accountnr) {
		this.accountnr = accountnr;
	}

	public RoleEnum getRole() {
		return role;
	}

	public void setRole(RoleEnum role) {
		this.role = role;
	}
}
