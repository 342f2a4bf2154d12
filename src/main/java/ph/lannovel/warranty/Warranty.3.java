package ph.lannovel.warranty;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.HashMap;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import ph.lannovel.lang.MCheckBoxNode;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.logger.CErrorLogger;
import ph.lannovel.parts.Parts;
import ph.lannovel.util.Utilities;
import ph.lannovel.warranty.lang.MWGString;
import ph.lannovel.warranty.lang.MWSString;

public class Warranty extends MObject{

    // Enum Implementation for Warranty Transaction.
    public static final MWSString APPROVED = new MWSString("APP");

    public static final MWGString DEALER = new MWGString("DLR");

    /**
     * Returns the labor rate in effect on the repair date. Returns null when no rate started on or
     * before that date, when the table is empty, or when the query or number parse fails (which is
     * logged).
     */
    public Float getLaborRate(String repairDate) {
        try {

            String SQL = " SELECT WLSTDT, WLLBRT FROM wlbrat ORDER BY WLSTDT desc";

            stmt = dbConnect.createStatement();
            rs = stmt.executeQuery(SQL);

            // Rates are ordered newest first; take the first one already in effect on the repair date
            while (rs.next()) {

                if (Utilities.isDateNewerOrEqual(repairDate,rs.getString("WLSTDT"))) {
                    return Float.parseFloat(rs.getString("WLLBRT"));
                }
            }
            return null;
        } catch (NumberFormatException | SQLException | ParseException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
        }
        return null;
    }

    /**
     * Gathers one claim's header, parts, sublet, labor and operation details into one map. Returns
     * null after logging an SQLException, or after a NullPointerException, which is also shown to
     * the user as a connection problem.
     */
    public HashMap<String, Object> getWarrantyClaimInfo(String dealercode, String claimNo, Parts parts) throws SQLException {

        HashMap<String, Object> map = new HashMap<>();

        try {
            map.putAll(getWarrantyClaimBasicInfo(dealercode, claimNo));
            map.put("NPN", getClaimNoPartNumber(dealercode, claimNo));
            map.put("PARTS", getClaimParts(dealercode, claimNo, parts));
            DefaultTableModel subletLabor = getSubletLaborDetails(dealercode, claimNo);
            map.put("SL", subletLabor);
            // REPAIRDATE must already be in the map from the basic info above. If it is missing,
            // toString throws a NullPointerException, which is handled below.
            DefaultTableModel laborModel = getLaborDetails(dealercode, claimNo, map.get("REPAIRDATE").toString());
            map.put("LABOR", laborModel);
          
            // This is merged last, so any key it shares with earlier entries replaces them.
            map.putAll(getClaimOperationDetails(dealercode, claimNo, map.get("DEFECTNUMBER").toString().trim()));

            return map;
        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
        } catch (NullPointerException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            JOptionPane.showMessageDialog(null, "Can't fetch the Data! \n-Please Check the Connection. ");
            e.printStackTrace();

        }

        return null;
    }

    public DefaultTableModel getSubletLaborDetails(String dealercode, String claimNo) throws SQLException {


        // Seven columns. The type and editable arrays must stay aligned with the headers.
        // submitWarrantyClaim reads the rows back by these indexes.
        DefaultTableModel subletLabor = new DefaultTableModel(
                new Object[][]{}, new String[]{
                   "Position Code", "Description", "Work Code", "Store Name", "OR #", "Amount", "Main"
        }) {

            Class[] columnTypes = new Class[]{
               String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnTypes[columnIndex];
            }

            boolean[] columnEditables = new boolean[]{
               true, true, true, true, true, true, true
            };

            @Override
            public boolean isCellEditable(int row, int column) {
                return columnEditables[column];
            }

        };

        String SQL = "SELECT WLPOCD, WLDESC, WLSTNM,WLWOCD, WLORNO, WLOAMT, WLMNLB FROM wlbsbl WHERE WLDLCD = ? and WLCLNO = ?  ";

        PreparedStatement ps = dbConnect.prepareStatement(SQL);
        ps.setString(1, dealercode);
        ps.setString(2, claimNo);
        ResultSet rs = ps.executeQuery();

        while (rs.next()) {

            // trim() is applied to every column, so an SQL NULL in any of them throws a
            // NullPointerException. Rows are keyed by column name, so the SELECT order does not
            // matter.
            subletLabor.addRow(new Object[]{

               rs.getString("WLPOCD").trim(), rs.getString("WLDESC").trim(), rs.getString("WLWOCD").trim(), rs.getString("WLSTNM").trim(), rs.getString("WLORNO").trim(),
                        Utilities.formatNumberWithComma(rs.getString("WLOAMT").trim()),
                        Utilities.parseBoolean(rs.getString("WLMNLB").trim())
            });
        }

        return subletLabor;
    }

