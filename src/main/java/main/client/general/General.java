package main.client.general;

import com.google.gwt.core.client.GWT;

import main.client.translations.Translation;

/**
 * General class that will be called once.
 * Contains all general variables and objects
 * 
 * @see Credentials
 * @see Translation
 */
public class General  { 
	
	public static Translation translations; // all translated texts

	public static Credentials credentials; // Variable to store the login data 
	

	// TODO: Make one factor for all vehicles 
	public final static double carFactor = 0.0238; //Value for how much CO2 is released in one business trip/km; for cars
	public final static double trainPlaneFactor = 0.0266; //Value for how much CO2 is released in one business trip/km;for plains and trains
	
	/**
	 * Creates the translations and the login data store
	 */
	public static void init()
	{
		translations = GWT.create(Translation.class);
		credentials = new Credentials();

	}


	/***********************
	GETTER / SETTER MEHTODS
	 ************************/
	public static Translation getTranslations() {
		return translations;
	}

	public static void setTranslations(Translation translations) {
		General.translations = translations;
	}

	public static Credentials getCredentials() {
		return credentials;
	}

	public static void setCredentials (Credentials credentials) {
		General.credentials = credentials;
	}

}
