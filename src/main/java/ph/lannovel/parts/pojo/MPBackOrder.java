/*
 * Maps one back-ordered item row to a JPA entity whose three @Id fields together identify it, with
 * the entry date, item description, quantity and dnp held beside them. Every value stays a String
 * exactly as its column returns it, so any numeric or date handling falls to the caller. The
 * persistence provider builds the entity through the no-argument constructor and fills the
 * annotated fields. Other code can build one in a single step with the seven-argument constructor.
 */
package ph.lannovel.parts.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MPBackOrder implements Serializable {

    /**
     * Entity identity, with the order number and the item: one back-ordered item of one order, so
     * the items of one customer order stay distinct.
     */
    @Id
    @Column(name = "OBCUOR")
    private String customerOrderNumber;
    @Id
    @Column(name = "OBORNO")
    private String mmpcOrderNumber;
    /**
     * Entry date is kept as raw text, and no setter here converts it.
     */
    @Column(name = "OBRGDT")
    private String entryDate;
    @Id
    @Column(name = "OBITNO")
    private String itemNumber;
    @Column(name = "OBITDS")
    private String itemDescription;
    /**
     * Quantity is also text, so summing or comparing quantities needs parsing by the caller.
     */
    @Column(name = "OBRNQT")
    private String qty;
    @Column(name = "EXT_DNP_NET")
    private String dnp;

    /**
     * JPA needs a no-argument constructor so it can create the entity before it sets the mapped
     * fields.
     */
    public MPBackOrder() {
    }

    /**
     * Arguments follow the field order. All seven are Strings, so swapped arguments still compile,
     * and null or empty values are stored as given.
     */
    public MPBackOrder(String customerOrderNumber, String mmpcOrderNumber,
            String entryDate, String itemNumber, String itemDescription,
            String qty, String dnp) {
        this.customerOrderNumber = customerOrderNumber;
        this.mmpcOrderNumber = mmpcOrderNumber;
        this.entryDate = entryDate;
        this.itemNumber = itemNumber;
        this.itemDescription = itemDescription;
        this.qty = qty;
        this.dnp = dnp;
    }

    public String getDnp() {
        return dnp;
    }

    public void setDnp(String dnp) {
        this.dnp = dnp;
    }

    
    
    public String getCustomerOrderNumber() {
        return customerOrderNumber;
    }

    public void setCustomerOrderNumber(String customerOrderNumber) {
        this.customerOrderNumber = customerOrderNumber;
    }

    public String getMmpcOrderNumber() {
        return mmpcOrderNumber;
    }

    public void setMmpcOrderNumber(String mmpcOrderNumber) {
        this.mmpcOrderNumber = mmpcOrderNumber;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

}
