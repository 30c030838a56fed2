package main.server.db.utils;

import java.util.ArrayList;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;

import main.server.db.UserDAO;
import main.shared.av.AVDistrModel;
import main.shared.av.AVmtModel;

/**
 * The Class DBUtilAV provides the access to the database with an entity manager.
 */
public class DBUtilAV {

	/** The em, which manages the entity operations. */
	private EntityManager em;

	/**
	 * Instantiates a new DBUtilAV.
	 */
	public DBUtilAV() {
		em = DBEntityManager.emf.createEntityManager();
	}

	/**
	 * Closes the connection.
	 */
	public void closeConnection() {
		em.close();
	}

	/**
	 * Gets the AV by its ID.
	 * 
	 * @param avID
	 *            the AV id
	 * @return the av
	 */
	public UserDAO getAV(long avID) {

		EntityTransaction tx = em.getTransaction();
		tx.begin();

		Query avQuery = em.createNamedQuery("UserDAO.getUserByID");
		avQuery.setParameter("id", avID);
		UserDAO avUser = (UserDAO) avQuery.getSingleResult();
		tx.commit();
		return avUser;
	}

	/**
	 * Gets the list of MTs of an AV.
	 * 
	 * @param avUser
	 *            the user of the AV
	 * @return the list of MT
	 */
	public ArrayList<UserDAO> getMTofAV(UserDAO avUser) {
		EntityTransaction tx = em.getTransaction();
		tx.begin();
		Query mtQuery = em.createNamedQuery("UserDAO.getUsersOfAVs");
		mtQuery.setParameter("av", avUser);

		ArrayList<UserDAO> result = (ArrayList<UserDAO>) mtQuery.getResultList();
		tx.commit();

		return result;
	}

	/**
	 * Saves permissions of MTs into the database.
	 * 
	 * @param model
	 *            the AVDistrModel, which contains the distribution among the
	 *            MTs
	 */
	public void saveMTPermissions(AVDistrModel model) {
		ArrayList<AVmtModel> users = model.getUsers();
		EntityTransaction tx = em.getTransaction();

		for (AVmtModel user : users) {
			tx.begin();
			Query query = em.createNamedQuery("UserDAO.getUserByID");
			query.setParameter("id", user.getUserID());
			UserDAO mtUser = (UserDAO) query.getSingleResult();
			mtUser.getAcccount().setAccountBalance(user.getAccountBalance());
			mtUser
					.getAcccount()
					.setPermissions(user.getPermissions());
			em.persist(mtUser);
			tx.commit();
		}
	}
}
