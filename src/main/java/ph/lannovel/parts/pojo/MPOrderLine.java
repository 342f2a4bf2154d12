package ph.lannovel.parts.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * One line of a customer order from pcolinl01, every column held as a String.
 */
@Entity
public class MPOrderLine {

    @Id
    @Column(name = "CUSTOMER_ORDER#")
    private String customerOrderNumber;
    @Column(name = "CUSTOMER_CODE")
    private String customerCode;
    @Column(name = "ENTRY_YEAR")
    private String entryYear;
    @Column(name = "STATUS")
    private String status;
}
