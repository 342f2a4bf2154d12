/*
 * Describes one claim row for a status listing as JPA-mapped strings: dealer, branch, claim and
 * repair order numbers, vehicle data, failure text, cost totals, entry date and decision. Some
 * getters substitute display text for null fields, and two pass a stored date through
 * Utilities.japanTimeASToStandart. The long constructor fills the first nineteen columns; sequence
 * and campaign reference numbers come only through setters.
 */
package ph.lannovel.warranty.lang.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import ph.lannovel.util.Utilities;

@Entity
public class MWClaimsStatus {

	@Id
	@Column (name = "rownumber")
	private String rowNumber;
	
	@Column (name = "NAME")
	private String customerName;
	
	@Column (name = "BATCH")
	private String batch;
	
	@Column (name = "DEALER_CODE")
	private String dealerCode;
	
	@Column (name = "DEALERNAME")
	private String dealerName;
	
	@Column (name = "BRANCH")
	private String branch;
	
	@Column (name = "CLAIM_NO")
	private String claimNumber;
	
	@Column (name = "REPAIR_ORDER_NO")
	private String roNumber;
	
	@Column (name = "REPAIR_DATE")
	private String repairDate;
	
	@Column (name = "MILEAGE")
	private String mileage;
	
	@Column (name = "VIN")
	private String vin;
	
	@Column (name = "SOLD_DATE")
	private String soldDate;
	
	@Column (name = "POSITION_DESCRIPTION")
	private String positionDescription;

	@Column (name = "FAILURE_CODE_A_DESCRIPTION")
	private String failureCodeADescription;
	
	@Column (name = "TOTAL_LABOR")
	private String totalLabor;
	
	@Column (name = "TOTAL_PARTS")
	private String totalParts;
	
	@Column (name = "WTRGDT")
	private String entryDate;
	
	@Column (name = "TOTALCOST")
	private String totalCost;
	
	@Column (name = "WTDECI")
	private String decision;

	/**
	 * The constructor does not set these last two columns, so they stay null until their setters
	 * run.
	 */
	@Column (name = "SequenceNumber")
	private String sequenceNumber;
	
	@Column (name = "campaignReferenceNumber")
	private String campaignReferenceNumber;

	public MWClaimsStatus() {
		
	}

	/**
	 * Arguments are assigned in the same order as the columns above; all nineteen are strings, so
	 * swapping two adjacent arguments still compiles and silently misplaces values.
	 */
	public MWClaimsStatus(String rowNumber, String customerName, String batch, String dealerCode,
			String dealerName, String branch, String claimNumber, String roNumber,
			String repairDate, String mileage, String vin, String soldDate,
			String positionDescription, String failureCodeADescription,
			String totalLabor, String totalParts, String entryDate,
			String totalCost, String decision) {
		super();
		this.rowNumber = rowNumber;
		this.customerName = customerName;
		this.batch = batch;
		this.dealerCode = dealerCode;
		this.dealerName = dealerName;
		this.branch = branch;
		this.claimNumber = claimNumber;
		this.roNumber = roNumber;
		this.repairDate = repairDate;
		this.mileage = mileage;
		this.vin = vin;
		this.soldDate = soldDate;
		this.positionDescription = positionDescription;
		this.failureCodeADescription = failureCodeADescription;
		this.totalLabor = totalLabor;
		this.totalParts = totalParts;
		this.entryDate = entryDate;
		this.totalCost = totalCost;
		this.decision = decision;
	}

	/**
	 * A null customer name reads as "Shipping", so this getter never returns null, while the
	 * stored field stays null.
	 */
	public String getCustomerName() {
		return (customerName == null ? "Shipping" : customerName);
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getClaimNumber() {
		return claimNumber;
	}

	public void setClaimNumber(String claimNumber) {
		this.claimNumber = claimNumber;
	}

	public String getRoNumber() {
		return roNumber;
	}

	public void setRoNumber(String roNumber) {
		this.roNumber = roNumber;
	}

	public String getRepairDate() {
		return repairDate;
	}
	
	/**
	 * A null result from the conversion is passed on as is here, whereas getSoldDateUS replaces it
	 * with "-".
	 */
	public String getRepairDateUS() {
		return (Utilities.japanTimeASToStandart(repairDate));
	}

	public void setRepairDate(String repairDate) {
		this.repairDate = repairDate;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getSoldDate() {
		return soldDate;
	}

	public String getSoldDateUS() {
		// The conversion runs twice, once to test for null and once to produce the value, so a
		// null result yields "-" and any other result is returned as converted.
		return (Utilities.japanTimeASToStandart(soldDate) == null) ? "-" : Utilities.japanTimeASToStandart(soldDate);
	}

	public void setSoldDate(String soldDate) {
		this.soldDate = soldDate;
	}

	/**
	 * A null value reads as "NOT DEFINED", as it does for the failure description. The totals have
	 * no such default and can return null.
	 */
	public String getPositionDescription() {
		return ( (positionDescription == null) ? "NOT DEFINED" : positionDescription);
	}

	public void setPositionDescription(String positionDescription) {
		this.positionDescription = positionDescription;
	}

	public String getFailureCodeADescription() {
		return ( (failureCodeADescription == null) ? "NOT DEFINED" : failureCodeADescription);
	}

	public void setFailureCodeADescription(String failureCodeADescription) {
		this.failureCodeADescription = failureCodeADescription;
	}

	/**
	 * Totals are returned as the stored strings; nothing here parses or sums them, so totalCost is
	 * never checked against labor plus parts.
	 */
	public String getTotalLabor() {
		return totalLabor;
	}

	public void setTotalLabor(String totalLabor) {
		this.totalLabor = totalLabor;
	}

	public String getTotalParts() {
		return totalParts;
	}

	public void setTotalParts(String totalParts) {
		this.totalParts = totalParts;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	public String getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	/**
	 * The decision comes back as the raw column value; this class does not map it to readable
	 * text.
	 */
	public String getDecision() {
		return decision;
	}

	public void setDecision(String decision) {
		this.decision = decision;
	}

	public String getRowNumber() {
		return rowNumber;
	}
	
	public void setRowNumber(String rowNumber) {
		this.rowNumber = rowNumber;
	}
	
	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getCampaignReferenceNumber() {
		return campaignReferenceNumber;
	}

	public void setCampaignReferenceNumber(String campaignReferenceNumber) {
		this.campaignReferenceNumber = campaignReferenceNumber;
	}
}
