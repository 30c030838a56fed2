/*
 * Serializable holder of an ordered list of AdminAVmodel entries, filled one at a time through
 * addAV or replaced whole by setListOfAVs.
 */
package main.shared.admin;

import java.io.Serializable;
import java.util.ArrayList;

public class AdminDistrModel implements Serializable{
	private static final long serialVersionUID = -3526018770744661462L;
	
	/**
	 * Starts empty rather than null, so addAV works without a prior set.
	 */
	private ArrayList<AdminAVmodel> listOfAVs = new ArrayList<AdminAVmodel>();
	
	public void addAV(AdminAVmodel addmodel) {
		listOfAVs.add(addmodel);
	}

	public ArrayList<AdminAVmodel> getListOfAVs() {
		return listOfAVs;
	}

	public void setListOfAVs(ArrayList<AdminAVmodel> listOfAVs) {
		this.listOfAVs = listOfAVs;
	}
}
