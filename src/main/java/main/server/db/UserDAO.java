package main.server.db;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * The Class UserDAO represents a registered user with its role and account. An
 * MT also knows the AV it belongs to.
 * 
 */
@Entity
@NamedQueries({
		@NamedQuery(name = "UserDAO.getUserByLogin", query = "SELECT u FROM UserDAO u where u.loginName = :loginName"),
		@NamedQuery(name = "UserDAO.getPassword", query = "SELECT u.password FROM UserDAO u where u.loginName = :loginName"),
		@NamedQuery(name = "UserDAO.getUsersWithRole", query = "SELECT u FROM UserDAO u where u.role = :role order by u.userID"),
		@NamedQuery(name = "UserDAO.getUserByID", query = "SELECT u FROM UserDAO u where u.userID = :id"),
		@NamedQuery(name = "UserDAO.getUsersOfAVs", query = "SELECT u FROM UserDAO u where u.av = :av order by u.userID"),
		@NamedQuery(name = "UserDAO.checkAdmin", query = "SELECT u FROM UserDAO u where u.role.description = 'Administrator'"),
		@NamedQuery(name = "UserDAO.getRoleOfUser", query = "SELECT u.role FROM UserDAO u where u.userID = :userID") })
@Table(name = "UserDAO")
public class UserDAO {

	/** The unique user id. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long userID;

	/** The first name. */
	private String firstName;

	/** The last name. */
	private String lastName;

	/** Indicates, if the user is active. */
	private boolean active;

	/** The role of the user. */
	@ManyToOne
	private Role role;

	/** The login name. */
	private String loginName;

	/** The password. */
	private String password;

	/** The account with the permissions and the money of the user. */
	@OneToOne
	private Account account;

	/** The AV an MT belongs to, or the MT of a deputy (mtStV). */
	@ManyToOne
	private UserDAO av;

	/** The email adresse. */
	private String emailAdresse;

	/**
	 * Instantiates a new user.
	 */
	public UserDAO() {
	}

	/**
	 * Instantiates a new user.
	 * 
	 * @param firstName
	 *            the first name
	 * @param lastName
	 *            the last name
	 * @param active
	 *            the active
	 * @param role
	 *            the role
	 * @param loginName
	 *            the login name
	 * @param password
	 *            the password
	 * @param account
	 *            the account
	 */
	public UserDAO(String firstName, String lastName, boolean active,
			Role role, String loginName, String password, Account account) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.active = active;
		this.role = role;
		this.loginName = loginName;
		this.password = password;
		this.account = account;
	}

	/**
	 * Gets the user id.
	 * 
	 * @return the user id
	 */
	public long getUserID() {
		return userID;
	}

	/**
	 * Gets the first name.
	 * 
	 * @return the first name
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Gets the last name.
	 * 
	 * @return the last name
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Checks if the user is active.
	 * 
	 * @return true, if is active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Gets the role.
	 * 
	 * @return the role
	 */
	public Role getRole() {
		return role;
	}

	/**
	 * Gets the login name.
	 * 
	 * @return the login name
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * Gets the account.
	 * 
	 * @return the account
	 */
	public Account getAcccount() {
		return account;
	}

	/**
	 * Sets the AV of an MT.
	 * 
	 * @param av
	 *            the new AV
	 */
	public void setAv(UserDAO av) {
		this.av = av;
	}

	/**
	 * Gets the email adresse.
	 * 
	 * @return the email adresse
	 */
	public String getEmailAdresse() {
		return emailAdresse;
	}

	/**
	 * Sets the email adresse.
	 * 
	 * @param emailAdresse
	 *            the new email adresse
	 */
	public void setEmailAdresse(String emailAdresse) {
		this.emailAdresse = emailAdresse;
	}
}
