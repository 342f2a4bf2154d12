/*
 * Carries five integer claim counts (pending, cue, apptsg, approved, disapproved), mapped by JPA
 * from columns of the same names.
 */
package ph.lannovel.warranty.lang.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MWClaimSummary implements Serializable {

	@Id
	@Column (name = "pending")
	private int pending;
	
	@Column (name = "cue")
	private int cue;
	
	@Column (name = "apptsg")
	private int apptsg;
	
	@Column (name = "approved")
	private int approved;
	
	@Column (name = "disapproved")
	private int disapproved;
		
	/**
	 * JPA needs this no-argument constructor; it leaves every count at the int default of 0, and
	 * since the fields are primitives no getter has a null to guard against.
	 */
	public MWClaimSummary() {
		
	}
	
	

	public MWClaimSummary(int pending, int cue, int apptsg, int approved,
			int disapproved) {
		super();
		this.pending = pending;
		this.cue = cue;
		this.apptsg = apptsg;
		this.approved = approved;
		this.disapproved = disapproved;
	}



	public int getDisapproved() {
		return disapproved;
	}

	public void setDisapproved(int disapproved) {
		this.disapproved = disapproved;
	}



	public int getPending() {
		return pending;
	}



	public void setPending(int pending) {
		this.pending = pending;
	}



	public int getCue() {
		return cue;
	}



	public void setCue(int cue) {
		this.cue = cue;
	}



	public int getApptsg() {
		return apptsg;
	}



	public void setApptsg(int apptsg) {
		this.apptsg = apptsg;
	}



	public int getApproved() {
		return approved;
	}



	public void setApproved(int approved) {
		this.approved = approved;
	}
	
}
