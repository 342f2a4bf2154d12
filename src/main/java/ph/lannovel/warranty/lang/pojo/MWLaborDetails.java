/*
 * Holds one labor line of a claim as plain strings with no JPA mapping: campaign number, position,
 * work and sub-work codes, description, quantity, hours and amount.
 */
package ph.lannovel.warranty.lang.pojo;

/**
 * There is no no-argument constructor, so every instance starts from one of the two constructors
 * below.
 */
public class MWLaborDetails {

	private String campaignNumber;
	private String positionCode;
	private String workCode;
	private String subWorkCode;
	private String laborDescription;
	private String laborQuantity;
	private String operationHours;
	private String operationAmount;
	
	
	
	/**
	 * Takes every field in declared order, including the campaign number, which may be null if the
	 * caller passes null.
	 */
	public MWLaborDetails(String campaignNumber, String positionCode,
			String workCode, String subWorkCode,
			String laborDescription, String laborQuantity,
			String operationHours, String operationAmount) {
		super();
		this.campaignNumber = campaignNumber;
		this.positionCode = positionCode;
		this.workCode = workCode;
		this.subWorkCode = subWorkCode;
		this.laborDescription = laborDescription;
		this.laborQuantity = laborQuantity;
		this.operationHours = operationHours;
		this.operationAmount = operationAmount;
	}

	/**
	 * Sets campaign number to "" rather than null, and takes laborDescription before subWorkCode,
	 * the reverse of the full constructor; a caller switching between the two must swap those two
	 * arguments.
	 */
	public MWLaborDetails(String positionCode,
			String workCode, String laborDescription, String subWorkCode,
			String laborQuantity, String operationHours, String operationAmount) {
		super();
		this.campaignNumber = "";
		this.positionCode = positionCode;
		this.workCode = workCode;
		this.subWorkCode = subWorkCode;
		this.laborDescription = laborDescription;
		this.laborQuantity = laborQuantity;
		this.operationHours = operationHours;
		this.operationAmount = operationAmount;
	}

	public String getOperationAmount() {
		return operationAmount;
	}

	public void setOperationAmount(String operationAmount) {
		this.operationAmount = operationAmount;
	}

	/**
	 * Gives "" for objects built by the seven-argument constructor and whatever was passed for
	 * those built by the full one.
	 */
	public String getCampaignNumber() {
		return campaignNumber;
	}

	public void setCampaignNumber(String campaignNumber) {
		this.campaignNumber = campaignNumber;
	}
	
	public String getPositionCode() {
		return positionCode;
	}
	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}
	public String getWorkCode() {
		return workCode;
	}
	public void setWorkCode(String workCode) {
		this.workCode = workCode;
	}
	public String getSubWorkCode() {
		return subWorkCode;
	}
	public void setSubWorkCode(String subWorkCode) {
		this.subWorkCode = subWorkCode;
	}
	public String getLaborDescription() {
		return laborDescription;
	}
	public void setLaborDescription(String laborDescription) {
		this.laborDescription = laborDescription;
	}
	public String getLaborQuantity() {
		return laborQuantity;
	}
	public void setLaborQuantity(String laborQuantity) {
		this.laborQuantity = laborQuantity;
	}
	public String getOperationHours() {
		return operationHours;
	}
	public void setOperationHours(String operationHours) {
		this.operationHours = operationHours;
	}
}
