/*
 * Static store for the logged-in user that the whole client shares. ViewController fills it after
 * getUser succeeds, and ContentPanel reads it to key its server requests.
 */
package main.client.general;

public class Credentials {

	//general
	public static String userName;
	/**
	 * Stays 0 until a login has set it.
	 */
	public static long userID;
	public static RoleEnum role;
	
	public static String firstName;
	public static String lastName;
	
	public static String getUserName() {
		return userName;
	}
	public static void setUserName(String userName) {
		Credentials.userName = userName;
	}
	public static long getUserID() {
		return userID;
	}
	public static void setUserID(long userID) {
		Credentials.userID = userID;
	}
	
	public static void setFirstName(String firstName){
		Credentials.firstName = firstName;
	}
	
	public static void setLastName(String lastName){
		Credentials.lastName = lastName;
	}
	
}
