/*
 * Maps one shipped invoice line to a JPA entity identified by customer, invoice, allocation and
 * part numbers, and reformats several values as they pass through its accessors. setSalesVat,
 * setInvoiceDate and setReleaseDate convert their input before storing it. Quantity, salesPrice,
 * discount and lineAmount are stored raw and formatted to two decimals in their getters. The
 * mapping annotations sit on fields, so JPA uses field access and rows it loads skip the setter
 * conversions, as do values given to the constructor. The formatting getters throw when the stored
 * text is null or not a number.
 */
package ph.lannovel.parts.pojo;

import java.io.Serializable;
import java.text.DecimalFormat;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import ph.lannovel.util.Utilities;

@Entity
public class MPShippingData implements Serializable {

    /**
     * Entity identity, with the invoice, allocation and part numbers: one part of one allocation
     * on one invoice, so the lines of one customer stay distinct.
     */
    @Id
    @Column(name = "CUSTOMER_NO")
    private String customerNumber;
    @Column(name = "INVOICED_DATE")
    private String invoiceDate;
    @Id
    @Column(name = "INVOICED_NO")
    private String invoiceNumber;
    @Id
    @Column(name = "ALLOCATION_NO")
    private String allocationNumber;
    @Column(name = "CUSTOMER_PO")
    private String customerPo;
    @Id
    @Column(name = "PART_NO")
    private String partNumber;
    @Column(name = "DESCRIPTION")
    private String description;
    @Column(name = "QUANTITY")
    private String quantity;
    @Column(name = "SALES_PRICE")
    private String salesPrice;
    @Column(name = "DISCOUNT")
    private String discount;
    @Column(name = "LINE_AMOUNT")
    private String lineAmount;
    @Column(name = "SALES_VAT")
    private String salesVat;
    @Column(name = "RELEASED_DATE")
    private String releaseDate;

    public MPShippingData() {
    }

    /**
     * Assigns all twelve values directly, without the setter conversions. releaseDate is not a
     * parameter and stays null until setReleaseDate is called.
     */
    public MPShippingData(String customerNumber, String invoiceDate, String invoiceNumber,
            String allocationNumber, String customerPo, String partNumber,
            String description, String quantity, String salesPrice, String discount,
            String lineAmount, String salesVat) {
        this.customerNumber = customerNumber;
        this.invoiceDate = invoiceDate;
        this.invoiceNumber = invoiceNumber;
        this.allocationNumber = allocationNumber;
        this.customerPo = customerPo;
        this.partNumber = partNumber;
        this.description = description;
        this.quantity = quantity;
        this.salesPrice = salesPrice;
        this.discount = discount;
        this.lineAmount = lineAmount;
        this.salesVat = salesVat;
    }

    public String getSalesVat() {
        return salesVat;
    }

    public void setSalesVat(String salesVat) {
        // Parses the input, then formats it with "#.00" in the default locale, rounding half-even.
        // For example, "12.5" becomes "12.50", and "0.125" becomes ".12" because # drops the
        // leading zero. Non-numeric text throws NumberFormatException.
        this.salesVat = new DecimalFormat("#.00").format(Double.parseDouble(salesVat));
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        // Stores whatever Utilities.japanTimeASToStandart returns for the input, not the input
        // itself.
        this.invoiceDate = Utilities.japanTimeASToStandart(invoiceDate);
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getAllocationNumber() {
        return allocationNumber;
    }

    public void setAllocationNumber(String allocationNumber) {
        this.allocationNumber = allocationNumber;
    }

    public String getCustomerPo() {
        return customerPo;
    }

    public void setCustomerPo(String customerPo) {
        this.customerPo = customerPo;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuantity() {
        // Formats on every read and leaves the stored text alone, so "3" reads as "3.00" while the
        // field keeps "3". A null field throws.
        return new DecimalFormat("#.00").format(Double.parseDouble(quantity));
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSalesPrice() {
        return new DecimalFormat("#.00").format(Double.parseDouble(salesPrice));
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getDiscount() {
        return new DecimalFormat("#.00").format(Double.parseDouble(discount));
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getLineAmount() {
        // lineAmount is formatted on its own and is never recomputed from quantity, salesPrice or
        // discount.
        return new DecimalFormat("#.00").format(Double.parseDouble(lineAmount));
    }

    public void setLineAmount(String lineAmount) {
        this.lineAmount = lineAmount;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        // Converted the same way as invoiceDate before it is stored.
        this.releaseDate = Utilities.japanTimeASToStandart(releaseDate);
    }

}
