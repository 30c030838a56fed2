package main.server.db.utils;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * The Class DBEntityManager provides the access to the database with
 * EntityManagerFactory.
 * 
 */
public class DBEntityManager {

	/** The entity manager factory. */
	public static EntityManagerFactory emf;

	/**
	 * Inits the entity manager factory.
	 */
	public static void initEntityManagerFactory() {
		emf = Persistence.createEntityManagerFactory("co2");
	}
}
