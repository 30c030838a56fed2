/*
 * Serializable holder for travel data: two ordered maps from string keys to double values, carList
 * and planeList, plus a single trainEmission number.
 */
package main.shared.mtModels;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class TravelModel implements Serializable{
	private static final long serialVersionUID = 7871081514286470131L;

	/**
	 * Both maps are null until set, and LinkedHashMap keeps the order in which entries were put.
	 */
	private LinkedHashMap<String, Double> carList;
	private LinkedHashMap<String, Double> planeList;
	
	private double trainEmission;

	/**
	 * SETTER UND GETTER
	 */
	public LinkedHashMap<String, Double> getCarList() {
		return carList;
	}

	public void setCarList(LinkedHashMap<String, Double> carList) {
		this.carList = carList;
	}

	public LinkedHashMap<String, Double> getPlaneList() {
		return planeList;
	}

	public void setPlaneList(LinkedHashMap<String, Double> planeList) {
		this.planeList = planeList;
	}

	public double getTrainEmission() {
		return trainEmission;
	}

	public void setTrainEmission(double trainEmission) {
		this.trainEmission = trainEmission;
	}
}
