/*
 * Serializable row of the admin's distribution: the AV's display name, its permissions and its
 * user id, which saveDistributions looks the AV up by.
 */
package main.shared.admin;

import java.io.Serializable;

public class AdminAVmodel implements Serializable{
	private static final long serialVersionUID = 4978036592341738420L;

	private String name;
	private int permissions;
	private long id;

	public AdminAVmodel() {

	}

	public AdminAVmodel(String name, int permissions, long id) {
		this.name = name;
		this.permissions = permissions;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPermissions() {
		return permissions;
	}

	public void setPermissions(int permissions) {
		this.permissions = permissions;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
