/*
 * Serializable container holding two ordered maps from long keys to strings, listOfAVs and
 * listOfMTs, which are set and read only as whole maps.
 */
package main.shared;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class RegisterModel implements Serializable{
	private static final long serialVersionUID = -8294074056475535776L;
	
	/**
	 * Both maps are null until a setter runs, and LinkedHashMap keeps entries in the order they
	 * were put.
	 */
	private LinkedHashMap<Long, String> listOfAVs;
	private LinkedHashMap<Long, String> listOfMTs;
	
	
	/*
	 * SETTER UND GETTER
	 */
	
	public LinkedHashMap<Long, String> getListOfAVs() {
		return listOfAVs;
	}
	public void setListOfAVs(LinkedHashMap<Long, String> listOfAVs) {
		this.listOfAVs = listOfAVs;
	}
	public LinkedHashMap<Long, String> getListOfMTs() {
		return listOfMTs;
	}
	public void setListOfMTs(LinkedHashMap<Long, String> listOfMTs) {
		this.listOfMTs = listOfMTs;
	}
}
