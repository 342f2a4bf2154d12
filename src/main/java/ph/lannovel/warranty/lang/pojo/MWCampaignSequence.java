/*
 * Maps a JPA entity row that holds a year, sequence, dealer code, batch, change date and campaign
 * number, all as strings. Year alone is the key. Callers can build a bare year-and-sequence pair
 * or a fully filled row, then set any field afterward through its setter.
 */
package ph.lannovel.warranty.lang.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MWCampaignSequence implements Serializable {

	@Id
	@Column (name = "WCCCYR")
	private String year;
	
	@Column (name = "WCSQNO")
	private String sequence;
	
	@Column (name = "WCDLCD")
	private String dealerCode;
	
	@Column (name = "WCBTCH")
	private String batch;
	
	@Column (name = "WCRGTM")
	private String changeDate;

	@Column (name = "WXCMNO")
	private String campaignNumber;

	public MWCampaignSequence() {
		
	}
	
	public MWCampaignSequence(String year, String sequence) {
		super();
		this.year = year;
		this.sequence = sequence;
	}
	
	public MWCampaignSequence(String year, String sequence, String dealerCode,
			String batch, String changeDate, String campaignNumber) {
		super();
		this.year = year;
		this.sequence = sequence;
		this.dealerCode = dealerCode;
		this.batch = batch;
		this.changeDate = changeDate;
		this.campaignNumber = campaignNumber;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}

	public String getCampaignNumber() {
		if(null == this.campaignNumber) {
			
		}
		
		return campaignNumber;
	}

	public void setCampaignNumber(String campaignNumber) {
		this.campaignNumber = campaignNumber;
	}

}
