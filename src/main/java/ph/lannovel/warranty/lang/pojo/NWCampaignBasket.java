/*
 * Maps a campaign basket row with JPA, keyed by five columns through the nested Key class named in
 * @IdClass. Besides the key it carries VIN prefix and serial, repair date, position and work
 * codes, quantity, hours, labor and parts totals and a decision, all as strings. The long
 * constructor fills everything except the decision, which only setDecision sets. Key supplies the
 * equals and hashCode that JPA uses to compare identifiers.
 */
package ph.lannovel.warranty.lang.pojo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;

@Entity
@IdClass(NWCampaignBasket.Key.class)
public class NWCampaignBasket implements Serializable {

	/**
	 * Campaign number, basket year and sequence number, dealer and claim together are the
	 * identifier, so rows sharing a campaign number stay apart when their claims, dealers or
	 * sequence numbers differ.
	 */
	@Id
	@Column (name = "campnumber")
	private String campaignNumber;
	
	@Id
	@Column (name = "cyear")
	private String year;
	
	@Id
	@Column (name = "sqno")
	private String sequenceNumber;
	
	@Id
	@Column (name = "dealercode")
	private String dealerCode;
	
	@Id
	@Column (name = "claimnumber")
	private String claimNumber;
	
	/**
	 * The VIN is kept as two parts, prefix and serial; nothing here joins them into one value.
	 */
	@Column (name = "vinpr")
	private String vinPrefix;
	
	@Column (name = "seno")
	private String vinSerial;
	
	@Column (name = "repair")
	private String repairDate;
	
	@Column (name = "poscode")
	private String positionCode;
	
	@Column (name = "worcode")
	private String workCode;
	
	@Column (name = "qty")
	private String quantity;
	
	@Column (name = "hrs")
	private String operationHours;
	
	@Column (name = "totlb")
	private String totalLabor;
	
	@Column (name = "totpr")
	private String totalParts;
	
	@Column (name = "decs")
	private String decision;
	
	/**
	 * JPA uses this no-argument constructor when it loads a row; it leaves every field null.
	 */
	public NWCampaignBasket() {
		
	}
	
	/**
	 * Arguments follow the field order from campaign number through total parts; decision is not a
	 * parameter and stays null until setDecision runs.
	 */
	public NWCampaignBasket(String campaignNumber, String year,
			String sequenceNumber, String dealerCode, String claimNumber,
			String vinPrefix, String vinSerial, String repairDate,
			String positionCode, String workCode, String quantity,
			String operationHours, String totalLabor, String totalParts) {
		super();
		this.campaignNumber = campaignNumber;
		this.year = year;
		this.sequenceNumber = sequenceNumber;
		this.dealerCode = dealerCode;
		this.claimNumber = claimNumber;
		this.vinPrefix = vinPrefix;
		this.vinSerial = vinSerial;
		this.repairDate = repairDate;
		this.positionCode = positionCode;
		this.workCode = workCode;
		this.quantity = quantity;
		this.operationHours = operationHours;
		this.totalLabor = totalLabor;
		this.totalParts = totalParts;
	}

	public String getCampaignNumber() {
		return campaignNumber;
	}

	public void setCampaignNumber(String campaignNumber) {
		this.campaignNumber = campaignNumber;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getClaimNumber() {
		return claimNumber;
	}

	public void setClaimNumber(String claimNumber) {
		this.claimNumber = claimNumber;
	}

	public String getVinPrefix() {
		return vinPrefix;
	}

	public void setVinPrefix(String vinPrefix) {
		this.vinPrefix = vinPrefix;
	}

	public String getVinSerial() {
		return vinSerial;
	}

	public void setVinSerial(String vinSerial) {
		this.vinSerial = vinSerial;
	}

	public String getRepairDate() {
		return repairDate;
	}

	public void setRepairDate(String repairDate) {
		this.repairDate = repairDate;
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

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getOperationHours() {
		return operationHours;
	}

	public void setOperationHours(String operationHours) {
		this.operationHours = operationHours;
	}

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

	public String getDecision() {
		return decision;
	}

	public void setDecision(String decision) {
		this.decision = decision;
	}

	/**
	 * The identifier of a row: the fields marked @Id above.
	 */
	public static class Key implements Serializable {

		private String campaignNumber;
		private String year;
		private String sequenceNumber;
		private String dealerCode;
		private String claimNumber;

		@Override
		public boolean equals(Object other) {
			// instanceof also rejects null, so equals(null) returns false.
			if (!(other instanceof Key)) {
				return false;
			}
			Key key = (Key) other;
			// Objects.equals treats two nulls as equal, so keys with the same null parts match;
			// all five parts must agree for equality.
			return Objects.equals(campaignNumber, key.campaignNumber) && Objects.equals(year, key.year)
					&& Objects.equals(sequenceNumber, key.sequenceNumber) && Objects.equals(dealerCode, key.dealerCode)
					&& Objects.equals(claimNumber, key.claimNumber);
		}

		@Override
		public int hashCode() {
			// Hashes the same five parts that equals compares, so equal keys always hash alike,
			// which hash-based identifier lookups rely on.
			return Objects.hash(campaignNumber, year, sequenceNumber, dealerCode, claimNumber);
		}
	}
}
