/*
 * Holds one air-freight invoice summary as seven text fields filled once by the constructor and
 * read back through getters. Only the upload date has a setter, so every other value stays fixed
 * for the object's life.
 */
package ph.lannovel.lang.pojo;

public class MAirFreight {

	private String dateUploaded;
	private String freightType;
	private String invoiceOriginalNumber;
	private String invoiceNumber;
	/**
	 * Totals are kept as text exactly as supplied; nothing here parses or checks them, so any
	 * arithmetic must convert them first.
	 */
	private String totalItems;
	private String totalQuantity;
	private String totalFob;

	public void setDateUploaded(String dateUploaded) {
		this.dateUploaded = dateUploaded;
	}

	public MAirFreight(String dateUploaded, String freightType, String invoiceOriginalNumber,
			String invoiceNumber, String totalItems, String totalQuantity, String totalFob) {
		this.dateUploaded = dateUploaded;
		this.freightType = freightType;
		this.invoiceOriginalNumber = invoiceOriginalNumber;
		this.invoiceNumber = invoiceNumber;
		this.totalItems = totalItems;
		this.totalQuantity = totalQuantity;
		this.totalFob = totalFob;
	}

	/**
	 * @return the dateUploaded
	 */
	public String getDateUploaded() {
		return dateUploaded;
	}

	/**
	 * @return the freightType
	 */
	public String getFreightType() {
		return freightType;
	}

	/**
	 * @return the invoiceOriginalNumber
	 */
	public String getInvoiceOriginalNumber() {
		return invoiceOriginalNumber;
	}

	/**
	 * @return the invoiceNumber
	 */
	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * @return the totalItems
	 */
	public String getTotalItems() {
		return totalItems;
	}

	/**
	 * @return the totalQuantity
	 */
	public String getTotalQuantity() {
		return totalQuantity;
	}

	/**
	 * @return the totalFob
	 */
	public String getTotalFob() {
		return totalFob;
	}
}
