/*
 * Copies the lines of a supplier invoice into the receiving table MVXBINT.PITRCV and later prints
 * receiving barcodes from them. saveInvoiceNumber runs only if the invoice has no PITHDR row yet
 * and its key exists in one of two source indexes. It reads the invoice's SIFRET flag to pick one
 * of two insert queries, then writes a PITHDR row. That row both blocks a second save and is
 * required by printBarcode, so save must come before print. Every outcome is reported to the user
 * in a JOptionPane dialog.
 */
package ph.lannovel.parts;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.lang.pojo.MReceivingBarcode;

public class BarcodeReceiving extends MObject {

    /**
     * Key used by every query here; set it through the constructor or setInvoiceNumber before
     * calling save or print.
     */
    private String invoiceNumber;
    
    public BarcodeReceiving(String invoiceNumber){
        this.invoiceNumber = invoiceNumber;
    }
    
     public BarcodeReceiving(){        
    }
     

    
   
    public void saveInvoiceNumber() {
        // Checking the header first means an invoice that is already saved is never copied into
        // PITRCV a second time.
        if (isExistInHeader() == false) {            
            if (isExisted()) {
                try {                           
                    // The same two lookups that isExisted makes are repeated here so the method
                    // knows which index matched.
                    boolean ret = validateKey(invoiceNumber, 11, "MVXBINT", "PSUPIVHl01", "SIINVN", false);
                    boolean ret2 = validateKey(invoiceNumber, 11, "MVXBINT", "MSHEAD01", "SIINVN", false);

                    // The chosen table is spliced into the FROM clause of both insert queries
                    // below.
                    String lib = "MCVLIB.MMSLINE";
                    if (ret) {
                        lib = "MVXBDTALIV.MSLINE";
                    } else if (ret2) {
                        lib = "MVXBDTALIV.MSLINE";
                    }

                    
                    // If no mshead row exists, the getString call below finds no current row and
                    // throws SQLException, which ends in the failure dialog.
                    ResultSet rsx = executeSQL("SELECT  SIFRET FROM mps4lib.mshead  where SIINVN = '" + escapeLiteral(invoiceNumber) + "'");
                    rsx.next();
                    
                    // Both formats read the same Calendar instant, so the date (eight digits) and
                    // the time (six digits) stored in the header agree.
                    DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    DateFormat timeFormat = new SimpleDateFormat("HHmmss");
                    Calendar cal = Calendar.getInstance();
                    
                    // Stays 0 for any flag other than S, V, A or E, and that 0 is the line count
                    // the header row records.
                    int upCount = 0;
                    
                    String ftype = rsx.getString(1).trim();
                    switch (ftype) {
                        
                        case "S":
                        case "V":

                        // For S and V, one PITRCV row is made per source line. Sippno is cut to
                        // its first 12 characters, and Siitem loses its last character ("AB12X"
                        // becomes "AB12"). The full Sippno is kept in prfld1. Only warehouse PRT
                        // is used, and the order matches when the 7 characters of Siordr from
                        // position 2 equal Ibpuno.
                        String sql = 
                        "Insert Into MVXBINT.PITRCV(Sidivn,Silot,Sicase, "
                                + "        Siordr,Sippno,Siitem,Mmitds,Siqty,Mbwhsl,Ibpuno,Ibpnli,prfld1) "
                                + "Select Sidivn,Silot,Sicase,"
                                + "Siordr,Substr(Sippno,1,12),                        Left(Siitem,Character_Length(Siitem)-1),                         "
                                + "Mmitds,Siqty,Mbwhsl,Ibpuno,Ibpnli,sippno                           "
                                + "From "+lib+", MVXBDTALIV.MITMAS, MVXBDTALIV.MITBAL, MVXBDTALIV.MPLINE                   "
                                + "Where Sippno=Mbitno And Sippno=Mmitno And Sidivn = '"+escapeLiteral(invoiceNumber)+"'  "
                                + " And Mbwhlo='PRT' and Substr(Siordr,2,7)=Ibpuno and Sippno=Ibitno       ";

                        upCount = executeSQLUpdate(sql);

                            
                        break;
                        case "A":
                        case "E":

                          // For A and E, lines are grouped and their Siqty summed, so repeated
                          // lines for one part in the same lot and case become a single row. The
                          // order match compares 5 characters of Siordr from position 4 with 5
                          // characters of Ibpuno from position 3.
                          String sql2 = 
                                 "Insert Into MVXBINT.PITRCV(Sidivn,Silot,Sicase,      Siordr,Sippno,Siitem,Mmitds,Siqty,Mbwhsl,Ibpuno,Ibpnli,prfld1) "
                                  + "Select Sidivn,Silot,Sicase,"
                                  + "Siordr,Substr(Sippno,1,12),                        Left(Siitem,Character_Length(Siitem)-1),                         "
                                  + "Mmitds,sum(Siqty) as Siqty,Mbwhsl,Ibpuno,Ibpnli,Sippno                           "
                                  + "From "+lib+",MVXBDTALIV.MITMAS,MVXBDTALIV.MITBAL,MVXBDTALIV.MPLINE                   "
                                  + "Where Sippno=Mbitno And Sippno=Mmitno And Sidivn = '"+escapeLiteral(invoiceNumber)+"'       "
                                  + "  And Mbwhlo='PRT' and Substr(Siordr,4,5)=Substr(Ibpuno,3,5)    "
                                  + "  And Sippno=Ibitno  "
                                  + "GROUP BY  Sidivn,Silot,Sicase,Siordr,Sippno,  Siitem , Mmitds,Mbwhsl,Ibpuno ,Ibpnli  ";
                        
                         upCount = executeSQLUpdate(sql2);
                         
                        break;

                    }
                    
                     // Runs after the line insert. PHTOIT gets the number of rows inserted, and
                     // PHUSID gets the database's own USER special register, not a value from this
                     // program.
                     executeSQLUpdate("insert into mvxbint.pithdr (SIDIVN, PHTOIT,  PHUSID, PHTRDT, PHTRTM)   values ('"+escapeLiteral(invoiceNumber)+"', '"+upCount+"',  user, '"+dateFormat.format(cal.getTime()).toString()+"','"+timeFormat.format(cal.getTime()).toString()+"')");
                     JOptionPane.showMessageDialog(null, "Invoice Number has been saved!");
                    
                } catch (SQLTimeoutException ex) {
                    // Both exception types end the same way: the error is logged and the user is
                    // told the save failed.
                    Logger.getLogger(BarcodeReceiving.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, "Invoice Number saving failed!");
                } catch (SQLException ex) {
                    Logger.getLogger(BarcodeReceiving.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, "Invoice Number saving failed!");
                }
            } else {
                JOptionPane.showMessageDialog(null, "Invoice Number does not exist");
            }
        } else {
            JOptionPane.showMessageDialog(null, "Invoice Number already processed");
        }
    }
    
    
    
