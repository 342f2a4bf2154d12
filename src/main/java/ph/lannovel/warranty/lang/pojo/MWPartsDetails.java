/*
 * Holds one parts line of a claim (part number, description, quantity, tag, unit amount and total
 * amount) as strings set in the constructor.
 */
package ph.lannovel.warranty.lang.pojo;

/**
 * No method here changes the fields after construction, and the total is taken as given, never
 * recomputed from unit amount and quantity.
 */
public class MWPartsDetails {

	private String partNumber;
	private String description;
	private String quantity;
	private String partTag;
	private String unitAmount;
	private String totalAmount;
	
	public MWPartsDetails(String partNumber, String description,
			String quantity, String partTag,
			String unitAmount, String totalAmount) {
		super();
		this.partNumber = partNumber;
		this.description = description;
		this.quantity = quantity;
		this.partTag = partTag;
		this.unitAmount = unitAmount;
		this.totalAmount = totalAmount;
	}
	
	public String getPartNumber() {
		return partNumber;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getQuantity() {
		return quantity;
	}
	
	public String getPartTag() {
		return partTag;
	}
	
	public String getUnitAmount() {
		return unitAmount;
	}
	
	public String getTotalAmount() {
		return totalAmount;
	}
}