    public DefaultTableModel getLaborDetails(String dealercode, String claimNo, String repairDate) throws SQLException {

        // Ten columns. columnTypes and columnEditables are indexed by column and must stay the
        // same length as the headers. A Boolean column class makes the Main column render as a
        // checkbox.
        DefaultTableModel laborModel = new DefaultTableModel(
                new Object[][]{}, new String[]{
                   "", "Position", "", "Work", "Sub", "", "HRS", "QTY", "Amount", "Main"
        }) {

            Class[] columnTypes = new Class[]{
               String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnTypes[columnIndex];
            }
            boolean[] columnEditables = new boolean[]{
               true, true, true, true, true, true, true, true, true, true
            };

            @Override
            public boolean isCellEditable(int row, int column) {
                return columnEditables[column];
            }

        };

        // The left join keeps labor rows whose work code has no wwcdma entry, and ifnull turns the
        // missing description into "" so the trim below gets no null. A row whose position code
        // has no WFLART match is dropped.
        String SQL = "SELECT WLBDTL.WLDLCD, WLBDTL.WLCLNO,WLBDTL.WLPOCD, WFLART.WRDESC,  WLBDTL.WLWOCD, ifnull(WWCDMA.WWDESC,'') as WWDESC, WLBDTL.WLSWCD, WLBDTL.WLOPHR, "
                + "       WLBDTL.WLLBQT, WLBDTL.WLMNLB,  WLBDTL.WLOAMT FROM wlbdtl , WFLART left join wwcdma on WLBDTL.WLWOCD= WWCDMA.WWWOCD  WHERE   WFLART.WRPOCD= WLBDTL.WLPOCD "
                + "       and  WLBDTL.WLDLCD=? and WLBDTL.WLCLNO  =? ";

        PreparedStatement ps = dbConnect.prepareStatement(SQL);
        ps.setString(1, dealercode);
        ps.setString(2, claimNo);

        ResultSet rs = ps.executeQuery();


        // rs here is a local variable, so getLaborRate reassigning the rs field does not disturb
        // this loop.
        while (rs.next()) {
            getLaborRate(repairDate);
            String QTY = rs.getString("WLLBQT");
            String HRS = rs.getString("WLOPHR");

            laborModel.addRow(new Object[]{
               rs.getString("WLPOCD"), //POSITION CODE
                        rs.getString("WRDESC").trim(), //DESCRIPTION
                        rs.getString("WLWOCD"), //WORK CODE
                        rs.getString("WWDESC").trim(), //WORK CODE DESCRIPTION
                        rs.getString("WLSWCD"), //SUB WORK CODE
                        "", //MAIN OR SUBCODE  
                        HRS, //OPERATION HOURS
                        QTY, //LABOR QUANTITY
                        Utilities.formatNumberWithComma(rs.getString("WLOAMT")), //TOTAL AMOUNT
                        Utilities.parseBoolean(rs.getString(10).trim())
            });
        }

        return laborModel;
    }

