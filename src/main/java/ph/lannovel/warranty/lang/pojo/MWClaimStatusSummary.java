/*
 * Holds one summary row of quantity, labor, parts and total as strings, mapped by JPA from columns
 * of the same short names.
 */
package ph.lannovel.warranty.lang.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MWClaimStatusSummary {

	@Id
	@Column (name = "qty")
	private String quantity;
	
	@Column (name = "labor")
	private String labor;
	
	@Column (name = "parts")
	private String parts;
	
	@Column (name = "total")
	private String total;
	
	public MWClaimStatusSummary() {
		
	}
	
	
	public MWClaimStatusSummary(String quantity, String labor, String parts,
			String total) {
		super();
		this.quantity = quantity;
		this.labor = labor;
		this.parts = parts;
		this.total = total;
	}


	/**
	 * Each getter turns a null field into "0", so callers that show or parse the summary see zero
	 * instead of null; the setters still store null as given.
	 */
	public String getQuantity() {
		return (null == quantity ? "0" : quantity);
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getLabor() {
		return (null == labor ? "0" : labor);
	}

	public void setLabor(String labor) {
		this.labor = labor;
	}

	public String getParts() {
		return (null == parts ? "0" : parts);
	}

	public void setParts(String parts) {
		this.parts = parts;
	}

	public String getTotal() {
		return (null == total ? "0" : total);
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
