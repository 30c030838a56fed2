/*
 * Seeds the database and stores administrator settings through one EntityManager per instance,
 * which closeConnection releases. checkAdmin seeds through initDB only when the admin lookup comes
 * back empty, then commits the transaction that initDB left active. The other methods begin and
 * commit their own transactions on that manager, so a call made while a transaction is still
 * active fails at begin. saveMarketConfigurations expects a market row to exist, and getMarket
 * creates one when none can be read.
 */
package main.server.db.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;

import main.server.db.Account;
import main.server.db.Airport;
import main.server.db.Market;
import main.server.db.Role;
import main.server.db.UserDAO;
import main.shared.admin.AdminAVmodel;
import main.shared.admin.AdminDistrModel;
import main.shared.admin.AdminMarketModel;

public class DBUtilAdmin {
	
	private EntityManager em = DBEntityManager.emf.createEntityManager();
	
	/**
	 * Checks if admin user exists
	 * if the admin user does not exist, the method will init the db
	 */
	public void checkAdmin(){
		//does it exist
		EntityTransaction tx = em.getTransaction();
		// Only an empty result triggers seeding, so on a database that is already seeded this call
		// only runs the commit check.
		Query query = em.createNamedQuery("UserDAO.checkAdmin");
		List<UserDAO> list = query.getResultList();
		if (list.isEmpty()){
			System.out.println("Admin user does not exist yet, will be created now");
			this.initDB();
		}
		// initDB leaves a transaction open
		if (tx.isActive()){
			tx.commit();
		}
		
	}
	
	/**
	 * Initializes Database with test data
	 */
	public void initDB(){
		EntityTransaction tx = this.em.getTransaction();
		try
		{
			tx.begin();
			
			Role r1 = new Role("Administrator");
			Role r2 = new Role("AV");
			Role r3 = new Role("MT");
			em.persist(new Role("mtStV"));
			em.persist(new Role("Agent"));

			
			em.persist(r1);
			em.persist(r2);
			em.persist(r3);

				
			Account ac1 = new Account();
			Account ac2 = new Account();
			Account ac3 = new Account();
			Account ac4 = new Account();
			Account ac5 = new Account();
			
		
			
			em.persist(ac1);
			em.persist(ac2);
			em.persist(ac3);
			em.persist(ac4);
			em.persist(ac5);
		
			
			// Writes the pending roles and accounts to the database before the admin user that
			// references r1 and ac1 is created.
			em.flush();
			UserDAO u1 = new UserDAO("Admin", "User", true, r1, "admin",DBUtil.hashPassword("co2Admin"), ac1);

			

			em.persist(u1);

			// the airports of the business flights, from the shipped data file
			Scanner airports = new Scanner(getClass().getResourceAsStream("/airports.csv"), "UTF-8");
			while (airports.hasNextLine()) {
				String[] a = airports.nextLine().split(";");
				em.persist(new Airport(a[0], a[1], a[2], Double.parseDouble(a[3]), Double.parseDouble(a[4])));
			}
			airports.close();

			//User table filled, lets check some queries

			tx.commit();
			// The seed data is committed first. The lookup then runs in a new transaction, which
			// the caller ends.
			tx.begin();
			
			Query q = em.createNamedQuery("UserDAO.getRoleOfUser");
			q.setParameter("userID", 1L);
			Role r_1 = (Role) q.getSingleResult();
			System.out.println("Role of Alex: "+r_1.getDescription());
			
			
		}
		catch (RuntimeException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public void saveDistributions(AdminDistrModel distrModel){
		
		EntityTransaction tx = em.getTransaction();
				
		ArrayList<AdminAVmodel> avs = distrModel.getListOfAVs();
		
		// Each AV gets its own transaction. If an id has no user, getSingleResult throws and the
		// loop stops, with the earlier permission changes already committed.
		for (AdminAVmodel av : avs){
			tx.begin();
			Query query = em.createNamedQuery("UserDAO.getUserByID");
			query.setParameter("id", av.getId());
			UserDAO user = (UserDAO) query.getSingleResult();
			// Replaces the account's permissions with the AV's value rather than adding to them.
			user.getAcccount().setPermissions(av.getPermissions());
			em.persist(user);
			tx.commit();
		}
	}
	
	public void closeConnection(){
		em.close();
	}
	

	public Market getMarket() {
		
		EntityTransaction tx = em.getTransaction();
		
		tx.begin();
		
		Query query = em.createNamedQuery("Market.getMarket");
		
		Market m = null;
		try {
			// Any failure here, including no market or more than one, falls through to a
			// placeholder that is persisted and returned.
			m = (Market) query.getSingleResult();
		} catch (Exception ex) {
			m = new Market(false, "", "", "",
					new Date(),
					0, 0, new Date(), false);
			em.persist(m);
		}
		
		tx.commit();
		
		return m;
		
	}
	
	public void saveMarketConfigurations(AdminMarketModel model){
		
		EntityTransaction tx = em.getTransaction();
		
		tx.begin();
		
		Query query = em.createNamedQuery("Market.getMarket");
		
		// There is no fallback here: on an empty table this throws, and the transaction stays
		// active.
		Market market = (Market) query.getSingleResult();
		
		market.setReady(true);
		market.setMarketName(model.getMarketName());
		market.setRessource(model.getRessource());
		market.setResourceUnit(model.getRessourceUnit());
		market.setCycleStartDate(model.getCycleStartDate());
		market.setCycleDurationDays(model.getCycleDurationDays());
		market.setIterationDurationDay(model.getIterationDurationDay());
		market.setTradingTime(model.getTradingTime());
		market.setPermissionsExpire(model.isPermissionsExpire());
		
		em.persist(market);
		tx.commit();
		
	}
	
}