    /**
     * True when the invoice is a key in either the PSUPIVHl01 index or the MSHEAD01 index.
     */
    public boolean isExisted() {
        boolean ret = validateKey(invoiceNumber, 11, "MVXBINT", "PSUPIVHl01", "SIINVN", false);
        boolean ret2 = validateKey(invoiceNumber, 11, "MVXBINT", "MSHEAD01", "SIINVN", false);
        return ret || ret2;
    }
     
    /**
     * The PITHDR00 lookup on SIDIVN tells whether saveInvoiceNumber has already completed for this
     * invoice.
     */
    private boolean isExistInHeader(){
        return validateKey(invoiceNumber, 15, "MVXBINT", "PITHDR00", "SIDIVN", false);
    }
    
    
    
    
    

    
    /**
     * Works only after a save. The first query gives one row per lot and case, with its line
     * count, quantity sum and backorder sum; a missing backorder match counts as 0 through the
     * left join and COALESCE. The second query gives one invoice-wide row and counts the distinct
     * cases by joining SIDIVN, SILOT and SICASE into one string.
     */
    public void printBarcode(){
        if (isExistInHeader()) {
            
         try {
            
             String ssql = "SELECT a.SIDIVN, a.SILOT, a.SICASE, Count(*) As LINECOUNT,Sum(Siqty) As QTYSUM,    "
                 + "sum(COALESCE(b.BACKORDER,0))  as QTYBO FROM              "
                 + "MVXBINT.PITRCV a left join MVXBINT.OOLINEL88 b on SIPPNO=OBITNO "
                 + "WHERE  a.SIDIVN ='"+escapeLiteral(invoiceNumber)+"' GROUP BY a.SIDIVN, a.SILOT,   "
                 + "a.SICASE   ";
             
            ResultSet rsss = executeSQL(ssql);
            
            // One mapper serves both result sets, since both map to MReceivingBarcode.
            MRSMapper<MReceivingBarcode> mapper = new MRSMapper();
            List<MReceivingBarcode> caseRows = mapper.mapRersultSetToObject(rsss,  MReceivingBarcode.class);
            
            
            String ssql2 = "SELECT PITRCV.SIDIVN, count(SIDIVN) as LINECOUNT, sum(SIQTY ) as QTYSUM, "
                    + "       \nsum(COALESCE(OOLINEL88.BACKORDER,0)) as QTYBO , "
                    + "count( distinct(PITRCV .SIDIVN||PITRCV.SILOT||PITRCV.SICASE )) as SICASE "
                    + "FROM              Mvxbint.Pitrcv PITRCV left join Mvxbint.Oolinel88 OOLINEL88 on SIPPNO=OBITNO "
                    + "WHERE  PITRCV.SIDIVN ='" + escapeLiteral(invoiceNumber) + "' GROUP BY PITRCV.SIDIVN      ";
        
            ResultSet rsss2 = executeSQL(ssql2);
            
           List<MReceivingBarcode> totalRows = mapper.mapRersultSetToObject(rsss2,  MReceivingBarcode.class);


            // The totals query gives no row for an invoice saved with no lines.
            if (totalRows.isEmpty()) {
                JOptionPane.showMessageDialog(null, "Invoice Number has no lines");
            } else {
                // The per-case rows and the single totals row are handed to the print class
                // together.
                new MPartsReceivingBarcodePrint(caseRows,totalRows.get(0)).MPartsShippingstartPrint();
            }

         } catch (SQLTimeoutException ex) {
             // Database errors while printing are only logged; the user sees no dialog.
             Logger.getLogger(BarcodeReceiving.class.getName()).log(Level.SEVERE, null, ex);
         } catch (SQLException ex) {
             Logger.getLogger(BarcodeReceiving.class.getName()).log(Level.SEVERE, null, ex);
         }
        }else {
            JOptionPane.showMessageDialog(null, "Invoice Number still not processed");
        }
    }
    
    
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * Doubles each single quote so the value stays inside its SQL string literal ("AB'C" becomes
     * "AB''C"). Null stays null and is then joined into the SQL as the text null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    
}
