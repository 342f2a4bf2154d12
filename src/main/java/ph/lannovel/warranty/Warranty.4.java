package ph.lannovel.warranty;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MCheckBoxNode;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.logger.CErrorLogger;
import ph.lannovel.warranty.lang.MWGString;
import ph.lannovel.warranty.lang.MWSString;

public class Warranty extends MObject {
    public static final MWSString APPROVED = new MWSString("APP");
    public static final MWSString CLAIM_UNDER_EVALUATION = new MWSString("CUE");
    public static final MWGString DEALER = new MWGString("DLR");
    public static final MWGString WARRANTY_SERVICE_GROUP = new MWGString("WSG");

    // prepares a statement and binds each value as a string parameter
    private PreparedStatement prepare(String sql, Object... values) throws SQLException {
        PreparedStatement ps = dbConnect.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setString(i + 1, String.valueOf(values[i]));
        }
        return ps;
    }
    
    /**
     * Appends one transaction row for the claim. The database, not the caller, fills the
     * registration date, time and user columns. The seven values must stay in the same order as
     * the seven "?" markers.
     */
    public void submitWarrantyClaimTransaction (String dealerCode, String claimNo, MWSString Decision, MWGString Group, String remarks, String decisionCode, String defectOrigin) throws SQLException {
         String SQL = "Insert Into WCLTRA (" + 
                 "WTDLCD, " + //DEALER_CODE
                 "WTCLNO, " + //CLAIM_NUMBER
                 "WTDECI, " + // Decision Code
                 "WTGRID, " + // Group ID
                 "WTREMA, " +  // Remarks
                 "WTDECD, " +  // DecisionCode
                 "WTDOCD, " +  // Defect Origin Code
                 "WTRGDT, " + // current date  
                 "WTRGTM, " + // current time
                 "WTUSID "  + //USER ID
                  ") " +
                  "values (" +
                  "?, " +
                  "?, " +
                  "?, " +
                  "?, " +
                  "?, " +
                  "? , " +
                  "? , " +
                  "current_date, " + 
                  "current_time, " + 
                  "user " + 
                  ")";
         // Decision and Group are stored by their string codes, for example "APP" and "DLR".
         PreparedStatement ps = prepare(SQL, dealerCode, claimNo, Decision.getString(), Group.getString(), remarks, decisionCode, defectOrigin);
         stmt = ps;
         ps.executeUpdate();
    }
    
    /**
     * Saves the whole claim: the header, the detail tables, the three defect trees, and then one
     * transaction row. Any SQLException is logged and gives false.
     */
    public boolean updateWarrantyClaim(String DEALER_CODE, String CLAIM_NUMBER, 
                                       String FULL_NAME, String TSD_TYPE, String REPAIR_ORDER_NUMBER, String REPAIR_DATE, String MILEAGE, String REFILE_RECORD,
                                       String VIN_PREFIX, String SERIAL_NUMBER, String WARRANTY_CERTIFICATE, String POSITION_CODE, 
                                       String FAILURE_CODE_A,  String FAILURE_CODE_B,  String FAILURE_CODE_C,  String PLATENUMBER, 
                                       String ACTION, String RESULT, String CORRECTED, 
                                       DefaultTableModel LABOR, DefaultTableModel SL, DefaultTableModel PARTS, DefaultTableModel NPN,
                                       String DefectWhat,  DefaultTableModel INSIDEVEHICLE, 
                                       TreeModel WHERE, TreeModel WHEN, TreeModel HOW, String ClaimRemarks, boolean isDealer) {
         
        try {
            // claim header
            String SQL = "UPDATE WCLHDR SET "
                         + "WHTSTY=?,  "
                         + "WHRONO=?, "
                         + "WHRPDT=?, "
                         + "WHMILE=?, "
                         + "WHREFL=?, "
                         + "WHVNPR=?, "
                         + "WHSENO=?, "
                         + "WHWTCE=?, "
                         + "WHPOCD=?, "
                         + "WHFCDA = ? , "
                         + "WHFCDB = ? , "
                         + "WHFCDC = ?, "
                         + "WHPLNO = ?, "
                         + "WDDFNO = ?, "
                         + "WHACTN =?, "
                         + "WHRSLT =?,  "
                         + "WHCRCT = ?, "
                         + "WHLMDT =current_date, "
                         + "WCHNO =WCHNO+1,"
                         + "WHUSID = user, "
                         + "WHCSNM=? "
                         + " where WHDLCD=? and WHCLNO=?";


            // Bind order follows the SET list, not the parameter list. FULL_NAME fills WHCSNM, the
            // last "?" before WHERE, and DefectWhat fills WDDFNO. Each save also raises WCHNO by
            // one.
            prepare(SQL, TSD_TYPE, REPAIR_ORDER_NUMBER, REPAIR_DATE, MILEAGE, REFILE_RECORD,
                    VIN_PREFIX, SERIAL_NUMBER, WARRANTY_CERTIFICATE, POSITION_CODE,
                    FAILURE_CODE_A, FAILURE_CODE_B, FAILURE_CODE_C, PLATENUMBER, DefectWhat,
                    ACTION, RESULT, CORRECTED, FULL_NAME, DEALER_CODE, CLAIM_NUMBER).executeUpdate();
            
            // DETAILS
            updateLaborDetails(DEALER_CODE, CLAIM_NUMBER, LABOR);
            updateSubletLabor(DEALER_CODE, CLAIM_NUMBER, SL);
            updateNPN(DEALER_CODE, CLAIM_NUMBER, NPN);
            updatePartsDetails(DEALER_CODE, CLAIM_NUMBER, PARTS);
            
            // defects inside veh
            String SQL1 = " delete from wdltra where WDDLCD=? and WDCLNO=? ";
            // This one delete clears wdltra for both the inside-vehicle rows and the WHERE tree
            // rows below, so it must run before both insert loops. Otherwise codes from earlier
            // saves are kept.
            prepare(SQL1, DEALER_CODE, CLAIM_NUMBER).executeUpdate();
            
            int rowCount = INSIDEVEHICLE.getRowCount();
            for (int x= 0; x <= rowCount-1; x++) {
                  // Column 0 holds the check flag and column 2 holds the code that is inserted. A
                  // null in column 0 throws NullPointerException, which the SQLException handler
                  // does not catch.
                  if (INSIDEVEHICLE.getValueAt(x, 0).equals(true)){

                        SQL1 = "Insert into wdltra "
                        + "(WDDLCD, " //DEALER_CODE
                        + "WDCLNO, " //CLAIM_NUMBER
                        + "WDTLNO, "
                        + "WDUSID) "
                        + "values "
                        + "(?,"
                        + "?,"
                        + "?,user)  ";


                        prepare(SQL1, DEALER_CODE, CLAIM_NUMBER, INSIDEVEHICLE.getValueAt(x, 2)).executeUpdate();

                  }



            }         

            // wdltra
            Enumeration<TreeNode> children = ( (DefaultMutableTreeNode) WHERE.getRoot()).breadthFirstEnumeration();
            // insert each selected node
            while (children.hasMoreElements()) {
                 TreeNode child = children.nextElement();
                 Object currentNode = ( (DefaultMutableTreeNode) child).getUserObject();

                 if (currentNode instanceof MCheckBoxNode){
                           MCheckBoxNode vv = (MCheckBoxNode) currentNode;
                           if (vv.isSelected()){
                              String SQL2 = "Insert into wdltra "
                                + "(WDDLCD, " //DEALER_CODE
                                + "WDCLNO, " //CLAIM_NUMBER
                                + "WDTLNO, "
                                + "WDUSID) "
                                + "values "
                                + "(?,"
                                + "?,"
                                + "?,user)  ";  

                              prepare(SQL2, DEALER_CODE, CLAIM_NUMBER, vv.getCode()).executeUpdate();                 
                           }
                 }

            }                 
            
            // wdptra
            String SQL2 = " delete from WDPTRA where WDDLCD=? and WDCLNO=? ";
            // WHEN selections replace all WDPTRA rows for this claim, using the same
            // delete-then-insert pattern.
            prepare(SQL2, DEALER_CODE, CLAIM_NUMBER).executeUpdate();  
            
            Enumeration<TreeNode> children1 = ( (DefaultMutableTreeNode) WHEN.getRoot()).breadthFirstEnumeration();
            // insert each selected node
            while (children1.hasMoreElements()) {
                 TreeNode child = children1.nextElement();
                 Object currentNode = ( (DefaultMutableTreeNode) child).getUserObject();

                 if (currentNode instanceof MCheckBoxNode){
                           MCheckBoxNode vv = (MCheckBoxNode) currentNode;
                           if (vv.isSelected()){
                              SQL2 = "Insert into WDPTRA"
                                    + " (WDDLCD, " //DEALER_CODE
                                    + "WDCLNO, " //CLAIM_NUMBER
                                    + "WDPSNO, "
                                    + "WDUSID)"
                                    + " values "
                                    + "(?,"
                                    + "?,"
                                    + "?,user)  ";  

                              prepare(SQL2, DEALER_CODE, CLAIM_NUMBER, vv.getCode()).executeUpdate();                 
                           }
                 }

            } 
            
                  // wdctra
            String SQL3 = " delete from WDCTRA where WDDLCD=? and WDCLNO=? ";
            // HOW selections replace all WDCTRA rows for this claim.
            prepare(SQL3, DEALER_CODE, CLAIM_NUMBER).executeUpdate();
            
            Enumeration<TreeNode> children2 = ( (DefaultMutableTreeNode) HOW.getRoot()).breadthFirstEnumeration();
            // insert each selected node
            while (children2.hasMoreElements()) {
                 TreeNode child = children2.nextElement();
                 Object currentNode = ( (DefaultMutableTreeNode) child).getUserObject();

                 if (currentNode instanceof MCheckBoxNode){
                           MCheckBoxNode vv = (MCheckBoxNode) currentNode;
                           if (vv.isSelected()){
                              SQL3 = "Insert into WDCTRA"
                                    + " (WDDLCD, " //DEALER_CODE
                                    + "WDCLNO, " //CLAIM_NUMBER
                                    + "WDVCNO , "
                                    + "WDUSID) "
                                    + "values "
                                    + "(?,"
                                    + "?,"
                                    + "?,user) ";

                              prepare(SQL3, DEALER_CODE, CLAIM_NUMBER, vv.getCode()).executeUpdate();                 
                           }
                 }

            }        
            
            
            
            // A dealer save is logged as APP/DLR, which parseWarrantyClaimStatus shows as
            // "Pending". Any other save is logged as CUE/WSG with decision code "EDT".
            if (isDealer){
                // submit transaction
                submitWarrantyClaimTransaction(DEALER_CODE, CLAIM_NUMBER, APPROVED, DEALER, ClaimRemarks, "", "");
            }
            else {
                // submit transaction
                submitWarrantyClaimTransaction(DEALER_CODE, CLAIM_NUMBER, CLAIM_UNDER_EVALUATION, WARRANTY_SERVICE_GROUP, ClaimRemarks, "EDT", "");
            }            
            return true;
        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            return false;        
        }
        
    } 
    
     /**
      * The returned set is also held in the shared rs field, and so is the statement in stmt. A
      * later call on this object replaces both.
      */
     public ResultSet getDefectOrigin() throws SQLException, NullPointerException {
         String SQL = "Select * from wdfoma ";
         
         stmt = dbConnect.createStatement();
         rs = stmt.executeQuery(SQL);
         return rs;
     }      

       /**
        * Claim numbers have the form YEAR-NNNN. If the server year is Y and the dealer's stored
        * year is lower, the result is "Y-0001". In the same year with control 41, the result is
        * "Y-0042". %04d only pads, so 9999 + 1 gives five digits.
        */
       public String getNextClaimNumber(String dealerCode) throws SQLException, NullPointerException {
           try {
             int ASCurrent = getASCurrentYear();  // AS
             int DealerCurrentYear =  getDealerCurrentYear(dealerCode); // DLR
             
             // A dealer year later than the server year also falls through to the same-year
             // branch.
             if (ASCurrent > DealerCurrentYear) { // NEW YEAR, DLR YEAR HASN'T BEEN UPDATED
                 String Response = String.valueOf(ASCurrent) + "-" + "0001";
                 return Response; 
             }
             else {  // same year
                 int dealerCurrentControl = getDealerCurrentControl(dealerCode);
                 dealerCurrentControl = dealerCurrentControl + 1;

                 String numberAsString = String.valueOf(ASCurrent) + "-" + String.format("%04d", dealerCurrentControl);     
                 return numberAsString;   
             }          
           }
           catch(SQLException e) {
                // Reached when the dealer has no row in wclhdrl01, because getString after a
                // failed next() throws. The year lookup here can itself throw.
                String numberAsString = String.valueOf(getASCurrentYear()) + "-" + "0001";     
                return numberAsString;  
           }
    } 
     
   /**
    * Returns the highest mileage among this vehicle's claims whose row#=1 transaction is APP/DLR.
    * If there is no match, rs.next() is false and getString throws, so the result is 0. Mileage
    * text that is not numeric throws NumberFormatException, which is not caught.
    */
   public int getLastMileagePending(String vinPrefix, String serialNumber) {
           String SQL = "select whmile from wclhdr , wcltral01 where wtclno=whclno and wtdlcd=whdlcd and wtdeci = 'APP'  and wtgrid='DLR' and row#=1 and whvnpr = ? and whseno=? "
                   + "order by WHMILE desc  ";
           try {
                        PreparedStatement ps = prepare(SQL, vinPrefix, serialNumber);
                        stmt = ps;
                        rs = ps.executeQuery();
                        rs.next();
                        return Integer.parseInt(rs.getString(1).trim());
           }
           catch(SQLException e) {
               return 0;
           }
       }     
    
    
   /**
    * Same as getLastMileagePending, but for claims whose row#=1 transaction is APP/WSG.
    */
   public int getLastMileageApproved(String vinPrefix, String serialNumber) {
           String SQL = "select whmile from wclhdr , wcltral01 where wtclno=whclno and wtdlcd=whdlcd and wtdeci = 'APP'  and wtgrid='WSG' and row#=1 and whvnpr = ? and whseno=? "
                   + "order by WHMILE desc ";
           
           try {
                        PreparedStatement ps = prepare(SQL, vinPrefix, serialNumber);
                        stmt = ps;
                        rs = ps.executeQuery();
                        rs.next();
                        return Integer.parseInt(rs.getString(1).trim());
           }
           catch(SQLException e) {
               return 0;
           }
       }        
   
   
                        /**
                         * Reads the dealer's control number. If there is no row, it throws
                         * SQLException rather than returning a default, and getNextClaimNumber
                         * relies on that.
                         */
                        protected int getDealerCurrentControl(String dealerCode) throws SQLException, NullPointerException {
                        // get control number
                        String SQL =
                            "select control# from wclhdrl01 where dealer_code=? and row#=1";

                            PreparedStatement ps = prepare(SQL, dealerCode);
                            stmt = ps;
                            rs = ps.executeQuery();
                            rs.next();

                            return Integer.parseInt(rs.getString(1).trim());

                    }

                       /**
                        * Reads the dealer's stored year from the same row#=1 record as the control
                        * number.
                        */
                       protected int getDealerCurrentYear(String dealerCode) throws SQLException {
                       String SQL =
                            "select year from wclhdrl01 where dealer_code=? and row#=1";

                            PreparedStatement ps = prepare(SQL, dealerCode);
                            stmt = ps;
                            rs = ps.executeQuery();
                            rs.next();

                            return Integer.parseInt(rs.getString(1).trim());
                    }

                        /**
                         * sysibm.sysdummy1 is the DB2 one-row table, so this returns the database
                         * server's clock, not the client's.
                         */
                        public String getASCurrentTime() throws SQLException, NullPointerException {
                        String SQL =
                            "select current_time from sysibm.sysdummy1";

                        stmt = dbConnect.createStatement();

                        rs = stmt.executeQuery(SQL);
                        rs.next();
                        return rs.getString(1); 
                    }  
                        
       /**
        * Counts WLBDTL rows for this position code across every dealer's WSG-approved claims on
        * the vehicle. A claim with two labor rows on the position counts twice. A null position
        * gives 0. A null VIN prefix or serial throws NullPointerException at trim().
        */
       public int getFailureCount(String vinPrefix, String serialNumber, String positionCode) {                 
           // Search from all dealers
           if (positionCode== null){
               return 0;
           }

           try {
              ResultSet counterF = prepare("Select WHDLCD, WHCLNO from wclhdr , wcltral01 " +
                                                                          " where WHVNPR=? and WHSENO=?  and " +
                                                                           "wtdlcd = whdlcd and whclno = wtclno and row#=1 and wtdeci = 'APP' and wtgrid = 'WSG'",
                                                                           vinPrefix.trim(), serialNumber.trim()).executeQuery();

              int fCount = 0;

              while (counterF.next()) {

                 String dealerC = counterF.getString("WHDLCD");
                 String claimN = counterF.getString("WHCLNO");
                 ResultSet counterL = prepare("Select * from mvxbwty.WLBDTL where WLDLCD=? and WLCLNO=? and WLPOCD=? ", dealerC, claimN, positionCode.trim()).executeQuery();
                 while (counterL.next()) {
                    fCount++;
                 }
              }
              
              return fCount;

           }
           catch(SQLException e) {
              JOptionPane.showMessageDialog( null, "Unable to fetch Failure Count");
               return 0;
           }               
      }    
       
   public DefaultTableModel getFailureHistory(String vinPrefix, String serialNumber, String positionCode) { 
       return  getFailureHistory(vinPrefix, serialNumber, positionCode, "", "");
   }                                 

    /**
     * Lists each WSG-approved claim on the vehicle that has labor on the position, newest WHLMDT
     * first. A claim appears once for each matching labor row. Returns null after showing a dialog
     * on error.
     */
    public DefaultTableModel getFailureHistory(String vinPrefix, String serialNumber, String positionCode, String dealerCode, String claimNumber) { 
       // Search from all dealers
       DefaultTableModel historyModel = new DefaultTableModel(
            new Object[][] {
            },
            new String[] {
                "Dealer Code", "Claim Number", "Position Code", "Repair Date", "Mileage", "Decision"
            }
        ) {
            // All six columns are String and read-only, so the table cannot be edited.
            Class[] columnTypes = new Class[] {
                String.class, String.class, String.class, String.class, String.class, String.class
            };
            boolean[] columnEditables = new boolean[] {
                false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnTypes[columnIndex];
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return columnEditables[column];
            }
        };
       
       
       try {
          ResultSet counterF = prepare("Select WHDLCD, WHCLNO, WHRPDT, WHMILE from wclhdr , wcltral01" +
                                                                      " where WHVNPR=? and WHSENO=?" +
                                                                       " and wtdlcd = whdlcd and whclno = wtclno and row#=1 and wtdeci = 'APP' and wtgrid = 'WSG' order by WHLMDT desc",
                                                                       vinPrefix.trim(), serialNumber.trim()).executeQuery();

          while (counterF.next()) {
         
             String dealerC = counterF.getString("WHDLCD");
             String claimN = counterF.getString("WHCLNO");
             String rDate = counterF.getString("WHRPDT");
             String Milea = counterF.getString("WHMILE");
             
             // The status is looked up for every claim, including claims the filter below then
             // skips.
             String stat = parseWarrantyClaimStatus(getWarrantyClaimStatus(dealerC,claimN));
             // A claim is skipped if either its dealer code or its claim number equals the given
             // one. The three-argument overload passes "" for both, so nothing is skipped unless a
             // code is empty.
             if (!dealerC.equals(dealerCode) && !claimN.equals(claimNumber)){
                 ResultSet counterL = prepare("Select * from mvxbwty.WLBDTL where WLDLCD=? and WLCLNO=? and WLPOCD=? ", dealerC, claimN, positionCode.trim()).executeQuery(); 
                 while (counterL.next()) {
                     historyModel.addRow(new Object[] {dealerC, claimN, positionCode, rDate, Milea, stat});
                 }    
             }
            
          }
          
          return historyModel;

       }
       catch(SQLException e) {
           CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
           JOptionPane.showMessageDialog( null, "Unable to fetch Failure History");
           return null;
       }               
   }  
   
   /**
    * Counts WLBDTL rows on the position for this vehicle's claims registered today, whatever their
    * status. The claim being edited counts too if it was registered today.
    */
   public int getDuplicateCount(String vinPrefix, String serialNumber, String positionCode) {                 
           // Search from all dealers
           if (positionCode== null){
               return 0;
           }

           try {
              ResultSet counterF = prepare("Select WHDLCD, WHCLNO from wclhdr" +
                                                                          " where WHVNPR=? and WHSENO=? and " +
                                                                          "WHRGDT = current_date",
                                                                          vinPrefix.trim(), serialNumber.trim()).executeQuery();

              int fCount = 0;

              while (counterF.next()) {
                 String dealerC = counterF.getString("WHDLCD");
                 String claimN = counterF.getString("WHCLNO");
                 ResultSet counterL = prepare("Select * from mvxbwty.WLBDTL where WLDLCD=? and WLCLNO=? and WLPOCD=? ", dealerC, claimN, positionCode.trim()).executeQuery();
                 while (counterL.next()) {
                    fCount++;
                 }    
              }
              
              return fCount;

           }
           catch(SQLException e) {
              JOptionPane.showMessageDialog( null, "Unable to fetch Failure Count");
               return 0;
           }               
       }        
    
    public DefaultTableModel getDuplicateHistory(String vinPrefix, String serialNumber, String positionCode) { 
       return  getDuplicateHistory(vinPrefix, serialNumber, positionCode, "", "");
   }           
  
    /**
     * Same columns and skip rule as getFailureHistory, but for claims registered today.
     */
    public DefaultTableModel getDuplicateHistory(String vinPrefix, String serialNumber, String positionCode, String dealerCode, String claimNumber) { 
       DefaultTableModel historyModel = new DefaultTableModel(
            new Object[][] {
            },
            new String[] {
                "Dealer Code", "Claim Number", "Position Code", "Repair Date", "Mileage", "Decision"
            }
        ) {
            Class[] columnTypes = new Class[] {
                String.class, String.class, String.class, String.class, String.class, String.class
            };
            boolean[] columnEditables = new boolean[] {
                false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnTypes[columnIndex];
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return columnEditables[column];
            }
        };
       
       
       try {
          ResultSet counterF = prepare("Select WHDLCD, WHCLNO, WHRPDT, WHMILE from wclhdr" +
                                                                      " where WHVNPR=? and WHSENO=?" +
                                                                       " and WHRGDT = current_date order by WHLMDT desc",
                                                                       vinPrefix.trim(), serialNumber.trim()).executeQuery();

          while (counterF.next()) {
             String dealerC = counterF.getString("WHDLCD");
             String claimN = counterF.getString("WHCLNO");
             String rDate = counterF.getString("WHRPDT");
             String Milea = counterF.getString("WHMILE");
             String stat = parseWarrantyClaimStatus(getWarrantyClaimStatus(dealerC,claimN));
             if (!dealerC.equals(dealerCode) && !claimN.equals(claimNumber)){
                   ResultSet counterL = prepare("Select * from mvxbwty.WLBDTL where WLDLCD=? and WLCLNO=? and WLPOCD=? ", dealerC, claimN, positionCode.trim()).executeQuery(); 
                   while (counterL.next()) {
                      historyModel.addRow(new Object[] {dealerC, claimN, positionCode, rDate, Milea, stat});
                   }    
             }
            
          }

          return historyModel;

       }
       catch(SQLException e) {
           CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
           JOptionPane.showMessageDialog( null, "Unable to fetch Failure History" );
           return null;
       }               
   }      
    
   /**
    * Expects decision+group as six characters, for example "CUEWSG" becomes "CUE-WSG" and "nilnil"
    * becomes "nil-nil". Shorter input throws StringIndexOutOfBoundsException, and null throws
    * NullPointerException.
    */
   public String parseWarrantyClaimStatus(String warrantyStatus){
           
           if (warrantyStatus.equals("APPDLR")){
               return "Pending";
           }
           else {
               return warrantyStatus.substring(0,3)+"-"+warrantyStatus.substring(3,6);
           }
   } 
   
   public List<String> getFailureCodes(String failCodeType) {
     try {

        // Codes with a blank type are returned for every type. Each entry is "code description",
        // with the code untrimmed. The method returns null on error.
        ResultSet rrrs = prepare("SELECT WFFLCD, WFDESC "
           + "        FROM wfcdma WHERE wffctp=? or wffctp=' '", failCodeType).executeQuery();

       
          List<String> r = new ArrayList<String>();
          while (rrrs.next()) {
              r.add(rrrs.getString(1) + " " + rrrs.getString(2).trim());
          }

          return r;

     } catch (SQLException ex) {
        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        return null;
     }
    }  
   
    /**
     * Returns "" when the claim has no row#=1 transaction or the query fails. The local rs hides
     * the shared field.
     */
    public String getWarrantyDefectOrigin(String dealerCode, String claimNo){
           String SQL = "SELECT WTDOCD FROM wcltral01"
                          + " WHERE row#=1 and WTDLCD=? and WTCLNO=?  ";
           
           try{         
                    PreparedStatement ps = prepare(SQL, dealerCode, claimNo);
                    stmt = ps;
                    ResultSet rs = ps.executeQuery();
                    rs.next();
                    return rs.getString("WTDOCD");
           }catch(SQLException e){
                    return "";
           } 
    } 
    
    
    /**
     * Returns "" for an unknown decision code.
     */
    public String getWarrantyDecisionCodeDesc(String decCode){
           String SQL = "SELECT WEDEDS FROM WWGDEC WHERE WEDECD =?  ";
           
           try{         
                    PreparedStatement ps = prepare(SQL, decCode);
                    stmt = ps;
                    ResultSet rsx = ps.executeQuery();
                    rsx.next();
                    return rsx.getString("WEDEDS");
           }catch(SQLException e){
                    return "";
           }        
    }
    
    /**
     * Returns decision and group joined, for example "APPDLR". Gives "nilnil" when there is no row
     * or the query fails.
     */
    public String getWarrantyClaimStatus(String dealerCode, String claimNo){
           String SQL = "SELECT * FROM wcltral01"
                          + " WHERE row#=1 and WTDLCD=? and WTCLNO=?  ";
           
           try{         
                    PreparedStatement ps = prepare(SQL, dealerCode, claimNo);
                    stmt = ps;
                    ResultSet rs = ps.executeQuery();
                    rs.next();
                    return rs.getString("WTDECI") + rs.getString("WTGRID");
           }catch(SQLException e){
                    return "nilnil";
           }        
    }  
    
    /**
     * The user id is upper-cased and trimmed before lookup. On error the shared connection is
     * closed, so later calls on this object fail until it is reopened.
     */
    public ResultSet getDealerCode() {
        String SQL = "SELECT DLRRECID as AUTHLEVEL, dlrcde,name,branch FROM mvxbint.dlrdmt1105 WHERE userid=?";
            
        try {
            PreparedStatement ps = prepare(SQL, AccessAS.userid.toUpperCase().trim());
            stmt = ps;
            rs = ps.executeQuery();
            return rs;
        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            
            try {
                dbConnect.close();
            } catch (SQLException ex1) {
            
                ex1.printStackTrace();
            }
            return null;
        }        
    } 
    
     
    
    /**
     * If the user has several rows, the last one read wins. Returns null when there are no rows or
     * on error, and an error also closes the connection.
     */
    public String getDealerName() {
        String result=null;
        String SQL = "SELECT name,branch FROM mvxbint.dlrdmt1105 WHERE userid=?";
        try {
            PreparedStatement ps = prepare(SQL, AccessAS.userid.toUpperCase().trim());
            stmt = ps;
            rs = ps.executeQuery();
            while (rs.next()){
                result = rs.getString("name").trim() + " - " + rs.getString("branch").trim();
            }
        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            
            try {
                dbConnect.close();
            } catch (SQLException ex1) {

                ex1.printStackTrace();
            }
            result=null;
        }
        return result;
    }       
    
}
