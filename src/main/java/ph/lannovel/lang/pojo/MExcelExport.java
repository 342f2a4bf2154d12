package ph.lannovel.lang.pojo;

/**
 * One claim row for a spreadsheet export. The labour and parts totals are Float objects and may be
 * null.
 */
public class MExcelExport {

	String claimNumber;
	String roNumber;
	String tsdType;
	String customerName;
	String assemblyType;
	String repairDate;
	String mileage;
	String vinPrefix;
	String serialNumber;
	String model;
	Float totalLabor;
	Float totalParts;
	String warrantyCertificate;
	private String decision;
	String dealerCode;

	/**
	 * The dealer code comes first here, unlike its place among the fields, so positional callers
	 * must keep this order.
	 */
	public MExcelExport(String dealerCode, String claimNumber, String roNumber, String tsdType, String customerName,
			String assemblyType, String repairDate, String mileage, String vinPrefix,
			String serialNumber, String model, Float totalLabor, Float totalParts, String warrantyCertificate,
			String decision) {

		this.dealerCode = dealerCode;
		this.claimNumber = claimNumber;
		this.roNumber = roNumber;
		this.tsdType = tsdType;
		this.customerName = customerName;
		// Only the code "CB" (case-sensitive, padding trimmed) maps to "CBU"; any other value,
		// including empty, becomes "CKD". A null code throws NullPointerException.
		if (assemblyType.trim().equals("CB")) {
			this.assemblyType = "CBU";
		} else {
			this.assemblyType = "CKD";
		}
		this.repairDate = repairDate;
		this.mileage = mileage;
		this.vinPrefix = vinPrefix;
		this.serialNumber = serialNumber;
		this.model = model;
		this.totalLabor = totalLabor;
		this.totalParts = totalParts;
		this.warrantyCertificate = warrantyCertificate;
		this.decision = decision;

	}

	/**
	 * @return the dealerCode
	 */
	public String getDealerCode() {
		return dealerCode;
	}

	/**
	 * @return the claimNumber
	 */
	public String getClaimNumber() {
		return claimNumber;
	}

	/**
	 * @return the roNumber
	 */
	public String getRoNumber() {
		return roNumber;
	}

	/**
	 * @return the tsdType
	 */
	public String getTsdType() {
		return tsdType;
	}

	/**
	 * @return the customerName
	 */
	public String getCustomerName() {
		return customerName;
	}

	/**
	 * @return the assemblyType
	 */
	public String getAssemblyType() {
		return assemblyType;
	}

	/**
	 * @return the repairDate
	 */
	public String getRepairDate() {
		return repairDate;
	}

	/**
	 * @return the mileage
	 */
	public String getMileage() {
		return mileage;
	}

	/**
	 * @return the vinPrefix
	 */
	public String getVinPrefix() {
		return vinPrefix;
	}

	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * @return the totalLabor
	 */
	public Float getTotalLabor() {
		return totalLabor;
	}

	/**
	 * @return the totalParts
	 */
	public Float getTotalParts() {
		return totalParts;
	}

	/**
	 * @return the warrantyCertificate
	 */
	public String getWarrantyCertificate() {
		return warrantyCertificate;
	}

	/**
	 * @return the decision
	 */
	public String getDecision() {
		return decision;
	}

	/**
	 * @param decision the decision to set
	 */
	public void setDecision(String decision) {
		this.decision = decision;
	}
}
