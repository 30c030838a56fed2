/*
 * Serializable holder pairing an ordered list of AVmtModel users, filled through addUser or
 * setUsers, with an int count of available permissions that defaults to 0.
 */
package main.shared.av;

import java.io.Serializable;
import java.util.ArrayList;

public class AVDistrModel implements Serializable{	
	private static final long serialVersionUID = -6044644941482153274L;
	
	/**
	 * Starts empty, so addUser needs no prior set.
	 */
	private ArrayList<AVmtModel> users = new ArrayList<AVmtModel>();	
	private int availablePermissions;
	
	public ArrayList<AVmtModel> getUsers() {
		return users;
	}
	public void setUsers(ArrayList<AVmtModel> users) {
		this.users = users;
	}
	
	public void addUser(AVmtModel model) {
		users.add(model);
	}
	
	public int getAvailablePermissions() {
		return this.availablePermissions;
	}
	
	public void setAvailablePermissions(int permission) {
		this.availablePermissions = permission;
	}

}
