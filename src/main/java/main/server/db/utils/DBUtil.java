package main.server.db.utils;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import main.server.db.Account;
import main.server.db.Airport;
import main.server.db.BuyOrder;
import main.server.db.Consumption;
import main.server.db.Emission;
import main.server.db.Role;
import main.server.db.SellOrder;
import main.server.db.UserDAO;

/**
 * The Class DBUtil provides the access to the database with an EntityManager.
 * 
 */
public class DBUtil {

	/** The em, which manages the entity operations. */
	private EntityManager em;

	/**
	 * Instantiates a new DBUtil.
	 */
	public DBUtil() {
		em = DBEntityManager.emf.createEntityManager();
	}

	/**
	 * Close the connection.
	 */
	public void closeConnection() {
		em.close();
	}

	/**
	 * Hashes a password with a new random salt, as it is stored in the DB.
	 * 
	 * @param password
	 *            the password
	 * @return salt and hash, each Base64, joined by a $
	 */
	public static String hashPassword(String password) {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return hashPassword(password, salt);
	}

	private static String hashPassword(String password, byte[] salt) {
		try {
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 65536, 256)).getEncoded();
			return Base64.getEncoder().encodeToString(salt) + "$" + Base64.getEncoder().encodeToString(hash);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Checks a password against the stored salt and hash.
	 * 
	 * @param password
	 *            the password
	 * @param stored
	 *            the stored value of hashPassword
	 * @return true, if the password matches
	 */
	public static boolean checkPassword(String password, String stored) {
		String[] parts = stored.split("\\$");
		return parts.length == 2 && MessageDigest.isEqual(stored.getBytes(),
				hashPassword(password, Base64.getDecoder().decode(parts[0])).getBytes());
	}

