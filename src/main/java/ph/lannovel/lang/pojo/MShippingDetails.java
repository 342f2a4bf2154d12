/*
 * Holds one shipped line item of an invoice as text fields set by the constructor. All of them are
 * read-only except the new item number, which can be replaced later.
 */
package ph.lannovel.lang.pojo;

public class MShippingDetails {
   private  String invoiceNumber;
    private String sicase;
    private String iayre1;
     private String lineItem; 
    private String itemNumber;
     private String newItemNumber;
    private String itemDescription;
     private String quantity;
    /**
     * Quantity and FOB are kept as text exactly as passed; nothing here parses them.
     */
    private String fob; 

    /**
     * Parameter order differs from field order: the item description comes before quantity, and
     * the last argument, newPartNumber, fills newItemNumber.
     */
    public MShippingDetails(String invoiceNumber, String sicase, String iayre1,
            String lineItem, String itemNumber, String itemDescription, 
            String quantity, String fob, String newPartNumber) {
        this.invoiceNumber = invoiceNumber;
        this.sicase = sicase;
        this.iayre1 = iayre1;
        this.lineItem = lineItem;
        this.itemNumber = itemNumber;
        this.itemDescription = itemDescription;
        this.quantity = quantity;
        this.fob = fob;
        this.newItemNumber = newPartNumber;
    }

    /**
     * @return the invoiceNumber
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * @return the sicase
     */
    public String getSicase() {
        return sicase;
    }

    /**
     * @return the iayre1
     */
    public String getIayre1() {
        return iayre1;
    }

    /**
     * @return the lineItem
     */
    public String getLineItem() {
        return lineItem;
    }

    /**
     * @return the itemNumber
     */
    public String getItemNumber() {
        return itemNumber;
    }

    /**
     * @return the itemDescription
     */
    public String getItemDescription() {
        return itemDescription;
    }

    /**
     * @return the quantity
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * @return the fob
     */
    public String getFob() {
        return fob;
    }

   
     /**
     * @return the newItemNumber
     */
    public String getNewItemNumber() {
        return newItemNumber;
    }

    /**
     * @param newItemNumber the newItemNumber to set
     */
    public void setNewItemNumber(String newItemNumber) {
        // This is the only setter in the class; setting it leaves itemNumber unchanged.
        this.newItemNumber = newItemNumber;
    }
}
