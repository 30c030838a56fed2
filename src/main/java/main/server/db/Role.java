package main.server.db;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The Class Role represents an role of a user.
 * The roles are AV, MT, mtStV and Agent.
 */
@Entity
@NamedQueries({
		@NamedQuery(name = "Role.listOfRoles", query = "Select r From Role r"),
		@NamedQuery(name = "Role.getAVRole", query = "Select r From Role r where r.description = 'AV'"),
		@NamedQuery(name = "Role.getMTRole", query = "Select r From Role r where r.description = 'MT'"),
		@NamedQuery(name = "Role.getmtStVRole", query = "Select r From Role r where r.description = 'mtStV'"),
		@NamedQuery(name = "Role.getAgentRole", query = "Select r From Role r where r.description = 'Agent'") })
@Table(name = "Role")
public class Role {

	/** The unique role id. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long roleID;

	/** The description of the role. */
	private String description;

	/**
	 * Instantiates a new role.
	 */
	public Role() {

	}

	/**
	 * Instantiates a new role.
	 * 
	 * @param description
	 *            the description
	 */
	public Role(String description) {
		this.description = description;
	}

	/**
	 * Gets the role id.
	 * 
	 * @return the role id
	 */
	public long getRoleID() {
		return roleID;
	}

	/**
	 * Sets the role id.
	 * 
	 * @param roleID
	 *            the new role id
	 */
	private void setRoleID(long roleID) {
		this.roleID = roleID;
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
