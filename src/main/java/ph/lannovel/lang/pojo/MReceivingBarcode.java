/*
 * Maps one receiving row, keyed by invoice number, to a persistence entity with lot, case, line
 * count, quantity and back-order columns, and produces a barcode image for it on demand.
 */
package ph.lannovel.lang.pojo;

import java.awt.image.BufferedImage;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MReceivingBarcode implements Serializable {

    @Id
    @Column(name = "SIDIVN")
    private String invoiceNumber;
    @Column(name = "SILOT")
    private String lotNumber;
    @Column(name = "SICASE")
    private String caseNumber;
    @Column(name = "LINECOUNT")
    private String lines;
    @Column(name = "QTYSUM")
    private String quantity;
    @Column(name = "QTYBO")
    private String backorder;

    public MReceivingBarcode(String invoiceNumber, String lotNumber, String caseNumber, String lines, String quantity, String backorder) {
        this.invoiceNumber = invoiceNumber;
        this.lotNumber = lotNumber;
        this.caseNumber = caseNumber;
        this.lines = lines;
        this.quantity = quantity;
        this.backorder = backorder;
    }

    /**
     * Used by the persistence provider to create an empty instance before filling the columns.
     */
    public MReceivingBarcode() {
    }

    /**
     * Leaves backorder null; use the six-argument form when that value is known.
     */
    public MReceivingBarcode(String invoiceNumber, String lotNumber, String caseNumber, String lines, String quantity) {
        this.invoiceNumber = invoiceNumber;
        this.lotNumber = lotNumber;
        this.caseNumber = caseNumber;
        this.lines = lines;
        this.quantity = quantity;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public BufferedImage getBarcode() {
        // Builds a new MBarcode on each call from invoice, lot and case joined without separators:
        // "INV1", "L2" and "C3" give "INV1L2C3". Nothing is cached, and a failed render returns
        // null.
        return new MBarcode(invoiceNumber + lotNumber + caseNumber).getBarcodeBi();
    }

    public String getLines() {
        return lines;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Changing the invoice number changes the entity key and, like lot and case, the text of the
     * next barcode.
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public void setLines(String lines) {
        this.lines = lines;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBackorder() {
        return backorder;
    }

    public void setBackorder(String backorder) {
        this.backorder = backorder;
    }
}
