/*
 * Serializable pairing of a double count of available permissions with an ordered list of
 * ConsumptionModel entries.
 */
package main.shared.mtModels;

import java.io.Serializable;
import java.util.ArrayList;

public class MtConsumptionModel implements Serializable{
	private static final long serialVersionUID = -2676577236588931054L;

	private double availablePermissions;
	private ArrayList<ConsumptionModel> consumptions;

	/**
	 * Creates an empty list so addConsumption can be called right away.
	 */
	public MtConsumptionModel(){
		consumptions = new ArrayList<ConsumptionModel>();
	}

	/**
	 * Stores the given list itself, not a copy; a null argument makes later addConsumption calls
	 * throw NullPointerException.
	 */
	public MtConsumptionModel(double availablePermissions, ArrayList<ConsumptionModel> consumptions) {
		this.availablePermissions = availablePermissions;
		this.consumptions = consumptions;
	}

	public double getAvailablePermissions() {
		return availablePermissions;
	}
	public void setAvailablePermissions(double availablePermissions) {
		this.availablePermissions = availablePermissions;
	}

	public ArrayList<ConsumptionModel> getConsumptions() {
		return consumptions;
	}

	public void addConsumption(ConsumptionModel cons) {
		consumptions.add(cons);
	}

	public void setConsumptions(ArrayList<ConsumptionModel> consumptions) {
		this.consumptions = consumptions;
	}

}// Ende class