	/**
	 * Checks the existence of an user by its login name.
	 * 
	 * @param loginName
	 *            the login name
	 * @return true, if successful
	 */
	public boolean checkUserExistence(String loginName) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query query = em.createNamedQuery("UserDAO.getUserByLogin");
		query.setParameter("loginName", loginName);
		try {
			query.getSingleResult();
			tx.commit();
			return true;
		} catch (NoResultException e) {
			tx.commit();
			return false;
		}
	}

	/**
	 * Gets the password of an user by its login name.
	 * 
	 * @param loginName
	 *            the login name
	 * @return the password of user
	 */
	public String getPasswordOfUser(String loginName) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query query = em.createNamedQuery("UserDAO.getPassword");
		query.setParameter("loginName", loginName);
		String password = (String) query.getSingleResult();
		tx.commit();
		return password;
	}

	/**
	 * Gets the list of registered AVs.
	 * 
	 * @return the list of AVs
	 */
	public LinkedHashMap<Long, String> getListOfAVs() {
		LinkedHashMap<Long, String> result = new LinkedHashMap<Long, String>();
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query roleQuery = em.createNamedQuery("Role.getAVRole");
		Role role = (Role) roleQuery.getSingleResult();
		Query userQuery = em.createNamedQuery("UserDAO.getUsersWithRole");
		userQuery.setParameter("role", role);

		List<UserDAO> resultList = userQuery.getResultList();
		for (UserDAO user : resultList) {
			result.put(user.getUserID(),
					user.getFirstName() + " " + user.getLastName());
		}
		tx.commit();

		return result;
	}

	/**
	 * Gets the list of registered MTs.
	 * 
	 * @return the list of MTs
	 */
	public LinkedHashMap<Long, String> getListOfMTs() {
		LinkedHashMap<Long, String> result = new LinkedHashMap<Long, String>();
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query roleQuery = em.createNamedQuery("Role.getMTRole");
		Role role = (Role) roleQuery.getSingleResult();
		Query userQuery = em.createNamedQuery("UserDAO.getUsersWithRole");
		userQuery.setParameter("role", role);

		List<UserDAO> resultList = userQuery.getResultList();
		for (UserDAO user : resultList) {
			result.put(user.getUserID(),
					user.getFirstName() + " " + user.getLastName());
		}
		tx.commit();

		return result;
	}

	/**
	 * Gets an user object by an user's login name.
	 * 
	 * @param username
	 *            the username, which is the login name
	 * @return the user object, DAO object for users
	 */
	public UserDAO getUser(String username) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query query = em.createNamedQuery("UserDAO.getUserByLogin");
		query.setParameter("loginName", username);
		UserDAO user = (UserDAO) query.getSingleResult();
		tx.commit();

		return user;
	}

	/**
	 * Gets an database role representation by a description string.
	 * 
	 * @param description
	 *            the description of the role
	 * @return the role
	 */
	public Role getRole(String description) {

		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query query = null;
		if (description.equals("AV")) {
			query = em.createNamedQuery("Role.getAVRole");
		} else if (description.equals("MT")) {
			query = em.createNamedQuery("Role.getMTRole");
		} else if (description.equals("mtStV")) {
			query = em.createNamedQuery("Role.getmtStVRole");
		} else if (description.equals("agent")) {
			query = em.createNamedQuery("Role.getAgentRole");
		}

		Role role = (Role) query.getSingleResult();
		tx.commit();

		return role;

	}

	/**
	 * Saves an user into the database and persists it.
	 * 
	 * @param firstName
	 *            the first name of the user
	 * @param lastName
	 *            the last name of the user
	 * @param loginName
	 *            the login name of the user
	 * @param email
	 *            the email of the user
	 * @param password
	 *            the password of the user
	 * @param role
	 *            the role object the user
	 * @return true, if successful
	 */
	public boolean saveUser(String firstName, String lastName,
			String loginName, String email, String password, Role role) {

		EntityTransaction tx = em.getTransaction();
		tx.begin();

		Account account = new Account();
		account.setAccountBalance(0);
		account.setPermissions(0);

		em.persist(account);
		em.flush();

		UserDAO user = new UserDAO(firstName, lastName, false, role, loginName,
				hashPassword(password), account);
		user.setEmailAdresse(email);
		em.persist(user);

		tx.commit();

		return true;
	}

	/**
	 * Saves the assignment of an MT to an AV.
	 * 
	 * @param loginName
	 *            the login name of the MT
	 * @param avID
	 *            the AV id
	 */
	public void saveMT_AV_Association(String loginName, long avID) {

		EntityTransaction tx = em.getTransaction();
		tx.begin();

		Query mtQuery = em.createNamedQuery("UserDAO.getUserByLogin");
		mtQuery.setParameter("loginName", loginName);
		UserDAO mtUser = (UserDAO) mtQuery.getSingleResult();

		Query avQuery = em.createNamedQuery("UserDAO.getUserByID");
		avQuery.setParameter("id", avID);
		UserDAO avUser = (UserDAO) avQuery.getSingleResult();

		mtUser.setAv(avUser);
		em.persist(mtUser);
		em.persist(avUser);

		tx.commit();
	}

	/**
	 * Gets the list of registered cars with the corresponding emission.
	 * 
	 * @return the car list
	 */
	public LinkedHashMap<String, Double> getCarList() {
		LinkedHashMap<String, Double> result = new LinkedHashMap<String, Double>();
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query query = em.createNamedQuery("Emission.getCarList");
		List<Emission> emissions = query.getResultList();
		for (Emission emission : emissions) {
			result.put(emission.getName(), emission.getFactor());
		}
		tx.commit();

		return result;
	}

	/**
	 * Gets the airport list.
	 * 
	 * @return the airport list
	 */
	public List<Airport> getAirportList() {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query query = em.createNamedQuery("Airport.getList");
		List<Airport> airports = query.getResultList();
		tx.commit();

		return airports;
	}

	/**
	 * Gets the list of AVs.
	 * 
	 * @return the list of AVs
	 */
	public List<UserDAO> getAVs() {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query roleQuery = em.createNamedQuery("Role.getAVRole");
		Role role = (Role) roleQuery.getSingleResult();
		Query userQuery = em.createNamedQuery("UserDAO.getUsersWithRole");
		userQuery.setParameter("role", role);

		List<UserDAO> resultList = userQuery.getResultList();
		tx.commit();

		return resultList;
	}

	/**
	 * Saves a Consumption into the database and persists it.
	 * 
	 * @param description
	 *            the description
	 * @param amount
	 *            the amount
	 * @param consumptionDate
	 *            the consumption date
	 * @param userID
	 *            the user id
	 */
	public void saveConsumption(String description, int amount,
			Date consumptionDate, long userID) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();

		Query query = em.createNamedQuery("UserDAO.getUserByID");
		query.setParameter("id", userID);
		UserDAO user = (UserDAO) query.getSingleResult();

		Consumption consumption = new Consumption();
		consumption.setDescription(description);
		consumption.setAmount(amount);
		consumption.setConsumptionDate(consumptionDate);
		consumption.setAccount(user.getAcccount());
		em.persist(user);
		em.persist(consumption);

		tx.commit();
	}

	/**
	 * Gets the consumptions of an user by the user id.
	 * 
	 * @param userID
	 *            the user id
	 * @return the consumptions of an user
	 */
	public ArrayList<Consumption> getConsumptionsOfUser(long userID) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();

		Query userQuery = em.createNamedQuery("UserDAO.getUserByID");
		userQuery.setParameter("id", userID);
		UserDAO user = (UserDAO) userQuery.getSingleResult();

		Query consumptionQuery = em
				.createNamedQuery("Consumption.getConsumptionOfAccount");
		consumptionQuery.setParameter("account", user.getAcccount());

		ArrayList<Consumption> list = (ArrayList<Consumption>) consumptionQuery
				.getResultList();

		tx.commit();

		return list;
	}

	/**
	 * Delete consumption entry by id.
	 * 
	 * @param id
	 *            the id of the consumption
	 */
	public void deleteConsumptionEntry(long id) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();

		Query query = em.createNamedQuery("Consumption.getConsumptionByID");
		query.setParameter("id", id);
		Consumption cons = (Consumption) query.getSingleResult();

		em.remove(cons);
		tx.commit();
	}

	/**
	 * Gets all buy orders of an user by the account of an user.
	 * 
	 * @param account
	 *            the account
	 * @return the buy orders of the user
	 */
	public ArrayList<BuyOrder> getBuyOrders(Account account) {
		ArrayList<BuyOrder> orders = new ArrayList<BuyOrder>();
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query query = em.createNamedQuery("BuyOrder.getBuyOrdersByAccount");
		query.setParameter("account", account);
		try {
			orders = (ArrayList<BuyOrder>) query.getResultList();
			tx.commit();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("no buy orders");
			tx.rollback();
		}
		return orders;
	}

	/**
	 * Gets all sell orders of an user by the account of an user.
	 * 
	 * @param account
	 *            the account
	 * @return the sell orders of the user
	 */
	public ArrayList<SellOrder> getSellOrders(Account account) {
		ArrayList<SellOrder> orders = new ArrayList<SellOrder>();
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query query = em.createNamedQuery("SellOrder.getSellOrdersByAccount");
		query.setParameter("account", account);
		try {
			orders = (ArrayList<SellOrder>) query.getResultList();
			tx.commit();
		} catch (Exception e) {
			System.out.println("no sell orders");
			tx.rollback();
		}
		return orders;
	}

	/**
	 * Saves a sell order at the DB.
	 * 
	 * @param username
	 *            the login name of the user
	 * @param amount
	 *            the amount
	 * @param price
	 *            the price
	 * @param insertionDate
	 *            the insertion date
	 * @param expirationDate
	 *            the expiration date
	 * @return the sell order
	 */
	public SellOrder saveSellOrder(String username, int amount, double price,
			Date insertionDate, Date expirationDate) {
		UserDAO user = getUser(username);

		EntityTransaction tx = em.getTransaction();
		tx.begin();
		SellOrder order = new SellOrder(user.getAcccount(), expirationDate,
				insertionDate, price, amount);
		em.persist(user);
		em.persist(order);
		tx.commit();
		return order;
	}

	/**
	 * Saves a buy order at the DB.
	 * 
	 * @param username
	 *            the login name of the user
	 * @param amount
	 *            the amount
	 * @param price
	 *            the price
	 * @param insertionDate
	 *            the insertion date
	 * @param expirationDate
	 *            the expiration date
	 * @return the buy order
	 */
	public BuyOrder saveBuyOrder(String username, int amount, double price,
			Date insertionDate, Date expirationDate) {
		UserDAO user = getUser(username);
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		BuyOrder order = new BuyOrder(user.getAcccount(), expirationDate,
				insertionDate, price, amount);
		em.persist(user);
		em.persist(order);
		tx.commit();
		return order;
	}

	/**
	 * Deletes the sell order by the id of the order.
	 * 
	 * @param id
	 *            the id of the sell order
	 */
	public void removeSellOrder(long id) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		SellOrder order = em.find(SellOrder.class, id);
		em.remove(order);
		tx.commit();
	}

	/**
	 * Deletes the buy order by the id of the order.
	 * 
	 * @param id
	 *            the id of the order
	 */
	public void removeBuyOrder(long id) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		BuyOrder order = em.find(BuyOrder.class, id);
		em.remove(order);
		tx.commit();
	}

	/**
	 * Delete a consumption from the DB.
	 * 
	 * @param consumptionId
	 *            the consumption id
	 */
	public void deleteConsumption(long consumptionId) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Consumption con = em.find(Consumption.class,
				consumptionId);

		Account account = con.getAccount();
		int currentPermissions = account.getPermissions();
		// Reverse the permissions
		currentPermissions += con.getAmount();

		account.setPermissions(currentPermissions);

		em.remove(con);
		em.persist(account);
		tx.commit();
	}

	/**
	 * Update the consumption account of a user.
	 * 
	 * @param userID
	 *            the user id
	 * @param permissions
	 *            the permissions to add or subtract
	 * @param add
	 *            true to add, false to subtract
	 */
	public void updateConsumptionAccount(long userID, int permissions,
			boolean add) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();

		UserDAO user = em.find(UserDAO.class, userID);
		Account account = user.getAcccount();
		int currentPermissions = account.getPermissions();
		if (add) {
			currentPermissions += permissions;
		} else {
			currentPermissions -= permissions;
		}
		account.setPermissions(currentPermissions);
		em.persist(account);
		em.persist(user);
		tx.commit();
	}
}