    /**
     * Returns the open result set of all decisions, or null on an SQLException. The caller
     * iterates and closes it.
     */
    public ResultSet getDecision() {
        try {
            String SQL = "select * from wwgdec";
            stmt = dbConnect.createStatement();
            rs = stmt.executeQuery(SQL);

            return rs;
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Returns the first column of the matching row. With no match, rs.next() is false, getString
     * throws SQLException, and "" is returned.
     */
    public String getDecision(String decisionCode) {

        try {
            String SQL = "SELECT * FROM wwgdec WHERE WEDECD =?";
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, decisionCode);
            rs = ps.executeQuery();
            rs.next();
            return rs.getString(1);
        } catch (SQLException e) {
            return "";
        }
    }

    /**
     * Engine numbers are matched on their first three characters. Mileage up to 2000 gives WSPMR1,
     * 2001–6000 gives WSPMR2 (e.g. "5000"), and above 6000 gives null. No matching row makes
     * getString throw, which shows the dialog and returns null.
     */
    public String getPMSManHour(String mmcModelCode, String engineNumber, String mileage) {

        try {

            String SQL = "SELECT WSPMR1, WSPMR2 FROM WPMRAT WHERE WSPCDE=? and WSEGPR=?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, mmcModelCode.trim());
            ps.setString(2, engineNumber.substring(0, 3));

            rs = ps.executeQuery();

            rs.next();
            if (Integer.valueOf(mileage) <= 2000) {

                return rs.getString("WSPMR1");

            } else {

                if (Integer.valueOf(mileage) > 6000) {

                    return null;
                }
                return rs.getString("WSPMR2");

            }

        } catch (SQLException e) {

            JOptionPane.showMessageDialog(null, "PMS Man Hour Labor cannot be determined!");

            return null;

        }


    }

    /**
     * Builds the claim's history, oldest entry first (ordered by date, then time). The first
     * dealer ("DLR") entry reads "Submitted by"; every later dealer entry reads "Corrected and
     * Re-Submitted by". Returns the remarks of the last non-dealer entry, or "" when there is
     * none.
     */
    public String getTransactionLog(String dealerCode, String claimNo, JTable table) throws SQLException {

        String SQL = "select * from wcltra where WTCLNO = ? and WTDLCD=?  order by WTRGDT , WTRGTM  asc  ";

        PreparedStatement ps = dbConnect.prepareStatement(SQL);
        // The claim number binds first because WTCLNO comes before WTDLCD in the WHERE clause, the
        // reverse of this method's parameter order.
        ps.setString(1, claimNo);
        ps.setString(2, dealerCode);
        ResultSet rs = ps.executeQuery();

        DefaultTableModel model = new DefaultTableModel(new Object[][]{}, new String[]{"Transaction History"}) {
            private static final long serialVersionUID = -9156606144562371691L;

            Class[] columnTypes = new Class[]{
               String.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnTypes[columnIndex];
            }

            boolean[] columnEditables = new boolean[]{
               false
            };

            @Override
            public boolean isCellEditable(int row, int column) {
                return columnEditables[column];
            }
        };

        boolean isReSubmitted = false;
        String transactionRemarsk = "";

        while (rs.next()) {

            String decCode = (getWarrantyDecisionCodeDesc(rs.getString("WTDECD")).trim());

            if (rs.getString("WTGRID").equals("DLR")) {

                if (isReSubmitted) {
                    model.addRow(new Object[]{
                       rs.getString("WTRGDT") + " - " + Utilities.timeISOto12hrs(rs.getString("WTRGTM")) + " | Corrected and Re-Submitted by " + getDealerNameBranchFromUsername(rs.getString("WTUSID").trim()) + "\n\t\t" + decCode + "\n\t\t" + rs.getString("WTREMA").trim() + ""});
                } else {
                    model.addRow(new Object[]{
                       rs.getString("WTRGDT") + " - " + Utilities.timeISOto12hrs(rs.getString("WTRGTM")) + " | Submitted by " + getDealerNameBranchFromUsername(rs.getString("WTUSID").trim()) + "\n\t\t" + decCode + "\n\t\t" + rs.getString("WTREMA").trim() + ""});

                    // The flag is only set after the first dealer entry is written, so that entry
                    // alone is labelled as the original submission.
                    isReSubmitted = true;
                }

            } else {
                model.addRow(new Object[]{
                   rs.getString("WTRGDT") + " - " + Utilities.timeISOto12hrs(rs.getString("WTRGTM")) + " | " + MStringParser(rs.getString("WTDECI")) + " by " + getDealerNameFromUsername(rs.getString("WTUSID").trim()) + " from " + MStringParser(rs.getString("WTGRID")) + "\n\t\t" + decCode + "\n\t\t" + rs.getString("WTREMA").trim()});

                transactionRemarsk = rs.getString("WTREMA").trim();
            }


        }


        table.setModel(model);
        table.getColumnModel().getColumn(0).setCellRenderer(new MyCellRenderer());
        table.getColumnModel().getColumn(0).setResizable(false);
        table.setBackground(new Color(255, 255, 255));

        rs.close();
        return transactionRemarsk;



    }

    @SuppressWarnings("null")
    protected String MStringParser(String code) {
        String ret = null;

        // A null code throws a NullPointerException from the switch. Unknown codes are returned
        // unchanged; e.g. "TSG" gives "Technical Service Group", "XYZ" gives "XYZ".
        switch (code) {
            case "APP":
                ret = "Approved";
                break;
            case "DIS":
                ret = "Disapproved";
                break;
            case "CUE":
                ret = "Claim Under Evaluation";
                break;
            case "DLR":
                ret = "Dealer";
                break;
            case "TSG":
                ret = "Technical Service Group";
                break;
            case "WSG":
                ret = "Warranty Service Group";
                break;
            default:
                return code;
        }

        return ret;
    }

    /**
     * Runs the given call text and returns its result set. Returns null after logging an
     * SQLException. On a NullPointerException it shows a dialog and returns the rs field as it
     * stood.
     */
    public ResultSet callModule(String callStatement) {

        try {
            callableStatement = dbConnect.prepareCall(callStatement);
            rs = callableStatement.executeQuery();
        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            return null;
        } catch (NullPointerException e) {
            JOptionPane.showMessageDialog(null, "Can't fetch the Call Result! \nPlease Check the Connection.");
        }

        return rs;
    }

    /**
     * Writes the claim in this order: header, labor, sublet labor, NPN items, parts,
     * inside-vehicle codes, then the checked WHERE, WHEN and HOW codes, and finally the
     * transaction record. An SQLException stops at the failing insert; it is logged and false is
     * returned. True is returned only when every insert succeeds.
     */
    public boolean submitWarrantyClaim(String DEALER_CODE, String CLAIM_NUMBER, String FULL_NAME, String TSD_TYPE, String REPAIR_ORDER_NUMBER, String REPAIR_DATE,
                                       String MILEAGE, String REFILE_RECORD, String VIN_PREFIX, String SERIAL_NUMBER, String WARRANTY_CERTIFICATE, String POSITION_CODE,
                                       String FAILURE_CODE_A, String FAILURE_CODE_B, String FAILURE_CODE_C, String PLATENUMBER, String ACTION, String RESULT, String CORRECTED,
                                       DefaultTableModel LABOR, DefaultTableModel SL, DefaultTableModel PARTS, DefaultTableModel NPN, String DefectWhat, DefaultTableModel INSIDEVEHICLE, TreeModel WHERE, TreeModel WHEN, TreeModel HOW, String ClaimRemarks, String campaignNumber) {

        try {
            String SQL   = "Insert Into WCLHDR (WHDLCD, WHCLNO, WHTSTY, WHRONO, WHRPDT, WHMILE, WHREFL, WHVNPR, WHSENO, WHWTCE, WHPOCD, WHFCDA, WHFCDB, WHFCDC, WHPLNO, WHACTN, WHRSLT, WHCRCT, WHRGDT, WHRGTM, WHUSID, WDDFNO, WHFLCM, WHCSNM ) values ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "current_date, current_time, user, "
                + "?, ?, ?)";

            // The order must match the placeholders: 18 values before the
            // current_date/current_time/user literals, then DefectWhat into WDDFNO, campaignNumber
            // into WHFLCM and FULL_NAME into WHCSNM.
            String[] headerValues = {DEALER_CODE, CLAIM_NUMBER, TSD_TYPE, REPAIR_ORDER_NUMBER, REPAIR_DATE, MILEAGE,
                REFILE_RECORD, VIN_PREFIX, SERIAL_NUMBER, WARRANTY_CERTIFICATE, POSITION_CODE, FAILURE_CODE_A,
                FAILURE_CODE_B, FAILURE_CODE_C, PLATENUMBER, ACTION, RESULT, CORRECTED, DefectWhat, campaignNumber,
                FULL_NAME};

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            for (int i = 0; i < headerValues.length; i++) {
                // String.valueOf turns a null argument into the text "null", not an SQL NULL.
                ps.setString(i + 1, String.valueOf(headerValues[i]));
            }
            
            ps.executeUpdate();

            // The column indexes follow the layout built by getLaborDetails: 0 position, 2 work
            // code, 4 sub code, 6 hours, 7 quantity, 8 amount, 9 main. The description columns 1,
            // 3 and 5 are not saved.
            int rowCount = LABOR.getRowCount();

            String laborSQL = "Insert Into WLBDTL (WLDLCD, WLCLNO, WLPOCD, WLWOCD, WLSWCD, WLLBQT, WLOPHR, WLMNLB, WLOAMT, WLRGDT, WLRGTM, WLUSID) values ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, current_date, current_time, user)";
            PreparedStatement laborPs = dbConnect.prepareStatement(laborSQL);

            for (int x = 0; x <= rowCount - 1; x++) {

                laborPs.setString(1, String.valueOf(DEALER_CODE));
                laborPs.setString(2, String.valueOf(CLAIM_NUMBER));
                laborPs.setString(3, LABOR.getValueAt(x, 0).toString());
                laborPs.setString(4, LABOR.getValueAt(x, 2).toString());
                laborPs.setString(5, LABOR.getValueAt(x, 4).toString());
                // Quantity (column 7) binds to WLLBQT and hours (column 6) to WLOPHR, matching the
                // column order of the INSERT, not the table's.
                laborPs.setString(6, LABOR.getValueAt(x, 7).toString());
                laborPs.setString(7, LABOR.getValueAt(x, 6).toString());
                laborPs.setString(8, String.valueOf(Utilities.parseYESNO(Utilities.parseBoolean(LABOR.getValueAt(x, 9).toString()))));
                // The amount is displayed with thousands separators, so they are stripped before
                // storing.
                laborPs.setString(9, String.valueOf(Utilities.formatNumberWithoutComma(LABOR.getValueAt(x, 8).toString())));

                laborPs.executeUpdate();

            }

            //SUBLET-LABOR
            int rowCount1 = SL.getRowCount();

            String subletSQL = "Insert Into wlbsbl (WLDLCD, WLCLNO, WLPOCD, WLDESC, WLWOCD, WLSTNM, WLORNO, WLOAMT, WLMNLB, WLRGDT, WLRGTM, WLUSID) values ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, current_date, current_time, user)";
            PreparedStatement subletPs = dbConnect.prepareStatement(subletSQL);

            for (int x = 0; x <= rowCount1 - 1; x++) {

                subletPs.setString(1, String.valueOf(DEALER_CODE));
                subletPs.setString(2, String.valueOf(CLAIM_NUMBER));
                // The indexes follow the column order built by getSubletLaborDetails: position,
                // description, work code, store name, OR number, amount, main.
                subletPs.setString(3, SL.getValueAt(x, 0).toString());
                subletPs.setString(4, SL.getValueAt(x, 1).toString());
                subletPs.setString(5, SL.getValueAt(x, 2).toString());
                subletPs.setString(6, SL.getValueAt(x, 3).toString());
                subletPs.setString(7, SL.getValueAt(x, 4).toString());
                subletPs.setString(8, String.valueOf(Utilities.formatNumberWithoutComma(SL.getValueAt(x, 5).toString())));
                subletPs.setString(9, String.valueOf(Utilities.parseYESNO(Utilities.parseBoolean(SL.getValueAt(x, 6).toString()))));


                subletPs.executeUpdate();

            }

            int rowCount2 = NPN.getRowCount();

            String npnSQL = "Insert Into WNPDTL (WNDLCD, WNCLNO, WNITNM, WNITTG, WNSTNM, WNORNO, WNITQT, WNDNP,  WNMNIT , WNRGDT, WNRGTM, WNUSID , WNITNO) values ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, current_date, current_time, user, ?)";
            PreparedStatement npnPs = dbConnect.prepareStatement(npnSQL);

            for (int x = 0; x <= rowCount2 - 1; x++) {

                npnPs.setString(1, String.valueOf(DEALER_CODE));
                npnPs.setString(2, String.valueOf(CLAIM_NUMBER));
                npnPs.setString(3, String.valueOf(NPN.getValueAt(x, 0)));
                npnPs.setString(4, String.valueOf(NPN.getValueAt(x, 1)));
                npnPs.setString(5, String.valueOf(NPN.getValueAt(x, 2)));
                npnPs.setString(6, String.valueOf(NPN.getValueAt(x, 3)));
                npnPs.setString(7, String.valueOf(NPN.getValueAt(x, 4)));
                npnPs.setString(8, String.valueOf(Utilities.formatNumberWithoutComma(NPN.getValueAt(x, 5).toString())));
                npnPs.setString(9, String.valueOf(NPN.getValueAt(x, 6)));
                // Item numbers are generated from the row position (NPN1, NPN2, ...), so they
                // follow table order and restart at 1 for each claim.
                npnPs.setString(10, "NPN" + (x + 1));


                npnPs.executeUpdate();

            }



            int rowCount3 = PARTS.getRowCount();

            String partsSQL = "Insert Into WPRDTL (WPDLCD, WPCLNO, WPITNO, WPITQT, WPDNP, WPITTG, WPMNIT, WPRGDT, WPRGTM, WPUSID ) values ("
                + "?, ?, ?, ?, ?, ?, ?, current_date, current_time, user)";
            PreparedStatement partsPs = dbConnect.prepareStatement(partsSQL);

            for (int x = 0; x <= rowCount3 - 1; x++) {

                partsPs.setString(1, String.valueOf(DEALER_CODE));
                partsPs.setString(2, String.valueOf(CLAIM_NUMBER));
                partsPs.setString(3, String.valueOf(PARTS.getValueAt(x, 0)));
                partsPs.setString(4, String.valueOf(PARTS.getValueAt(x, 2)));
                partsPs.setString(5, String.valueOf(Utilities.formatNumberWithoutComma(PARTS.getValueAt(x, 3).toString())));
                partsPs.setString(6, String.valueOf(PARTS.getValueAt(x, 4)));
                partsPs.setString(7, String.valueOf(PARTS.getValueAt(x, 6)));


                partsPs.executeUpdate();

            }

            int rowCount4 = INSIDEVEHICLE.getRowCount();
            //Inside vehicle Trasanction
            for (int x = 0; x <= rowCount4 - 1; x++) {

                // equals(true) boxes to Boolean.TRUE, so only a cell holding a Boolean true
                // counts; a String "true" would not. The code saved is taken from column 2.
                if (INSIDEVEHICLE.getValueAt(x, 0).equals(true)) {
                    String SQL1 = "Insert into wdltra (WDDLCD, WDCLNO, WDTLNO, WDUSID) values (?,?,?,user)  ";

                    PreparedStatement insidePs = dbConnect.prepareStatement(SQL1);
                    insidePs.setString(1, String.valueOf(DEALER_CODE));
                    insidePs.setString(2, String.valueOf(CLAIM_NUMBER));
                    insidePs.setString(3, String.valueOf(INSIDEVEHICLE.getValueAt(x, 2)));

                    insidePs.executeUpdate();
                }
            }

            //Checbox in part of vehicle where to be written
            Enumeration<TreeNode> children = ((DefaultMutableTreeNode) WHERE.getRoot()).breadthFirstEnumeration();

            while (children.hasMoreElements()) {
                TreeNode child = (TreeNode) children.nextElement();
                Object currentNode = ((DefaultMutableTreeNode) child).getUserObject();
                if (currentNode instanceof MCheckBoxNode) {
                    MCheckBoxNode checkBox = (MCheckBoxNode) currentNode;

                    if (checkBox.isSelected()) {

                        String SQL1 = "Insert into wdltra (WDDLCD, WDCLNO, WDTLNO, WDUSID) values (?,?,?,user)  ";

                        PreparedStatement wherePs = dbConnect.prepareStatement(SQL1);
                        wherePs.setString(1, String.valueOf(DEALER_CODE));
                        wherePs.setString(2, String.valueOf(CLAIM_NUMBER));
                        wherePs.setString(3, String.valueOf(checkBox.getCode()));

                        wherePs.executeUpdate();

                    }

                }
            }
            //PART WHEN TO BE WRITTEN
            Enumeration<TreeNode> children1 = ((DefaultMutableTreeNode) WHEN.getRoot()).breadthFirstEnumeration();

            while (children1.hasMoreElements()) {
                TreeNode child = (TreeNode) children1.nextElement();
                Object currentNode = ((DefaultMutableTreeNode) child).getUserObject();
                if (currentNode instanceof MCheckBoxNode) {
                    MCheckBoxNode checkBox = (MCheckBoxNode) currentNode;

                    if (checkBox.isSelected()) {

                        String SQL1 = "Insert into WDPTRA (WDDLCD, WDCLNO, WDPSNO, WDUSID) values (?,?,?,user)  ";

                        PreparedStatement whenPs = dbConnect.prepareStatement(SQL1);
                        whenPs.setString(1, String.valueOf(DEALER_CODE));
                        whenPs.setString(2, String.valueOf(CLAIM_NUMBER));
                        whenPs.setString(3, String.valueOf(checkBox.getCode()));

                        whenPs.executeUpdate();

                    }

                }
            }


            //PART HOW TO BE WRITEN
            Enumeration<TreeNode> children2 = ((DefaultMutableTreeNode) HOW.getRoot()).breadthFirstEnumeration();


            while (children2.hasMoreElements()) {

                TreeNode child = (TreeNode) children2.nextElement();
                Object currentNode = ((DefaultMutableTreeNode) child).getUserObject();

                if (currentNode instanceof MCheckBoxNode) {

                    MCheckBoxNode checkBox = (MCheckBoxNode) currentNode;

                    if (checkBox.isSelected()) {

                        String SQL1 = "Insert into WDCTRA (WDDLCD, WDCLNO, WDVCNO , WDUSID) values (?,?,?,user) ";

                        PreparedStatement howPs = dbConnect.prepareStatement(SQL1);
                        howPs.setString(1, String.valueOf(DEALER_CODE));
                        howPs.setString(2, String.valueOf(CLAIM_NUMBER));
                        howPs.setString(3, String.valueOf(checkBox.getCode()));

                        howPs.executeUpdate();

                    }

                }
            }
            
            // The transaction record is written last, only after every detail insert has
            // succeeded. Its DLR group makes getTransactionLog show it as a dealer submission.
            submitWarrantyClaimTransaction(DEALER_CODE, CLAIM_NUMBER, APPROVED, DEALER, ClaimRemarks, "", "");

            return true;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

        }

        return false;
    }
}
