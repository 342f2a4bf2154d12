package ph.lannovel.warranty;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.lang.logger.CErrorLogger;
import ph.lannovel.util.Utilities;
import ph.lannovel.warranty.lang.MWGString;
import ph.lannovel.warranty.lang.MWSString;
import ph.lannovel.warranty.lang.pojo.MWCampaignSequence;
import ph.lannovel.warranty.lang.pojo.MWClaimSummary;
import ph.lannovel.warranty.lang.pojo.NWCampaignBasket;

public class Warranty extends MObject {

    public static final MWGString WARRANTY_SERVICE_GROUP = new MWGString("WSG");

    /**
     * Every value is bound as text through String.valueOf, at 1-based positions in argument order,
     * so an int batch number 7 is bound as "7".
     */
    private PreparedStatement prepareBound(String sql, Object... values) throws SQLException {
        PreparedStatement statement = dbConnect.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setString(i + 1, String.valueOf(values[i]));
        }
        return statement;
    }

    /**
     *
     * Posts the notice of parts needed in the database
     *
     * @param DEALER_CODE
     * @param CLAIM_NUMBER
     * @param NPN
     */
    public void updateNPN(String DEALER_CODE, String CLAIM_NUMBER, DefaultTableModel NPN) throws SQLException {

        // Delete-then-insert replaces the claim's whole NPN list, so saving twice never duplicates
        // rows. An empty model leaves the claim with no NPN rows.
        String SQL = " delete from wnpdtl where wndlcd=? and wnclno=? ";

        try (PreparedStatement delete = prepareBound(SQL, DEALER_CODE, CLAIM_NUMBER)) {
            delete.executeUpdate();
        }

        int rowCount = NPN.getRowCount();
        // Each table row becomes one WNPDTL row. Model columns 0 to 6 fill the placeholders in
        // order, and the user and timestamps come from the database.
        for (int x = 0; x <= rowCount - 1; x++) {

            SQL = "Insert Into WNPDTL (WNDLCD, WNCLNO, WNITNM, WNITTG, WNSTNM, WNORNO, WNITQT, WNDNP,  WNMNIT , WNRGDT, WNRGTM, WNUSID , wnitno) values "
                    + "(?, ?, ?, ?, ?, ?, ?, ?, ? "
                    + ", current_date, current_time, user , ?)";

            // Column 5 has its commas stripped before binding, and a null there throws before the
            // insert. The item number is "NPN" plus the 1-based row, so the third row gets "NPN3".
            try (PreparedStatement insert = prepareBound(SQL, DEALER_CODE, CLAIM_NUMBER,
                    NPN.getValueAt(x, 0),
                    NPN.getValueAt(x, 1),
                    NPN.getValueAt(x, 2),
                    NPN.getValueAt(x, 3),
                    NPN.getValueAt(x, 4),
                    Utilities.formatNumberWithoutComma(NPN.getValueAt(x, 5).toString()),
                    NPN.getValueAt(x, 6),
                    "NPN" + (x + 1))) {
                insert.executeUpdate();
            }

        }
    }

    /**
     *
     * Posts updates in the Failed code information
     *
     * @param dealerCode
     * @param claimNumber
     * @param failA
     * @param failB
     * @param failC
     */
    public void updateFailureDetails(String dealerCode, String claimNumber, String failA, String failB, String failC) {
        try {
            // Errors here are only logged. The caller is not told whether the failure codes were
            // saved.
            try (PreparedStatement update = prepareBound("update  mvxbwty.wclhdr set whfcda=?"
                    + " , whfcdb = ?"
                    + " , whfcdc=? "
                    + "where whdlcd=? and whclno=?", failA, failB, failC, dealerCode, claimNumber)) {
                update.executeUpdate();
            }
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
    }

    /**
     *
     * Posts the updates in the claims part details
     *
     * @param DEALER_CODE
     * @param CLAIM_NUMBER
     * @param PARTS
     */
    public void updatePartsDetails(String DEALER_CODE, String CLAIM_NUMBER, DefaultTableModel PARTS) throws SQLException {

        // As with the NPN list, the claim's parts rows are wiped and rewritten from the model, so
        // the model must hold the complete list.
        String SQL = " delete from wprdtl where wpdlcd=? and wpclno=? ";

        try (PreparedStatement delete = prepareBound(SQL, DEALER_CODE, CLAIM_NUMBER)) {
            delete.executeUpdate();
        }

        int rowCount = PARTS.getRowCount();
        for (int x = 0; x <= rowCount - 1; x++) {

            SQL = "Insert Into WPRDTL (WPDLCD, WPCLNO, WPITNO, WPITQT, WPDNP, WPITTG, WPMNIT, WPRGDT, WPRGTM, WPUSID ) values "
                    + "(?, ?, ?, ?, ?, ?, ?, "
                    + " current_date, current_time, user)";

            // Model columns 1 and 5 are not stored. Column 3 is stored with its commas removed.
            try (PreparedStatement insert = prepareBound(SQL, DEALER_CODE, CLAIM_NUMBER,
                    PARTS.getValueAt(x, 0),
                    PARTS.getValueAt(x, 2),
                    Utilities.formatNumberWithoutComma(PARTS.getValueAt(x, 3).toString()),
                    PARTS.getValueAt(x, 4),
                    PARTS.getValueAt(x, 6))) {
                insert.executeUpdate();
            }

        }
    }

    /**
     *
     * Checks if claim is late or not
     *
     * @param dealerCode
     * @param claimNumber
     * @return
     */
    public boolean isLate(String dealerCode, String claimNumber) {
        // A claim counts as late only while WHCRCT holds 'OP'.
        try (PreparedStatement query = prepareBound("SELECT WHCRCT FROM mvxbwty.wclhdr WHERE WHCRCT = 'OP' and WHDLCD =? and WHCLNO =?", dealerCode, claimNumber);
                ResultSet resultSet = query.executeQuery()) {
            boolean late = resultSet.next();
            resultSet.close();
            return late;
        } catch (SQLException ex) {
            // A query failure is logged and reported as not late.
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return false;
    }

    /**
     *
     * Sets whether the claim is late or not
     *
     * @param dealerCode
     * @param claimNumber
     * @param isLate
     * @throws SQLException
     */
    public void setAsLate(String dealerCode, String claimNumber, boolean isLate) throws SQLException {
        if (isLate) {
            try (PreparedStatement update = prepareBound("Update mvxbwty.wclhdr set WHCRCT='OP' where WHDLCD =? and WHCLNO =?", dealerCode, claimNumber)) {
                update.executeUpdate();
            }
        } else {
            // Clearing stores an empty string, which isLate then reads as not late.
            try (PreparedStatement update = prepareBound("Update mvxbwty.wclhdr set WHCRCT='' where WHDLCD =? and WHCLNO =?", dealerCode, claimNumber)) {
                update.executeUpdate();
            }
        }
    }

    /**
     *
     * Sets the warranty batch for the claim
     *
     * @param dealerCode
     * @param claimNumber
     * @param batchNumber
     * @throws SQLException
     */
    public void setBatchNumber(String dealerCode, String claimNumber, int batchNumber) throws SQLException {
        try (PreparedStatement update = prepareBound("Update mvxbwty.wclhdr set WHDFOR=? where WHDLCD =? and WHCLNO =?", batchNumber, dealerCode, claimNumber)) {
            update.executeUpdate();
        }
    }

    public void setBasketBatchNumber(String dealerCode, String campaignNumber, int batchNumber, String year, String sequenceNumber, int processMonth, int processYear) throws SQLException {

        // Every claim header whose dealer and claim number appear in the basket rows for this
        // dealer, year and sequence gets the batch and process period.
        try (PreparedStatement update = prepareBound("UPDATE mvxbwty.wclhdr "
                + "SET WCLHDR.WHDFOR=?, WCLHDR.WHPRMN=?, WCLHDR.WHPRYR=? "
                + "WHERE EXISTS(SELECT WXCLNO FROM MVxbwty.wcmvin "
                + "WHERE WHCLNO=WXCLNO and WHDLCD=WXDLCD "
                + "and WXDLCD=? "
                + "and WXCCYR=? "
                + "and WXSQNO=? )", batchNumber, processMonth, processYear, dealerCode, year, sequenceNumber)) {
            update.executeUpdate();
        }

    }

    private String campaignSQL2 = "select a.WXCMNO as campnumber, "
            + " a.WXDLCD as dealercode, a.WXCLNO claimnumber, a.WXCCYR as cyear, a.WXSQNO as sqno,"
            + "b.WHVNPR as vinpr, b.WHSENO as seno, b.WHRPDT as repair, c.WBPOCD as poscode, c.WBWOCD as worcode, "
            + "c.WBLBQT as qty, c.WBOPHR as hrs,  "
            + "IFNULL(d.TOTALLB,0) totlb,  IFNULL(d.TOTALPR,0) as totpr, (e.WTDECI||'-'||e.WTGRID) as decs"
            + " from mvxbwty.wcmvin a, mvxbwty.WCLHDR b, mvxbwty.WCMLBR c, mvxbwty.WPRCLML12 d, mvxbwty.WCLTRAL01 e"
            + " where a.WXDLCD = b.WHDLCD and "
            + " a.WXDLCD =d.DEALERCODE and"
            + " a.WXCLNO=b.WHCLNO and a.WXCMNO=c.WBCMNO and "
            + "a.WXCLNO=d.CLAIMNUMBER  "
            + " and a.WXDLCD=e.WTDLCD and a.WXCLNO =e.WTCLNO and e.ROW#=1";

    /**
     * Base query for basket contents. It ends inside the WHERE clause, so callers append
     * conditions starting with " and". e.ROW#=1 keeps one WCLTRAL01 row per claim, and only labour
     * lines with WLMNLB='YES' are joined. Null totals read as 0, and decs joins WTDECI and WTGRID
     * with a dash.
     */
    private String campaignSQL = "select a.WXCMNO as campnumber, "
            + " a.WXDLCD as dealercode, a.WXCLNO claimnumber, a.WXCCYR as cyear, a.WXSQNO as sqno,"
            + "b.WHVNPR as vinpr, b.WHSENO as seno, b.WHRPDT as repair, c.WLPOCD as poscode, c.WLWOCD as worcode, "
            + "c.WLLBQT as qty, c.WLOPHR as hrs,   "
            + "IFNULL(d.TOTALLB,0) totlb, IFNULL(d.TOTALPR,0) as totpr, (e.WTDECI||'-'||e.WTGRID) as decs"
            + " from mvxbwty.wcmvin a, mvxbwty.WCLHDR b, mvxbwty.WLBDTL c, mvxbwty.WPRCLML12 d, mvxbwty.WCLTRAL01 e"
            + " where a.WXDLCD = b.WHDLCD and "
            + " a.WXDLCD =d.DEALERCODE and"
            + " a.WXCLNO=b.WHCLNO and a.WXDLCD=c.WLDLCD and "
            + " a.WXCLNO=c.WLCLNO and a.WXCLNO=d.CLAIMNUMBER  "
            + " and a.WXDLCD=e.WTDLCD and a.WXCLNO =e.WTCLNO and e.ROW#=1 and c.WLMNLB='YES'";

    private String campaignSQL22 = "select a.WXCMNO as campnumber,  "
            + " a.WXDLCD as dealercode, "
            + " a.WXCLNO claimnumber, "
            + " a.WXCCYR as cyear, "
            + " a.WXSQNO as sqno, "
            + "b.WHVNPR as vinpr, "
            + " b.WHSENO as seno, "
            + "  b.WHRPDT as repair, "
            + " c.WLPOCD as poscode, "
            + " c.WLWOCD as worcode, "
            + " c.WLLBQT as qty, "
            + " c.WLOPHR as hrs, "
            + "  IFNULL(d.TOTALLB,0) totlb, "
            + " IFNULL(d.TOTALPR,0) as totpr, "
            + "f.\"NAME\"||\" \"||f.BRANCH as dealername "
            + "(e.WTDECI||'-'||e.WTGRID) as decs "
            + " from mvxbwty.wcmvin a, mvxbwty.WCLHDR b, "
            + " mvxbwty.WLBDTL c, mvxbwty.WPRCLML12 d, mvxbwty.WCLTRAL01 e, mvxbint.DLRDMTLF01 f "
            + "where a.WXDLCD = b.WHDLCD and "
            + "  a.WXDLCD =d.DEALERCODE and "
            + " a.WXCLNO=b.WHCLNO and a.WXDLCD=c.WLDLCD and "
            + " a.WXCLNO=c.WLCLNO and a.WXCLNO=d.CLAIMNUMBER   "
            + " and a.WXDLCD=e.WTDLCD and a.WXCLNO =e.WTCLNO and e.ROW#=1 and c.WLMNLB='YES' and a.WXDLCD=f.DLRCDE ";

    /**
     * Period codes for getClaimSummary. The values are not in calendar order: FIRST_QUARTER is 8
     * because LAST_YEAR already holds 4.
     */
    public static final int THIS_MONTH = 1;
    public static final int LAST_MONTH = 2;
    public static final int THIS_YEAR = 3;
    public static final int FIRST_QUARTER = 8;
    public static final int SECOND_QUARTER = 5;
    public static final int THIRD_QUARTER = 6;
    public static final int FOURTH_QUARTER = 7;
    public static final int LAST_YEAR = 4;
    private String startDate;
    private String endDate;
    JFileChooser selectFile;

    /**
     *
     * Gets the list of campaign basket for the dealer
     * @param campaignNumber
     * @param year
     * @param sequenceNumber
     * @param dealerCode
     * @return
     */
     public List<MWCampaignSequence> getCampaignBasketList(String campaignNumber, String year, String sequenceNumber, String dealerCode, String batch, String startDate, String endDate) {
        try {
            String SQQ = "SELECT DISTINCT(WCMVINL01.WXCMNO) as WXCMNO, WCCCYR, WCSQNO, WCDLCD, WCBTCH, WCRGTM FROM mvxbwty.wcchdr, MVXBWTY.WCMVINL01 WHERE WCDLCD = ?"
                    + " and WCLMDT between ? and ? and WCCHDR.WCCCYR=WCMVINL01.WXCCYR AND WCCHDR.WCSQNO = WCMVINL01.WXSQNO and WXDLCD=WCDLCD ";
            List<Object> parameters = new ArrayList<>();
            parameters.add(dealerCode);
            parameters.add(startDate);
            parameters.add(endDate);

            // "ALL" applies no batch filter. "N/A" matches baskets whose batch is a single blank.
            // Any other value must match exactly. A null batch throws here.
            if (!batch.trim().equals("ALL")) {
                if (batch.trim().equals("N/A")) {
                    SQQ += " and WCBTCH  = ' '  ";
                } else {
                    SQQ += " and WCBTCH  = ?  ";
                    parameters.add(batch);
                }
            }

            // Empty year, sequence or campaign number means no filter on that field. Values are
            // added to parameters in the same order their placeholders are appended, and the two
            // must stay aligned.
            if (!year.isEmpty()) {
                SQQ += "    and WCCCYR =?      ";
                parameters.add(year);
            }
            if (!sequenceNumber.isEmpty()) {
                SQQ += "    and WCSQNO =?      ";
                parameters.add(sequenceNumber);
            }
            if (!campaignNumber.isEmpty()) {
                SQQ += "    and WXCMNO like ?      ";
                // The campaign number is a prefix match, so "AB" also finds "AB12".
                parameters.add(campaignNumber + "%");
            }
            try (PreparedStatement query = prepareBound(SQQ, parameters.toArray())) {
                MRSMapper<MWCampaignSequence> mapper = new MRSMapper<>();
                List<MWCampaignSequence> claimlist = mapper.mapRersultSetToObject(query.executeQuery(), MWCampaignSequence.class);
                // The mapper can return null, so it is replaced with an empty list. Callers never
                // get null from this method.
                if (null == claimlist) {
                    claimlist = new ArrayList<>();
                }
                return claimlist;
            }
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return new ArrayList<>();
    }

    /**
     *
     * Counts the dealer's campaign claims that are not yet in a basket
     *
     * @param dealerCode
     * @return
     */
    public int getCapturedCampaignClaimCount(String dealerCode) {
        try {
            // WXCCYR=0 marks a claim not yet tagged into a basket.
            try (PreparedStatement query = prepareBound("SELECT count( WXVINO ) FROM mvxbwty.wcmvin WHERE WXDLCD = ? and WXCCYR=0", dealerCode)) {
                ResultSet countResultSet = query.executeQuery();
                countResultSet.next();
                int count = countResultSet.getInt(1);
                countResultSet.close();
                return count;
            }
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return 0;
    }

    /**
     *
     * Gets a list of claims belonging to a micro campaign basket
     *
     * @param year
     * @param sequenceNumber
     * @param dealerCode
     * @return
     */
    public List<NWCampaignBasket> getCampaignBasketContents(String year, String sequenceNumber, String dealerCode) {
        try {
            try (PreparedStatement query = prepareBound(campaignSQL
                    + " and WXDLCD =?"
                    + " and WXCCYR=?"
                    + " and WXSQNO=? "
                    + "order by a.WXCLNO", dealerCode, year, sequenceNumber)) {
                MRSMapper<NWCampaignBasket> mapper = new MRSMapper<>();
                // Unlike getCampaignBasketList, this returns the mapper's result with no null
                // check.
                List<NWCampaignBasket> claimlist = mapper.mapRersultSetToObject(query.executeQuery(), NWCampaignBasket.class);

                return claimlist;
            }
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return new ArrayList<>();
    }

    /**
     *
     * Gets dealer claims from the dealers untagged basket
     *
     * @param campaignNumber
     * @param dealerCode
     * @return
     */
    public List<NWCampaignBasket> getCapturedCampaign(String campaignNumber, String dealerCode) {
        try {

            try (PreparedStatement query = prepareBound(campaignSQL
                    + " and a.WXCMNO = ?"
                    + " and a.WXDLCD =? "
                    + " and a.WXCCYR=0", campaignNumber, dealerCode)) {
                ResultSet resultSet = query.executeQuery();

                MRSMapper<NWCampaignBasket> mapper = new MRSMapper<>();
                List<NWCampaignBasket> claimlist = mapper.mapRersultSetToObject(resultSet, NWCampaignBasket.class);

                return claimlist;
            }
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        // Returns null rather than an empty list on a database error, so callers must check for
        // null.
        return null;
    }

    /**
     *
     * Gets the next possible micro campaign sequence number of the dealer
     *
     * @return
     */
    public MWCampaignSequence getNextCampaignSequence(String dealerCode) throws SQLException, NullPointerException {
        try {
            // Both branches continue the dealer's last control number plus one, zero-padded to six
            // digits under the current AS year. A control of 41 gives "000042" whether or not the
            // year changed.
            int ASCurrent = getASCurrentYear();
            int DealerCurrentYear = getDealerCampaignCurrentYear(dealerCode);
            if (ASCurrent > DealerCurrentYear) {
                int dealerCurrentControl = getDealerCampaignCurrentControl(dealerCode);
                dealerCurrentControl++;
                return new MWCampaignSequence(String.valueOf(ASCurrent), String.format("%06d",  dealerCurrentControl));
            }
            int dealerCurrentControl = getDealerCampaignCurrentControl(dealerCode);
            dealerCurrentControl++;
            return new MWCampaignSequence(String.valueOf(ASCurrent), String.format("%06d",  dealerCurrentControl));
        } catch (SQLException e) {
            // Any SQL failure, including a dealer with no header row, falls back to the first
            // sequence "000001". A NullPointerException is not caught here.
            return new MWCampaignSequence(String.valueOf(getASCurrentYear()), "000001");
        }
    }

    protected int getDealerCampaignCurrentYear(String dealerCode) throws SQLException {
        // Reads only the row numbered 1 for the dealer. next() is not checked, so a dealer with no
        // rows fails on getString.
        String SQL = "SELECT WCCCYR FROM wcchdrl01 where WCDLCD=? and row#=1";
        try (PreparedStatement query = prepareBound(SQL, dealerCode)) {
            rs = query.executeQuery();
            rs.next();
            return Integer.parseInt(rs.getString(1).trim());
        }
    }

    protected int getDealerCampaignCurrentControl(String dealerCode) throws SQLException, NullPointerException {
        // The control number is stored as text and parsed after trimming. Non-numeric content
        // throws NumberFormatException.
        String SQL = "select WCSQNO from wcchdrl01 where WCDLCD=? and row#=1";
        try (PreparedStatement query = prepareBound(SQL, dealerCode)) {
            rs = query.executeQuery();
            rs.next();
            return Integer.parseInt(rs.getString(1).trim());
        }
    }

    /**
     *
     * Tags the dealer claims into a new micro campaign basket
     *
     * @param dealerCode
     * @param claims
     */
    public MWCampaignSequence setCampaignBasket(String dealerCode, List<String> claims) {
        try {
            // The claim tagging and the header insert share one commit group. Any failure rolls
            // all of it back, so no claim is left pointing at a sequence without a header.
            startCommitGroup();
            // The sequence is taken before any claim is updated, so every claim in this call gets
            // the same year and sequence. An empty claim list still creates a header.
            MWCampaignSequence se = getNextCampaignSequence(dealerCode);

            for (int x = 0; x < claims.size(); x++) {
                updateClaimCampaignBasket(dealerCode, claims.get(x), se);
            }

            try (PreparedStatement insert = prepareBound("insert into mvxbwty.wcchdr (WCCCYR, WCSQNO, WCDLCD) values (?,?,?)", se.getYear(), se.getSequence(), dealerCode)) {
                insert.executeUpdate();
            }
            commitChanges();
            JOptionPane.showMessageDialog(null, "Save successful! \n\nSequence Year: " + se.getYear() + "\nSequence Number: " + se.getSequence());
            // Dealer code and change date are set only on the returned object, after the commit.
            // They are not part of the insert.
            se.setDealerCode(dealerCode);
            se.setChangeDate(getASCurrentDate());
            return se;
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            rollBackChanges();
            JOptionPane.showMessageDialog(null, "Saving Failed!\nPlease Check your internet connection.\nMake sure the forti-client is always Up.\nPlease try again.");
        } catch (NullPointerException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            rollBackChanges();
            JOptionPane.showMessageDialog(null, "Saving Failed!\nPlease Check your internet connection.\nMake sure the forti-client is always Up.\nPlease try again.");
        }
        // Null means nothing was saved. The user has already been shown the failure dialog.
        return null;
    }

    protected void updateClaimCampaignBasket(String dealerCode, String claimNumber, MWCampaignSequence sequence) throws SQLException {
        try (PreparedStatement update = prepareBound("update mvxbwty.wcmvin set WXCCYR =? , WXSQNO =? where WXDLCD = ? and  WXCLNO = ? ",
                sequence.getYear(), sequence.getSequence(), dealerCode, claimNumber)) {
            update.executeUpdate();
        }
    }

    /**
     *
     * Makes a batch decision for the claims instead of individually.
     *
     * @param dealerCode
     * @param claimNumber
     * @param decision
     */
    public void updateCampaignBasketDecision(String dealerCode, List<String> claimNumber, MWSString decision) {
        try {
            // All decisions go in one commit group. One failing claim rolls back the decisions of
            // the whole basket.
            startCommitGroup();
            for (int x = 0; x < claimNumber.size(); x++) {
                // The fixed remark "Batch Decision Making" is sent with an empty remarks code.
                submitWarrantyClaimTransaction(dealerCode, claimNumber.get(x), decision, WARRANTY_SERVICE_GROUP, "Batch Decision Making", "", "");
            }
            commitChanges();
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            rollBackChanges();
        }
    }

    /**
     *
     * Makes a batch decision for the claims instead of individually.
     * Adds the given remarks.
     *
     * @param dealerCode
     * @param claimNumber
     * @param decision
     * @param remarksCode
     * @param remarks
     */
    public void updateCampaignBasketDecision(String dealerCode, List<String> claimNumber, MWSString decision, String remarksCode, String remarks) {
        try {
            startCommitGroup();
            for (int x = 0; x < claimNumber.size(); x++) {
                // Remarks are passed before remarksCode, the reverse of this method's parameter
                // order.
                submitWarrantyClaimTransaction(dealerCode, claimNumber.get(x), decision, WARRANTY_SERVICE_GROUP, remarks, remarksCode, "");
            }
            commitChanges();
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            rollBackChanges();
        }
    }

    /**
     *
     * Gets a list of campaign numbers in the untagged basket
     *
     * @param dealerCode
     * @return
     */
    public List<String> getCapturedCampaignNumber(String dealerCode) {
        try {
            // Lists each campaign number among the dealer's untagged claims (WXCCYR=0) once.
            try (PreparedStatement query = prepareBound("SELECT DISTINCT (WXCMNO) FROM mvxbwty.wcmvin WHERE WXDLCD=? and WXCCYR=0                          ", dealerCode)) {
                ResultSet numberResultSet = query.executeQuery();

                List<String> campaignNumbers = new ArrayList<>();

                while (numberResultSet.next()) {
                    campaignNumbers.add(numberResultSet.getString(1));
                }

                return campaignNumbers;
            }
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return new ArrayList<>();
    }

    /**
     *
     * Gets a summary of claims of the dealer for the period given by the
     * frequency
     *
     * @param dealerCode
     * @param frequency
     * @return
     */
    public MWClaimSummary getClaimSummary(String dealerCode, int frequency) {
        // The frequency is run through getDate before the start and end dates are read, so this
        // order must stay.
        getDate(frequency);
        return getClaimSummary(dealerCode, getStartDate(), getEndDate());
    }

}
