/*
 * Lists the backorder lines of one customer, read from mvxbint.pbolinl01; customerNumber must be
 * set before getOrderList is called.
 */
package ph.lannovel.parts;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.parts.pojo.MPBackOrder;

public class MPDealerBackOrder extends MObject {
    private String customerNumber;

    /**
     * Rows are sorted by item number, then by customer order. A database error is logged and gives
     * an empty list.
     */
    public List<MPBackOrder> getOrderList() {
        try {
            MRSMapper<MPBackOrder> mapper = new MRSMapper();
            // An unset customerNumber is joined into the SQL as the text null and matches no real
            // customer code.
            ResultSet rsx = executeSQL("SELECT * FROM mvxbint.pbolinl01 WHERE OBCUNO ='" + escapeLiteral(customerNumber) + "' order by OBITNO, OBCUOR");   
            return mapper.mapRersultSetToObject(rsx, MPBackOrder.class);
            
            
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList();
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    
}
