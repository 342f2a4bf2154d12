/*
 * Looks up one user's customer account and credit data, then totals the amount of that customer's
 * order lines. processCreditLine fills hasCreditLine, creditlines and poForInvoicing, so the
 * getters hold nothing useful until it has run. getCreditLinesListing is separate and returns the
 * rows of a stored procedure call.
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
import ph.lannovel.parts.pojo.MPCLInformation;
import ph.lannovel.parts.pojo.MPCreditLines;

public class MPCreditLine extends MObject {

    private String userID;
    /**
     * False until processCreditLine finds an account row for userID.
     */
    private boolean hasCreditLine;
    private MPCLInformation creditlines;
    /**
     * Keeps its earlier value, 0 by default, when processCreditLine returns early for a user with
     * no account.
     */
    private float poForInvoicing;
    
    
    
    public MPCreditLine(String userID) {
        this.userID = userID;
    }
    
   public MPCreditLine() {
      
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public boolean isHasCreditLine() {
        return hasCreditLine;
    }

    public void setHasCreditLine(boolean hasCreditLine) {
        this.hasCreditLine = hasCreditLine;
    }


    public float getPoForInvoicing() {
        return poForInvoicing;
    }

    public void setPoForInvoicing(float poForInvoicing) {
        this.poForInvoicing = poForInvoicing;
    }

    
    
    
    
    /**
     * Joins the user's own account row (a) to the row of its payer (c, matched through OKPYNO).
     * Tax, terms and branch come from the user's row; outstanding invoices and credit limit come
     * from the payer's row.
     */
    public void processCreditLine() {
        String sql = "select a.OKCUA2 as tin, a.OKVRNO as vatreg, a.OKTEPY as terms, a.OKVTCD as vatcode, a.OKPYNO as charge, a.OKLIDT as lastinvoice,  "
               + "c.OKTOIN as outsinvo, c.OKCRL3 as creditlimit,  OKCUNM as name , OKCUA1 as branch  from mvxbint.ocusmal15 a , mvxbint.ocusmal18 c where a.okcuno = '"+escapeLiteral(userID)+"'    and c.okcuno = a.OKPYNO   ";
        
        try {
            try (ResultSet rsx = executeSQL(sql)) {
                MRSMapper<MPCLInformation> mapper = new MRSMapper();
                List<MPCLInformation> credit = mapper.mapRersultSetToObject(rsx, MPCLInformation.class);
                
                // A user with no account row has no credit line.
                hasCreditLine = !credit.isEmpty();
                if (!hasCreditLine) {
                    return;
                }
                // When several rows match, only the first is kept.
                creditlines = credit.get(0);
                

                String whereCondition;
                
                // Chooses which order lines count toward the total. PFMS000 and PFMS002 share one
                // total, and PAMI000 and PAMB000 match on the four-character OBCU field. Any other
                // ID uses its first four characters, so "PXYZ123" gives obcu = 'PXYZ'; this path
                // needs userID to have at least four characters.
                switch (userID) {
                    case "PFMS001" :
                        whereCondition = " obcuno = 'PFMS001' ";
                        break;
                    case "PFMS000" :
                    case "PFMS002" :
                        whereCondition = " (OBCUNO  = 'PFMS000'  or  OBCUNO  =    'PFMS002' ) ";
                        break;
                    case "PAMI000" :
                    case "PAMB000" :
                        whereCondition = " (OBCU  = 'PAMI'  or  OBCU  =    'PAMB' ) ";
                        break;
                    default:
                        whereCondition = " obcu = '"+escapeLiteral(userID.substring(0, 4)) +"' ";
                        break;
                }
                    
                    
                    // Lines with OBORST 77 are left out of the sum.
                    ResultSet rsses	= executeSQL("SELECT sum(OBLNAM ) FROM mvxbint.oolinel16      WHERE OBORST <> 77  and "+whereCondition);
                    
                    rsses.next();
                    
                    // A sum over no lines is SQL NULL, which getFloat returns as 0.
                    poForInvoicing = rsses.getFloat(1);
                    
                    // Closed by hand because only the first result set is in the
                    // try-with-resources.
                    rsses.close();
                
            }
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(MPCreditLine.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(MPCreditLine.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public MPCLInformation getCreditlines() {
        return creditlines;
    }

    public void setCreditlines(MPCLInformation creditlines) {
        this.creditlines = creditlines;
    }

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    
    /**
     * The procedure's rows are mapped straight to MPCreditLines. On SQLException the error is
     * logged and an empty list is returned, so a caller cannot tell a failure from an empty
     * listing.
     */
    public List<MPCreditLines> getCreditLinesListing(){
        try {
            ResultSet rst = callRPG("CALL MVXBINT.MPQ206()");
            MRSMapper<MPCreditLines> mapper = new MRSMapper();
            return mapper.mapRersultSetToObject(rst, MPCreditLines.class);
        } catch (SQLException ex) {
            Logger.getLogger(MPCreditLine.class.getName()).log(Level.SEVERE, null, ex);
            return new ArrayList();
        }
    }                
}
