/*
 * Reads customer order lines from mvxbint.pcolinl01 in two ways: by PO number, payer and entry
 * year, or by status and payer. It can also check a PO against the order headers. Each query reads
 * the fields its setters filled, so set them before calling it.
 */
package ph.lannovel.parts;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.parts.pojo.MPOrderLine;
import ph.lannovel.util.Utilities;

public class MPOrderStatus extends MObject {

    private String poNumber;
    private String payer;
    /**
     * Compared as text against ENTRY_YEAR; it is 0 when never set.
     */
    private int year;

    /**
     * Used only by getOrderListViaStatus.
     */
    private int statusCode;

    /**
     * All three filters must match. On a database error the error is logged and an empty list is
     * returned.
     */
    public List<MPOrderLine> getOrderList() {
        try {
            MRSMapper<MPOrderLine> mapper = new MRSMapper();
            ResultSet rsx = executeSQL("select * from mvxbint.pcolinl01 where CUSTOMER_ORDER# = '" + escapeLiteral(poNumber) + "' and CUSTOMER_CODE='" + escapeLiteral(payer) + "' and ENTRY_YEAR='" + year + "'");           
            return mapper.mapRersultSetToObject(rsx, MPOrderLine.class);
            
            
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList();
    }

    
    /**
     * Filters on status and payer only; the PO number and year are ignored here.
     */
    public List<MPOrderLine> getOrderListViaStatus() {
        try {
            MRSMapper<MPOrderLine> mapper = new MRSMapper();
            // The status is matched whole: 2 finds status 2, not "12" or "20".
            ResultSet rsx = executeSQL("select * from mvxbint.pcolinl01 where STATUS  = '" + statusCode + "' and CUSTOMER_CODE='" + escapeLiteral(payer) + "'");           
            return mapper.mapRersultSetToObject(rsx, MPOrderLine.class);
            
            
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList();
    }    
    
    
    /**
     * Looks up the order header by the logged-in user's ID from AccessAS and poNumber, not by
     * payer. It passes the OAORDT value that validateKey returns through the AS-to-standard date
     * conversion, so the result is a string rather than a boolean.
     */
    public String isExisting(){
        return Utilities.japanTimeASToStandart(validateKey(new String[] { AccessAS.userid, poNumber }, "MVXBINT", "OOHEADL01", new String[] { "OACUNO", "OACUOR" },"OAORDT"));
    }
    
    
    
    
    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    
    
}
