/*
 * Serializable data object for one consumption entry: id, description, integer amount with its
 * unit, the date both as a Date and as a preformatted string, and an account ID. The
 * seven-argument constructor sets every field at once, while the empty constructor leaves them at
 * defaults for the setters.
 */
package main.shared.mtModels;

import java.io.Serializable;
import java.util.Date;

/**
 * Model-Klasse, welches die Daten für die Kreierung einer Consumption enthält
 *
 */
public class ConsumptionModel implements Serializable{
	private static final long serialVersionUID = 2704097157578439020L;

	private long id;
	private String description, unit;
	private int amount;
	/**
	 * consumptionDate and dateFormatted are set independently; nothing here keeps the text in step
	 * with the Date, so callers must update both.
	 */
	private Date consumptionDate;
	private String dateFormatted;
	private long accountID;

	public ConsumptionModel() {

	}

	public String getDateFormatted() {
		return dateFormatted;
	}

	public void setDateFormatted(String dateFormatted) {
		this.dateFormatted = dateFormatted;
	}

	/**
	 * Parameter order differs from field order: unit comes after amount and is stored last through
	 * setUnit.
	 */
	public ConsumptionModel(long id, String description, int amount, String unit, Date consumptionDate, String dateFormatted, long accountID) {
		this.id = id;
		this.description = description;
		this.amount = amount;
		this.consumptionDate = consumptionDate;
		this.dateFormatted = dateFormatted;
		this.accountID = accountID;
		this.setUnit(unit);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public Date getConsumptionDate() {
		return consumptionDate;
	}

	public void setConsumptionDate(Date consumptionDate) {
		this.consumptionDate = consumptionDate;
	}

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}// Ende class
