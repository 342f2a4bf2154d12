/*
 * Runs the warranty screens' SQL on the JDBC connection inherited from MObject. This covers
 * vehicle and campaign lookups, claim searches, claim submission and editing, loading claim
 * details, flat rate lists, campaign baskets and dashboard counts. Most lookups either return an
 * open ResultSet for the caller to walk, or copy the rows into Swing table models, check box trees
 * or objects built by MRSMapper. Whole-claim and basket writes run between startCommitGroup and
 * commitChanges, call the detail and transaction helpers inside that group, and call
 * rollBackChanges on failure. Claims are keyed by dealer code plus claim number and vehicles by
 * VIN prefix plus serial; a claim's current decision and group are read from its row#=1 entry in
 * wcltral01.
 */
package ph.lannovel.warranty;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.table.DefaultTableModel;
import ph.lannovel.lang.MNotification;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.lang.logger.CErrorLogger;
import ph.lannovel.lang.pojo.MCampaignDetails;
import ph.lannovel.lang.pojo.MVehicleInfo;
import ph.lannovel.warranty.lang.MWGString;
import ph.lannovel.warranty.lang.MWSString;
import java.awt.HeadlessException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import ph.lannovel.connection.AccessAS;
import ph.lannovel.util.Utilities;
import java.util.Enumeration;
import java.util.HashMap;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import ph.lannovel.lang.MCheckBoxNode;
import ph.lannovel.parts.Parts;
import javax.swing.JFileChooser;
import ph.lannovel.warranty.lang.pojo.MWCampaignSequence;
import ph.lannovel.warranty.lang.pojo.MWClaimSummary;
import ph.lannovel.warranty.lang.pojo.NWCampaignBasket;
import javax.swing.filechooser.FileNameExtensionFilter;
import ph.lannovel.lang.MCSVLoader;
import ph.lannovel.lang.pojo.MClaim;
import ph.lannovel.warranty.lang.pojo.MWCampaignBasket;
import ph.lannovel.warranty.lang.pojo.MWLaborDetails;
import ph.lannovel.warranty.lang.pojo.MWTopDefects;
import javax.swing.JTree;
import ph.lannovel.lang.MNamedVector;
import java.awt.Desktop;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import ph.lannovel.lang.MFunction;
import ph.lannovel.warranty.lang.pojo.MWSettings;

/**
 * Warranty claim and campaign queries on the inherited dbConnect. Each query stores its statement
 * in stmt. Most methods log SQL errors and return false, null or empty instead of throwing.
 * <p>
 * Every method stores its statement and result in the shared stmt and rs fields. A later query
 * replaces them, and the ResultSets returned here come from those statements.
 * <p>
 * Warranty lookups and claim detail updates, run on the inherited connection. Each call stores its
 * statement in the shared stmt field.
 * <p>
 * Claim detail lookups, all run on the dbConnect connection this class inherits.
 */
public class Warranty extends MObject {

    /**
     * Decision values written to WTDECI through getString() by submitWarrantyClaimTransaction.
     * getClaimList, the summary counts and parseWarrantyClaimStatus compare against the raw text
     * such as "APP", not against these constants.
     */
    public static final MWSString APPROVED = new MWSString("APP");//approved
    public static final MWSString DISAPPROVED = new MWSString("DIS");//disapproved
    public static final MWSString CLAIM_UNDER_EVALUATION = new MWSString("CUE");//under evaluation
    /**
     * Group values written to WTGRID next to a decision. DEALER and WARRANTY_SERVICE_GROUP are the
     * two groups the submit, update and basket methods record; MStringParser spells out DLR, TSG
     * and WSG but passes SPC through unchanged.
     */
    public static final MWGString DEALER = new MWGString("DLR");//user access
    public static final MWGString TECHNICAL_SERVICE_GROUP = new MWGString("TSG");//user access
    public static final MWGString WARRANTY_SERVICE_GROUP = new MWGString("WSG");//user access
    public static final MWGString SERVICE_PROCESS_CONTROL = new MWGString("SPC");//user access    
    /**
     * Text that callers may pass for "no filter". getClaimList, getClaimSummary and getClaimCount
     * compare against the literal "ALL" rather than this field, so both must keep the same
     * spelling.
     */
    public static final String ALL = "ALL";

    /**
     * Colour of the update notification that checkVersion shows.
     */
    public static final Color WORD_BLUE = new Color(102, 102, 204);
    
    /**
     * Failure code type letters. getFailureCodes takes a type value like these, matches it against
     * wffctp, and also returns the codes whose type is blank.
     */
    public static final String FAILCODE_A = "A";
    public static final String FAILCODE_B = "B";
    public static final String FAILCODE_C = "C";

    /**
     * Leaves the connection unset. A connection must be supplied before any query runs, because
     * every method works through the inherited dbConnect.
     */
    public Warranty() {
    }

    /**
     * Hands the connection to the inherited setConnection; every query in this class then runs on
     * it.
     */
    public Warranty(Connection connection) {
        setConnection(connection);
    }

    /**
     * Sets the process month and year on one claim header. It returns true once the update runs,
     * even if no header matched. Both SQLException branches log at SEVERE and fall through to
     * false.
     */
    public boolean setProcessingDate(String dealerCode, String claimNumber, int month, int year) {
        try {
            // month and year are ints, so they are written straight into the text; for example 3
            // and 2024 give whprmn='3', whpryr='2024'. The dealer code and claim number are bound
            // as parameters.
            PreparedStatement ps = dbConnect.prepareStatement("update mvxbwty.wclhdr set whprmn='" + month + "', whpryr='" + year + "' where whdlcd=? and whclno=?");
            ps.setString(1, dealerCode);
            ps.setString(2, claimNumber);
            stmt = ps;
            ps.executeUpdate();
            return true;
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        }

        return false;
    }

    /**
     * Returns the customer, model, assembly, certificate, sold date and engine number for one VIN.
     * It tries the customer join first. When that fails with SQLState HY109 it reads the item
     * tables alone, and the name, sold date and engine come back empty. Any other SQL state, or
     * any error in the fallback, returns null, so the declared SQLException is never thrown from
     * the handled paths.
     */
    public MVehicleInfo getVehicleInfo(String vinPrefix, String serialNumber) throws SQLException {
        try {

            String SQL = "Select Gcstfnam as First_Name,Gcstmi as MI,Gcstlast as Last_Name, "
                    + "Lmmfsn as VIN,Mmitgr as ModelCode,Mmitds as Description,Mmitty as AssemblyType,"
                    + "Lmmfit as Warranty_CertNo, Godtesld  as Sold_Date , Mtbre2 "
                    + "From Mvxbint.MilomaY1,Gvdlib.GvdheadWty,Gvdlib.GvdothWty, Mvxbdtaliv.Mitmas69 ,"
                    + "Mvxbdtaliv.Mittrazz   "
                    + "Where Lmmfsn=Gvehid And Lmmfsn=Govehid And Gvehid=Govehid And Lmitno=Mmitno "
                    + "And Lmbano=Mtbano And Mtttyp=31 And Lmmfsn=?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            // The prefix and serial are joined untrimmed here, while the fallback query trims
            // both. Padded input can therefore miss here and still match in the fallback.
            ps.setString(1, vinPrefix + serialNumber);
            stmt = ps;
            rs = ps.executeQuery();

            String fullname = "";
            String assembly = "";

            // The result of next() is not checked. With no row, the first getString throws, and
            // that exception is what sends control to the catch below.
            rs.next();

            String firstname = rs.getString("First_Name").trim();
            String middlename = rs.getString("MI").trim();
            String lastname = rs.getString("Last_Name").trim();

            // With no first or middle name the last name stands alone. Otherwise the first and
            // last names are each cut to 11 characters and joined by one space, and the middle
            // initial is dropped. For example, "ABCDEFGHIJKLM" and "Cruz" give "ABCDEFGHIJK Cruz".
            if (firstname.isEmpty() && middlename.isEmpty()) {
                fullname = lastname;
                // Only the 35-character cut matters here, because the empty checks already held. A
                // 40-character company name keeps its first 35 characters.
                if (firstname.isEmpty() && middlename.isEmpty() && lastname.length() >= 35) {
                    fullname = lastname.substring(0, 35);
                }
                
            } else {
                if (firstname.length() >= 11) {
                    firstname = firstname.substring(0, 11);
                }
                if (lastname.length() >= 11) {
                    lastname = lastname.substring(0, 11);
                }

                fullname = firstname + " " + lastname;
            }

            String assemblyt = rs.getString("AssemblyType").trim();

            // Only CB and CK are mapped, to CBU and CKD. Any other assembly code leaves assembly
            // as the empty string it started with.
            if (assemblyt.equals("CB")) {
                assembly = "CBU";
            }

            if (assemblyt.equals("CK")) {
                assembly = "CKD";
            }

            String modelcode = rs.getString("ModelCode").trim();
            String modeldesc = rs.getString("description").trim();
            String warrantycert = rs.getString("Warranty_CertNo").trim();
            // The sold date and engine number are taken as stored, without trim, while the other
            // text fields are trimmed.
            String solddate = rs.getString("Sold_Date");
            String engineNumber = rs.getString("MTBRE2");

            // The constructor argument order is name, model code, description, assembly,
            // certificate, sold date, engine number.
            return new MVehicleInfo(fullname, modelcode, modeldesc, assembly, warrantycert, solddate, engineNumber);

        } catch (SQLException e) {
            // no row found: read the vehicle from the item tables only
            if (e.getSQLState().toString().equals("HY109")) {
                try {
                    
                    // The fallback drops the customer and sale tables and keeps only the item,
                    // item master and transaction tables, so it can still describe a unit with no
                    // customer record.
                    String SQL = "select lmmfsn as VIN,lmitno as Item_no,mmitgr as model,     mmitds as description, mmitty as Assembly_Type, Lmmfit as     Warranty_CertNo,Mtbre2 as Transmission_No                     from mvxbdtaliv.miloma,mvxbdtaliv.mitmas , mvxbdtaliv.mittrazz where   lmitno=mmitno            and lmbano=mtbano and mtttyp='31'   And Lmmfsn=?";
            
                    PreparedStatement ps = dbConnect.prepareStatement(SQL);
                    // Here both parts are trimmed before they are joined, unlike the first query.
                    ps.setString(1, vinPrefix.trim() + serialNumber.trim());
                    stmt = ps;
                    rs = ps.executeQuery();

                    String fullname = "";
                    String assembly = "";

                    rs.next();

                    String modelcode = rs.getString("model").trim();

                    String assemblyt = rs.getString("Assembly_Type").trim();

                    if (assemblyt.equals("CB")) {
                        assembly = "CBU";
                    }

                    if (assemblyt.equals("CK")) {
                        assembly = "CKD";
                    }

                    String modeldesc = rs.getString("description").trim();
                    String warrantycert = rs.getString("Warranty_CertNo").trim();

                    // The customer name stays empty, and the sold date and engine number are
                    // passed as empty text, because these tables do not supply them.
                    return new MVehicleInfo(fullname, modelcode, modeldesc, assembly, warrantycert, "", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Reached for every SQL state other than HY109, and after a fallback that failed and
            // only printed its stack trace.
            return null;
        }

    }

    /**
     * Returns one unclaimed campaign number for the VIN, the row with the latest WXLMDT. With no
     * such campaign, or on any SQL error, it logs and returns empty text.
     */
    public String getClaimableCampaignNumber(String vinPrefix, String serialNumber) {
        try {

            // A blank WXCLNO marks a campaign row that no claim has used yet. updateCampaign fills
            // it when a claim is submitted.
            String SQL = "SELECT WXCMNO FROM wcmvin WHERE WXVINO=? and WXCLNO='' order by WXLMDT desc ";

            // The try-with-resources closes the statement, and with it rsx, when the block is
            // left, so the value must be read before return. The shared stmt field is left holding
            // the closed statement.
            try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                ps.setString(1, vinPrefix.trim() + serialNumber.trim());
                stmt = ps;
                ResultSet rsx = ps.executeQuery();
                // With no row, getString throws SQLException, and the catch turns that into empty
                // text.
                rsx.next();

                return rsx.getString(1);
            }

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return "";
        }
    }

    /**
     * Loads one campaign header into MCampaignDetails. It returns null when the number is unknown
     * (getString fails after an empty next) or on any other SQL error.
     */
    public MCampaignDetails getCampaignDetails(String campaignNumber) {
        try {

            String SQL = "SELECT WGCMNO, WGRLDT, WGDSC1, WGDSC2, WGDSC3  FROM wcmhdr WHERE WGCMNO= ?";

            try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                // The number is trimmed before binding, so padded input from a table cell still
                // matches.
                ps.setString(1, campaignNumber.trim());
                stmt = ps;
                ResultSet rsx = ps.executeQuery();
                rsx.next();

                // Columns are passed by position: number, release date, then the three
                // descriptions.
                return new MCampaignDetails(rsx.getString(1), rsx.getString(2), rsx.getString(3), rsx.getString(4), rsx.getString(5));
            }

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return null;
        }
    }

    /**
     * Returns an open result set of campaign headers for the caller to read. Empty input lists
     * every campaign; any other input is a prefix. A null number throws NullPointerException at
     * isEmpty, outside the SQL catch.
     */
    public ResultSet getCampaignList(String campaignNumber) {
        try {

            // This local rs hides the inherited field, so the shared rs is not replaced here,
            // although stmt is.
            ResultSet rs;

            // For example, " CM1 " is trimmed and bound as "CM1%", which matches every campaign
            // number starting with CM1.
            if (campaignNumber.isEmpty()) {
                stmt = dbConnect.createStatement();
                rs = stmt.executeQuery("SELECT WGCMNO, WGRLDT, WGDSC1, WGDSC2, WGDSC3  FROM wcmhdr");
            } else {
                PreparedStatement ps = dbConnect.prepareStatement("SELECT WGCMNO, WGRLDT, WGDSC1, WGDSC2, WGDSC3  FROM wcmhdr WHERE WGCMNO like ?");
                ps.setString(1, campaignNumber.trim() + "%");
                stmt = ps;
                rs = ps.executeQuery();
            }

            return rs;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return null;
        }
    }

    /**
     * Returns an open result set of the VINs, dealer codes and claim numbers listed under one
     * campaign. The number is bound as given, without trim. Returns null after logging an SQL
     * error.
     */
    public ResultSet getCampaignVINList(String campaignNumber) {
        try {

            String SQL = "SELECT WXCMNO, WXVINO, WXDLCD, WXCLNO FROM wcmvin where WXCMNO=?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, campaignNumber);
            stmt = ps;
            return ps.executeQuery();

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return null;
        }
    }

    /**
     * Builds a read-only eight-column table of a campaign's labor lines with their position
     * descriptions. On an SQL error it logs and returns null instead of the partly filled model.
     */
    public DefaultTableModel getCampainLabor(String campaignNumber) {

        DefaultTableModel laborModel = new DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "", "Position", "", "Work", "SubWork", "", "HRS", "MaxQTY"
                }) {
                    // Fixed value that keeps the serialized form of this anonymous model stable.
                    private static final long serialVersionUID = 1L;
                    // Indexed by column number; this array and the editable flags must keep
                    // exactly eight entries to match the header.
                    Class[] columnTypes = new Class[]{
                        String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class
                    };
                    // Every cell is read-only, so the rows can only be chosen and copied, not
                    // edited in place.
                    boolean[] columnEditables = new boolean[]{
                        false, false, false, false, false, false, false, false
                    };

                    // Reports String for every column, so the table renders and sorts all cells as
                    // text.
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

            // Each labor line is joined to the wflart description of its position code. The
            // trailing spaces in the text have no effect on the query.
            String SQL = "SELECT WBCMNO, WBPOCD, WBWOCD, WBSWCD, WBDESC, WBLBQT, WBOPHR , "
                    + "  WFLART.WRDESC FROM wcmlbr , wflart "
                    + "WHERE WCMLBR.WBPOCD=  WFLART.WRPOCD and WCMLBR.WBPOCD= WFLART.WRPOCD and WCMLBR.WBCMNO =?"
                    + "                                            ";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, campaignNumber);
            stmt = ps;
            ResultSet rsx = ps.executeQuery();

            while (rsx.next()) {
                // The cell order follows the header: position code, position description, work
                // code, then the labor description under "Work", the sub-work code under
                // "SubWork", an empty cell, hours and the maximum quantity.
                laborModel.addRow(new Object[]{
                    rsx.getString("WBPOCD"),
                    rsx.getString("WRDESC"),
                    rsx.getString("WBWOCD"),
                    rsx.getString("WBDESC"),
                    rsx.getString("WBSWCD"),
                    "",
                    rsx.getString("WBOPHR"),
                    rsx.getString("WBLBQT")
                });
            }

            return laborModel;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return null;
        }

    }

    /**
     * This method is to check the VIN if it has need of special fix
     *
     * @param vinPrefix
     * @param serialNumber
     * @return true - if need of special fix false - if no need of special fix
     */
    public boolean isNeedOfSpecialFix(String vinPrefix, String serialNumber) {
        try {

            // Counts the VIN's campaign rows that no claim has used yet. Any count above zero
            // answers true.
            String SQL = "SELECT count(WXCMNO) FROM wcmvin WHERE WXVINO=? and WXCLNO=''";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, vinPrefix.trim() + serialNumber.trim());
            stmt = ps;
            ResultSet rsx = ps.executeQuery();
            
            // count() always returns one row, so next() here does not depend on whether any
            // campaign exists.
            rsx.next();

            return rsx.getInt(1) > 0;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            // An SQL error answers false, the same result as a VIN with no open campaign.
            return false;
        }
    }

    /**
     * This method is to get the claimable campaign number.
     *
     * @param vinPrefix
     * @param serialNumber
     * @return list of Campaigns Details with Claim No. is blank.
     */
    public List<MCampaignDetails> getClaimableCampaignNumbers(String vinPrefix, String serialNumber) {
        try {
            // Joins each open campaign row with its header. char(WGRLDT,usa) turns the release
            // date into text in the database's USA date format, which the campaign picker then
            // shows.
            String SQL = "SELECT WXCMNO, WGDSC2, char(WGRLDT,usa) as WGRLDT FROM wcmvin , wcmhdr WHERE WXVINO=? and WXCLNO='' and WGCMNO=WXCMNO";
                    
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, vinPrefix.trim() + serialNumber.trim());
            stmt = ps;
            ResultSet rsx = ps.executeQuery();
            MRSMapper<MCampaignDetails> mapper = new MRSMapper<>();
            // The rows are handed to MRSMapper, which returns the list of MCampaignDetails.
            return mapper.mapRersultSetToObject(rsx, MCampaignDetails.class);

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            // On error the caller gets an empty list, not null, so it can loop without a null
            // check.
            return new ArrayList<>();
        }
    }

    /**
     * Shows desktop notifications for the VIN's unclaimed campaigns. With none it shows nothing,
     * and SQL errors are only logged.
     */
    private void notifyVinCampaigns(String vinPrefix, String serialNumber) {
        try {

            String SQL = "SELECT WXCMNO FROM wcmvin WHERE WXVINO=? and WXCLNO=''";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, vinPrefix.trim() + serialNumber.trim());
            stmt = ps;
            ResultSet rsx = ps.executeQuery();

            int campaigns = 0;
            while (rsx.next()) {
                // The header notice is shown only before the first row, so two campaigns give
                // three notifications: the header and one per campaign number.
                if (campaigns == 0) {
                    MNotification.show("The VIN is under Campaign");
                }
                campaigns++;
                MNotification.show("Campaign Detected: " + rsx.getString("WXCMNO"));
            }

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

        }
    }

    /**
     * Links a claim to one campaign row of the VIN by writing the dealer code and claim number
     * into it. After this the row no longer counts as open in the campaign queries above. It
     * returns true once the update runs, even if no row matched.
     */
    public boolean updateCampaign(String vinPrefix, String serialNumber, String dealerCode, String claimNumber, String campaignNumber) {

        try {

            String SQL = "UPDATE wcmvin SET WXDLCD=?, WXCLNO=? WHERE WXVINO=? and WXCMNO=?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, dealerCode);
            ps.setString(2, claimNumber);
            // The VIN is built from trimmed parts, the same way the open-campaign queries bind it,
            // so the update finds the row those queries listed.
            ps.setString(3, vinPrefix.trim() + serialNumber.trim());
            ps.setString(4, campaignNumber);
            stmt = ps;
            ps.executeUpdate();

            return true;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return false;
        }

    }

    /**
     * Builds a one-row table model of the unit for the claim screen. When a TSD combo box is
     * given, it also fills the box with the TSD types allowed for this repair and asks the user to
     * pick a campaign. When the customer query has no row (HY109), the unit is handled as a
     * shipping claim with payer and release checks. Several branches show a dialog and return
     * null; most other failures return the model, which may still have no row.
     */
    public DefaultTableModel getVehicleInfo(String VINPrefix, String SerialNumber, String DateRepaired, String AcuMileage, JComboBox<String> tsdTypeCombo) {

        // Stay empty unless a campaign is chosen or skipped. The cell order below puts them in the
        // last two columns.
        String campaignNumber = "";
        String campaignRelease = "";
        // Rows added below must follow these nine headers in order. The retail and shipping paths
        // both fill them that way.
        DefaultTableModel model = new DefaultTableModel(new Object[][]{},
                new String[]{"CustName",
                    "ModelCode",
                    "ModelDesc",
                    "AssemblyType",
                    "WarrantyCert",
                    "SoldDate",
                    "EnginNo",
                    "campNumber",
                    "campRelDate"}
        );

        try {
            // Unlike the other overload, the sold date is formatted in SQL: characters 5-6, 7-8
            // and 1-4 of Godtesld give MM/DD/YYYY. For example, 20230415 becomes 04/15/2023, the
            // form the date utilities below receive.
            String SQL = "Select Gcstfnam as First_Name,Gcstmi as MI,Gcstlast as Last_Name, Lmmfsn as VIN,Mmitgr as ModelCode,Mmitds as Description,Mmitty as AssemblyType,Lmmfit as Warranty_CertNo, substring(Godtesld,5,2)||'/'||substring(Godtesld,7,2)||'/' ||substring(Godtesld,1,4)  as Sold_Date , Mtbre2 From Mvxbint.MilomaY1,Gvdlib.GvdheadWty,Gvdlib.GvdothWty, Mvxbdtaliv.Mitmas69 ,Mvxbdtaliv.Mittrazz   Where Lmmfsn=Gvehid And Lmmfsn=Govehid And Gvehid=Govehid And Lmitno=Mmitno And Lmbano=Mtbano And Mtttyp=31 And Lmmfsn=?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, VINPrefix + SerialNumber);
            stmt = ps;
            rs = ps.executeQuery();
            String fullname = "";
            String assembly = null;
            String modelcode = null;
            String modeldesc = null;
            String solddate = null;
            String warrantycert = null;
            String engineNumber = "";
            String assemblyt;

            try {
                // next() is not checked. With no row, the first getString throws the SQLException
                // that selects the shipping claim path below.
                rs.next();
                String firstname = rs.getString("First_Name").trim();
                String middlename = rs.getString("MI").trim();
                String lastname = rs.getString("Last_Name").trim();
                //getting full name
                if ((firstname.isEmpty()) && (middlename.isEmpty())) {
                    // Same name rules as the other overload: the last name alone, up to 35
                    // characters, or first and last names each cut to 11 characters.
                    fullname = lastname;
                    if ((firstname.isEmpty()) && (middlename.isEmpty()) && (lastname.length() >= 35)) {
                        fullname = lastname.substring(0, 35);
                    }
                } else {
                    if (firstname.length() >= 11) {
                        firstname = firstname.substring(0, 11);
                    }
                    if (lastname.length() >= 11) {
                        lastname = lastname.substring(0, 11);
                    }
                    fullname = firstname + " " + lastname;
                }
                //getting assembly type
                assemblyt = rs.getString("AssemblyType").trim();
                if (assemblyt.equals("CB")) {
                    assembly = "CBU";
                }
                if (assemblyt.equals("CK")) {
                    assembly = "CKD";
                }

                //Getting model code
                modelcode = rs.getString("ModelCode").trim();

                //Getting Model Desc
                modeldesc = rs.getString("description").trim();

                //Getting warranty cert
                warrantycert = rs.getString("Warranty_CertNo").trim();

                //getting sold date
                solddate = rs.getString("Sold_Date");
                //Getting Engine Number
                engineNumber = rs.getString("Mtbre2");

                // Coverage rows for the model give the mileage and year limits that decide between
                // goodwill and the regular TSD types. If the coverage query fails it returns null,
                // and modelrs.next() then raises the NullPointerException handled below with the
                // connection message.
                ResultSet modelrs = getWarrantyCoverage(modelcode);
                //setting warranty coverage
                int coveredMileage = 0;
                // Counts coverage rows only so that a model without coverage can be stopped with a
                // message below.
                int coverageRows = 0;
                double coveredYear = 0;
                // When several coverage rows match, the last one read sets the limits. coverageRows
                // only tells whether any row was found.
                while (modelrs.next()) {

                    // Both limits come back as text. A non-numeric value throws
                    // NumberFormatException, which ends in the silent catch at the bottom.
                    coveredMileage = Integer.parseInt(modelrs.getString("WCMILE"));
                    // WCYEAR must hold a whole number, because it is parsed with Long.parseLong
                    // before being widened to double.
                    coveredYear = Long.parseLong(modelrs.getString("WCYEAR"));
                    coverageRows++;

                }
                // Checked only when a combo box is given. If the sold date is newer than the
                // repair date, a dialog is shown. The thrown Exception lands in the silent catch
                // below, so the method returns the model without a row.
                if ((null != tsdTypeCombo) && (Utilities.isDateNewer(solddate, DateRepaired))) {
                    JOptionPane.showMessageDialog(null, "Invalid Repair Date");
                    throw new Exception("Invalid Repair Date");
                }
                // With no coverage row the claim cannot be checked against limits. The user is
                // told and null is returned, not the model.
                if (coverageRows == 0) {
                    JOptionPane.showMessageDialog(null, "Warranty Coverage of this model is not found, please call ACME for assistance.");
                    return null;
                }
                double accumulatedYear;
                // Decimal years between sale and repair, compared with the covered years. For
                // example, with 3 covered years, 3.2 years elapsed is over the limit.
                accumulatedYear = Utilities.getDateYearDifferenceinDec(solddate, DateRepaired);

                // Without a combo box none of the campaign or TSD handling happens; only the
                // vehicle row is returned.
                if (tsdTypeCombo != null) {
                    boolean isCamp = isNeedOfSpecialFix(VINPrefix, SerialNumber);
                    Vector<String> comboBoxItems = new Vector<String>();
                    // With an open campaign, the special fix item is put first in the list and the
                    // user picks which campaign to claim.
                    if (isCamp) {
                        comboBoxItems.add("X-Special Fix / Campaign");
                        List<MCampaignDetails> campaignDetails = getClaimableCampaignNumbers(VINPrefix, SerialNumber);
                        // One entry per open campaign in the form "number - release date -
                        // description", the text the substring calls below take apart.
                        String[] possibilities = new String[campaignDetails.size()];
                        for (int i = 0; i < campaignDetails.size(); i++) {
                            possibilities[i] = campaignDetails.get(i).getCampaignNumber() + " - " + campaignDetails.get(i).getReleaseDate() + " - " + campaignDetails.get(i).getDescription2();
                        }
                        String choice = (String) JOptionPane.showInputDialog(null,
                                "Please Select Campaign:",
                                "Campaign Detected!",
                                JOptionPane.INFORMATION_MESSAGE,
                                null, //don't use a custom Icon
                                possibilities,
                                "");
                        // Cancelling records SKIP as the campaign and falls back to normal
                        // coverage checks. The special fix item added above stays first in the
                        // list.
                        if (choice == null) {
                            campaignNumber = "SKIP";
                            // Goodwill is the only choice once either limit is passed. For
                            // example, with 3 years and 100000 covered, 3.5 years or a mileage of
                            // 100001 is enough. AcuMileage must be numeric, or parseInt throws
                            // into the silent catch.
                            if ((accumulatedYear > coveredYear) || (Integer.parseInt(AcuMileage) > coveredMileage)) {
                                tsdTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"E-Goodwill"}));
                            } else {

                                // Prompt item at the top of the regular list, followed by the
                                // allowed TSD types.
                                comboBoxItems.add("Select TSD Type: ");
                                // Reads every TSD type row. The filters below decide which of them
                                // reach the box.
                                ResultSet resultTSD = this.getWarrantyTSDtype();
                                while (resultTSD.next()) {
                                    // Q is left out here; the shipping path sets it on its own.
                                    if (resultTSD.getString("WSTSTY").trim().equals("Q")) {
                                        continue;
                                    }
                                    // P is dropped once mileage passes 6000; at exactly 6000 it
                                    // stays. Integer.valueOf also throws on non-numeric text.
                                    if ((resultTSD.getString("WSTSTY").trim().equals("P")) && Integer.valueOf(AcuMileage) > 6000) {
                                        continue;
                                    }
                                    // X is offered only as the special fix item added when the VIN
                                    // has an open campaign.
                                    if (resultTSD.getString("WSTSTY").trim().equals("X")) {//X-Special Fix
                                        continue;
                                    }
                                    // Items read "code-description". The code is trimmed but the
                                    // description is not, so it may keep trailing padding.
                                    comboBoxItems.add(resultTSD.getString("WSTSTY").trim() + "-" + resultTSD.getString("WSDESC"));
                                }

                                tsdTypeCombo.setModel(new DefaultComboBoxModel(comboBoxItems));
                            }
                        } else {
                            // A chosen entry gives its first 8 characters as the campaign number
                            // and characters 11 to 21 as the release text. This relies on an
                            // 8-character number followed by " - ". A shorter entry throws
                            // StringIndexOutOfBoundsException into the silent catch.
                            campaignNumber = choice.substring(0, 8);
                            campaignRelease = choice.substring(11, 22);
                            // Once a campaign is chosen, only the special fix item is offered.
                            tsdTypeCombo.setModel(new DefaultComboBoxModel(comboBoxItems));
                        }
                    } else if ((accumulatedYear > coveredYear) || (Integer.parseInt(AcuMileage) > coveredMileage)) {
                        tsdTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"E-Goodwill"}));
                    } else {
                        comboBoxItems.add("Select TSD Type: ");
                        ResultSet resultTSD = this.getWarrantyTSDtype();
                        while (resultTSD.next()) {
                            if (resultTSD.getString("WSTSTY").trim().equals("Q")) {
                                continue;
                            }
                            if ((resultTSD.getString("WSTSTY").trim().equals("P")) && Integer.valueOf(AcuMileage) > 6000) {
                                continue;
                            }
                            if (resultTSD.getString("WSTSTY").trim().equals("X")) {//X-Special Fix
                                continue;
                            }
                            comboBoxItems.add(resultTSD.getString("WSTSTY").trim() + "-" + resultTSD.getString("WSDESC"));
                        }

                        tsdTypeCombo.setModel(new DefaultComboBoxModel(comboBoxItems));
                    }
                }
                // One row in header order. campaignNumber stays empty with no campaign, is "SKIP"
                // after a cancel, or holds the chosen number.
                model.addRow(new Object[]{
                    fullname,
                    modelcode,
                    modeldesc,
                    assembly, warrantycert, solddate, engineNumber, campaignNumber, campaignRelease});
                return model;
            } catch (SQLException e) {  //SHIPPING CLAIMS
                // Only HY109 from the customer query leads into the shipping claim path. Any other
                // SQL error here is logged, and the method returns the model without a row.
                if (!e.getSQLState().toString().equals("HY109")) {
                    CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                } else {
                    try {

                        // The shipping lookup uses the item tables alone. Its transmission number
                        // fills the engine column of the row.
                        SQL = "select lmmfsn as VIN,lmitno as Item_no,mmitgr as model,     mmitds as description, mmitty as Assembly_Type, Lmmfit as     Warranty_CertNo, Mtbre2 as Transmission_No "
                                + "                     from mvxbdtaliv.miloma,mvxbdtaliv.mitmas , mvxbdtaliv.mittrazz where   lmitno=mmitno            and lmbano=mtbano and mtttyp='31'   And Lmmfsn=?";
                        ps = dbConnect.prepareStatement(SQL);
                        ps.setString(1, VINPrefix.trim() + SerialNumber.trim());
                        stmt = ps;
                        rs = ps.executeQuery();

                        // next() is again unchecked. With no item row, getString throws into the
                        // SQLException catch further down.
                        rs.next();
                        //getting assembly type
                        assemblyt = rs.getString("Assembly_Type").trim();
                        if (assemblyt.equals("CB")) {
                            assembly = "CBU";
                        }
                        if (assemblyt.equals("CK")) {
                            assembly = "CKD";
                        }

                        //Getting model code
                        modelcode = rs.getString("model").trim();

                        //Getting Model Desc
                        modeldesc = rs.getString("description").trim();

                        //Getting warranty cert
                        warrantycert = rs.getString("Warranty_CertNo").trim();

                        //Getting Transmission Number
                        engineNumber = rs.getString("Transmission_No");

                        // Unlike the retail path, tsdTypeCombo is used here without a null check.
                        // A null box ends in the Exception catch below, which returns the model
                        // before any row is added.
                        boolean isCamp = isNeedOfSpecialFix(VINPrefix, SerialNumber);
                        if (isCamp) {
                            tsdTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"X-Special Fix / Campaign"}));
                            List<MCampaignDetails> campaignDetails = getClaimableCampaignNumbers(VINPrefix, SerialNumber);
                            String[] possibilities = new String[campaignDetails.size()];
                            for (int i = 0; i < campaignDetails.size(); i++) {
                                possibilities[i] = campaignDetails.get(i).getCampaignNumber() + " - " + campaignDetails.get(i).getReleaseDate() + " - " + campaignDetails.get(i).getDescription2();
                            }
                            String choice = (String) JOptionPane.showInputDialog(null,
                                    "Please Select Campaign:",
                                    "Campaign Detected!",
                                    JOptionPane.INFORMATION_MESSAGE,
                                    null, //don't use a custom Icon
                                    possibilities,
                                    "");
                            // Cancelling records SKIP and offers only the shipping claim type. A
                            // chosen campaign keeps the special fix item set above.
                            if (choice == null) {
                                campaignNumber = "SKIP";
                                try {
                                    tsdTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"Q-Shipping Claim Report"}));
                                } catch (Exception error) {

                                }
                            } else {
                                // Same fixed positions as the retail path: 8 characters of number,
                                // then 11 characters starting at index 11.
                                campaignNumber = choice.substring(0, 8);
                                campaignRelease = choice.substring(11, 22);
                            }
                        } else {
                            try {
                                tsdTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"Q-Shipping Claim Report"}));
                            } catch (Exception error) {

                            }
                        }
                        // Shipping rows carry a fixed customer label and N/A as the sold date,
                        // because these tables have no customer or sale.
                        model.addRow(new Object[]{
                            "SHIPPING CLAIM",
                            modelcode,
                            modeldesc,
                            assembly, warrantycert, "N/A", engineNumber, campaignNumber, campaignRelease});
                        try {

                            // Reads the invoice payer of the unit to check that the logged-in
                            // dealer may claim it.
                            SQL = "SELECT LMMFSN, UAPYNO as payer FROM mvxbint.invsmy  where lmmfsn = ? ";

                            ps = dbConnect.prepareStatement(SQL);
                            ps.setString(1, VINPrefix + SerialNumber);
                            stmt = ps;
                            rs = ps.executeQuery();
                            rs.next();

                            // The check compares characters 1 to 5 of the payer with the same
                            // slice of the logged-in user id. Both values must be at least 6
                            // characters long, or substring throws into the catch below and null
                            // is returned.
                            String payer = rs.getString("PAYER").trim().substring(1, 6);
                            String currentID = AccessAS.userid.trim().substring(1, 6);

                            // A different payer gets a dialog and null, so only the paying dealer
                            // receives the model.
                            if (!payer.equals(currentID)) {
                                JOptionPane.showMessageDialog(null, "Only the Paying Dealer of this unit is authorized for claiming.\n\nPlease contact ACME for Assistance.", "You are not authorized to claim the Transaction Shipment for this unit", JOptionPane.INFORMATION_MESSAGE);
                                return null;
                            } else {

                                // Joins the invoice date with the unit's release date for the date
                                // order check.
                                SQL = " SELECT t1.UAIVDT, t2.LMARLA, t1.LMMFSN, t1.UAPYNO FROM mvxbint.invsmy t1, mvxbdtaliv.miloma t2  WHERE     t1.LMMFSN= t2.LMMFSN   and t1.LMMFSN = ?     ";

                                ps = dbConnect.prepareStatement(SQL);
                                ps.setString(1, VINPrefix + SerialNumber);
                                stmt = ps;
                                rs = ps.executeQuery();
                                rs.next();

                                try {

                                    // Both dates are parsed as MMddyyyy; for example 04152023 is
                                    // 15 April 2023. A missing or malformed value throws into the
                                    // catch below, which reports the unit as not released and
                                    // returns null.
                                    DateFormat df = new SimpleDateFormat("MMddyyyy");// month, day, year

                                    Date inv = df.parse(rs.getString("UAIVDT"));

                                    Date rel = df.parse(rs.getString("LMARLA"));

                                    // The model is returned only when the invoice date is on or
                                    // before the release date. Otherwise the dialog is shown and
                                    // control falls through to the null return.
                                    if (inv.compareTo(rel) <= 0) {
                                        return model;
                                    } else {
                                        JOptionPane.showMessageDialog(null, "The unit was release before it was invoiced, Please Call ACME for Assistance.");
                                    }

                                } catch (Exception e1) {
                                    JOptionPane.showMessageDialog(null, "The unit was still not released.");
                                    e1.printStackTrace();
                                    return null;
                                }
                            }
                            return null;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            return null;
                        }
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                        // e is the customer query's exception, which is already known to be HY109
                        // here. So every SQL failure in the shipping lookup shows "No Result
                        // Found" and returns the model as it stands.
                        if (e.getSQLState().toString().equals("HY109")) {
                            JOptionPane.showMessageDialog(null, "No Result Found");
                        }
                        return model;
                    } catch (Exception e1) {
                        // Other failures in the shipping path, such as a null combo box or a null
                        // column, print their trace and return the model as it stands.
                        e1.printStackTrace();
                        return model;
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException, such as from a null coverage result set or a null column
                // on the retail path, is logged and reported to the user as a connection problem.
                CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                JOptionPane.showMessageDialog(null, "Can't fetch the Data! \nPlease Check the Connection.");
            } catch (ParseException e) {
                // Raised by the date utilities when the sold date or repair date text cannot be
                // parsed.
                CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                JOptionPane.showMessageDialog(null, "Date Entered is invalid");
            } catch (Exception e) {
            }

        } catch (SQLException e) {
            // Comes from preparing or running the customer query itself, before any row is read.
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
        } catch (NullPointerException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            JOptionPane.showMessageDialog(null, "Can't fetch the Data! \nPlease Check the Connection.");
        }
        // Reached after the handled errors above. The model may still have no row, so callers
        // cannot treat a non-null result as success.
        return model;

    }

    /**
     * Returns an open result set of every TSD type row. It is the source for the combo box lists
     * in getVehicleInfo. Returns null after logging an error.
     */
    public ResultSet getWarrantyTSDtype() {
        String SQL = "select * from mvxbwty.WTSDTY";
        try {
            stmt = dbConnect.createStatement();
            return stmt.executeQuery(SQL);
        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            return null;
        }

    }

    /**
     * Looks up the description of one TSD type code. An unknown code or any SQL error gives the
     * fixed text "TSD Type Unknown", without logging.
     */
    public String getWarrantyTSDtype(String TSDcode) {
        String SQL = "SELECT WSDESC FROM wtsdty WHERE WSTSTY = ?";
        try {
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, TSDcode);
            stmt = ps;
            ResultSet resultSet = ps.executeQuery();
            resultSet.next();
            return resultSet.getString(1);
        } catch (SQLException e) {
            return "TSD Type Unknown";
        }

    }

    /**
     * Returns the open result set of coverage rows (mileage and years) for a model code, or null
     * after logging an error. getVehicleInfo reads it to pick the allowed TSD types.
     */
    public ResultSet getWarrantyCoverage(String modelcode) {
        String SQL = "Select WCMILE, WCYEAR from WWTYCV where WCMOCD = ?";

        try {
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, modelcode);
            stmt = ps;
            return ps.executeQuery();
        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            return null;
        }
    }

    /**
     * Ordered newest repair first. An SQL error is logged and goes to the caller.
     */
    private ResultSet getWarrantyClaimsList(String VINPrefix, String SerialNumber) throws SQLException {
        try {
            // The customer name parts come trimmed from gvdhead, joined on the trimmed prefix plus
            // serial. The dealer name and branch come from the dealer table through the claim's
            // dealer code.
            String SQL = "Select WHDLCD, WHCLNO,WHTSTY,WHMILE,WHVNPR,WHSENO, trim(gcstfnam) as fname, trim(gcstmi) as MI, trim(gcstlast) as LName , WHRPDT, NAME, BRANCH from mvxbwty.wclhdr,  gvdlib.gvdhead ,mvxbint.dlrdmt1105 where WHVNPR = ? and WHSENO = ? and trim(whvnpr)||trim(whseno) = gvehid and whdlcd=DLRCDE "
                    + "   order by WHRPDT desc";
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, VINPrefix);
            ps.setString(2, SerialNumber);
            stmt = ps;
            rs = ps.executeQuery();

        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            throw e;
        } catch (NullPointerException e) {
            // With no connection, the dialog is shown and the method returns whatever the shared
            // rs field held from an earlier query.
            JOptionPane.showMessageDialog(null, "Can't fetch the Data! \nPlease Check the Connection.");
        }

        return rs;
    }

    /*
     WHCSNM,WHDLCD, WHCLNO,WHTSTY,WHMILE,WHVNPR,WHSENO, WTDECI, WTGRID, WHRGDT as WTRGDT 
     */
    public void getClaimList(String dealerCode, String ClaimNo, String TSDType, String Decision, String Group, String DateStart, String DateEnd, String Batch, JTable table, String authorityRights) throws SQLException {
        try {
            String SQL = "";
            // values bound to the "?" markers, in order
            List<String> params = new ArrayList<String>();
            
            // Under authority "6" the header's WHRGDT is selected under the name WTRGDT. The row
            // reading below therefore uses one column name for both forms of the query.
            if(authorityRights.equals("6")){
             SQL = "Select WHCSNM,WHDLCD, WHCLNO,WHTSTY,WHMILE,WHVNPR,WHSENO, WTDECI, WTGRID, WHRGDT as WTRGDT from   mvxbwty.wclhdr   join  mvxbwty.wcltral01  on  ";
            }  else{
             SQL = "Select WHCSNM,WHDLCD, WHCLNO,WHTSTY,WHMILE,WHVNPR,WHSENO, WTDECI, WTGRID, WTRGDT  from mvxbwty.wclhdr  JOIN  mvxbwty.wcltral01   on  ";    
            }


            // Every condition ends in "and", so the date range added last completes the text after
            // "on". The params list must grow in step with these appends; for example, dealer D1
            // and TSD type W give [D1, W, start, end].
            if (!dealerCode.trim().isEmpty()) {
                SQL = SQL + " WHDLCD = ? and ";
                params.add(dealerCode);
            }
            // Dealer code and claim number mean "no filter" when empty or blank. The other four
            // filters use the text ALL instead.
            if (!ClaimNo.trim().isEmpty()) {
                SQL = SQL + " WHCLNO = ? and ";
                params.add(ClaimNo);
            }

            if (!TSDType.trim().equals("ALL")) {
                SQL = SQL + " WHTSTY = ? and ";
                params.add(TSDType);
            }
            if (!Decision.trim().equals("ALL")) {
                SQL = SQL + " WTDECI = ? and ";
                params.add(Decision);
            }
            if (!Group.trim().equals("ALL")) {
                SQL = SQL + " WTGRID  = ? and ";
                params.add(Group);
            }
            if (!Batch.trim().equals("ALL")) {
                // Batch N/A matches a claim with no batch, stored as a single blank. It is written
                // into the text, so no parameter is added for it.
                if (Batch.trim().equals("N/A")) {
                    SQL = SQL + " WHDFOR  = ' ' and ";
                } else {
                    SQL = SQL + " WHDFOR  = ? and ";
                    params.add(Batch);
                }
            }
            if(authorityRights.equals("6")){
                // The join conditions and row#=1 come after the filters. row#=1 keeps one
                // transaction row per claim, so each claim appears once.
                SQL = SQL + " WHRGDT    >= ? and WHRGDT  <= ?   and whdlcd=wtdlcd and whclno=wtclno and row#=1  order by WHRGDT  , WHRGTM  asc ";
            } else{
                SQL = SQL + "WTRGDT    >= ? and WTRGDT   <= ?   and whdlcd=wtdlcd and whclno=wtclno and row#=1    order by WTRGDT  , WTRGTM  asc ";
            }
            params.add(DateStart);
            params.add(DateEnd);

            // Parameters are bound one by one in list order; their count always equals the number
            // of "?" markers appended above.
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            for (int i = 0; i < params.size(); i++) {
                ps.setString(i + 1, params.get(i));
            }
            stmt = ps;
            rs = ps.executeQuery();

            DefaultTableModel model = new DefaultTableModel(new Object[][]{}, new String[]{
                "Print",
                "Status",
                "Claim No.",
                "Customer Name",
                "Vin No.",
                "Date", "Mileage", "DealerCode"}) {
                // Column 0 is a Boolean check box that starts true for every row and is the only
                // editable cell. The other seven columns are read-only text.
                Class[] columnTypes = new Class[]{
                    java.lang.Boolean.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
                };

                @Override
                public Class getColumnClass(int columnIndex) {
                    return columnTypes[columnIndex];
                }
                
                boolean[] columnEditables = new boolean[]{
                    true, false, false, false, false, false, false, false
                };

                @Override
                public boolean isCellEditable(int row, int column) {
                    return columnEditables[column];
                }

            };
            // The empty model is set on the table before filling, so the table shows rows as they
            // are added.
            table.setModel(model);
            int count = 0;
            while (rs.next()) {
                String deci = rs.getString("WTDECI");
                String dept = rs.getString("WTGRID");
                // A claim whose row#=1 decision is APP by DLR shows as Pending. Any other pair
                // shows "decision-group", such as "DIS-WSG". Only the Pending branch turns a null
                // customer name into SHIPPING CLAIM.
                if (deci.equals("APP") && dept.equals("DLR")) {
                    String fullName;
                    try {
                        fullName = rs.getString("WHCSNM").trim();
                    } catch (NullPointerException m) {
                        fullName = "SHIPPING CLAIM";
                    }
                    model.addRow(new Object[]{true,
                        "Pending",
                        rs.getString("WHCLNO"),
                        fullName,
                        rs.getString("whvnpr").trim() + rs.getString("whseno"),
                        rs.getString("WTRGDT"), rs.getString("WHMILE"), rs.getString("WHDLCD")});
                } else {
                    model.addRow(new Object[]{true,
                        deci + "-" + dept,
                        rs.getString("WHCLNO"),
                        rs.getString("WHCSNM"),
                        rs.getString("whvnpr").trim() + rs.getString("whseno"),
                        rs.getString("WTRGDT"), rs.getString("WHMILE"), rs.getString("WHDLCD")});
                }
                count++;
            }
            // With no rows, the empty model stays on the table and the user is told.
            if (count == 0) {
                JOptionPane.showMessageDialog(null, "No Claim Found!");
            }
        } catch (SQLException e) {
            // SQLState 22023 is reported as an invalid dealer code or claim number. Any other SQL
            // error is rethrown to the caller.
            if (e.getSQLState().toString().equals("22023")) {
                JOptionPane.showMessageDialog(null, "Dealer Code or Claim Number is invalid!");
            } else {
                throw e;
            }
        } catch (HeadlessException e) {
            throw e;
        }
    }

    /**
     * Notifies the user of the VIN's open campaigns, then returns the VIN's claims, newest repair
     * first. An empty or "all" dealer searches every dealer. The result set is returned open, and
     * SQL errors go to the caller.
     */
    public ResultSet getWarrantyClaimsList(String DealerCode, String VINPrefix, String SerialNumber) throws SQLException {
        notifyVinCampaigns(VINPrefix, SerialNumber);
        // The "all" check lowercases the text but does not trim it, so " ALL" is not recognised
        // and is searched as a dealer code.
        if (DealerCode.trim().isEmpty() || DealerCode.toLowerCase().equals("all")) {
            return getWarrantyClaimsList(VINPrefix, SerialNumber);
        } else {
            try {
                // Same columns and order as the all-dealer query, with the dealer code as a third
                // bound filter.
                String SQL = "Select WHDLCD, WHCLNO,WHTSTY,WHMILE,WHVNPR,WHSENO, trim(gcstfnam) as fname, trim(gcstmi) as MI, trim(gcstlast) as LName , WHRPDT, NAME, BRANCH from mvxbwty.wclhdr,  gvdlib.gvdhead ,mvxbint.dlrdmt1105 where WHVNPR = ? and WHSENO = ?  and  whdlcd= ? and trim(whvnpr)||trim(whseno) = gvehid and whdlcd=DLRCDE  order by WHRPDT desc";
                PreparedStatement ps = dbConnect.prepareStatement(SQL);
                ps.setString(1, VINPrefix);
                ps.setString(2, SerialNumber);
                ps.setString(3, DealerCode);
                stmt = ps;
                rs = ps.executeQuery();

            } catch (SQLException e) {
                // The error goes to the caller, not the shared rs field of an earlier query.
                throw e;
            } catch (NullPointerException e) {
                // With no connection, the dialog is shown and the shared rs from an earlier query
                // is returned.
                JOptionPane.showMessageDialog(null, "Can't fetch the Data! \nPlease Check the Connection.");
            }
            return rs;

        }

    }


    // Enum Implementation for Warranty Transaction.


    public Float getLaborRate(String repairDate) {
        try {

            // DATE(WLSTDT) makes the sort follow date order rather than the stored text.
            String SQL = " SELECT WLSTDT, WLLBRT FROM wlbrat ORDER BY DATE(WLSTDT) desc";

            stmt = dbConnect.createStatement();
            rs = stmt.executeQuery(SQL);

            // Rates are ordered newest first; take the first one already in effect on the repair date
            while (rs.next()) {

                if (Utilities.isDateNewerOrEqual(repairDate,rs.getString("WLSTDT"))) {
                    // A non-numeric rate throws NumberFormatException into the catch below, which
                    // logs it and returns null.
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
     * Gathers everything the claim screen shows into one map. The basic header fields come first,
     * then table models under NPN, PARTS, SL and LABOR, then the defect trees and lists. SQL
     * errors are logged, and a NullPointerException also shows a dialog; both return null.
     */
    public HashMap<String, Object> getWarrantyClaimInfo(String dealercode, String claimNo, Parts parts) throws SQLException {

        HashMap<String, Object> map = new HashMap<>();

        try {
            // Must come first: the labor and operation detail calls below read REPAIRDATE and
            // DEFECTNUMBER from the keys it adds.
            map.putAll(getWarrantyClaimBasicInfo(dealercode, claimNo));
            map.put("NPN", getClaimNoPartNumber(dealercode, claimNo));
            // The Parts object is handed to the parts loader, which uses it to look up each part's
            // description.
            map.put("PARTS", getClaimParts(dealercode, claimNo, parts));
            map.put("SL", getSubletLaborDetails(dealercode, claimNo));
            // If the basic lookup failed, it returned an empty map. REPAIRDATE is then missing,
            // and toString throws the NullPointerException handled below.
            map.put("LABOR", getLaborDetails(dealercode, claimNo, map.get("REPAIRDATE").toString()));
          
            // Adds the WHAT, WHERE, WHEN and HOW trees, their VIEW variants and the description
            // lists. DEFECTNUMBER is trimmed because the defect tree compares it exactly.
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

    /**
     * Loads a claim's sublet labor lines into an editable seven-column model whose order
     * submitWarrantyClaim and updateSubletLabor read back by index. The statement and result set
     * are local, so the shared fields are untouched, and SQL errors go to the caller.
     */
    public DefaultTableModel getSubletLaborDetails(String dealercode, String claimNo) throws SQLException {


        DefaultTableModel subletLabor = new DefaultTableModel(
                new Object[][]{}, new String[]{
                   "Position Code", "Description", "Work Code", "Store Name", "OR #", "Amount", "Main"
        }) {

            // The last column is Boolean so the Main flag renders as a check box. The other
            // columns are text.
            Class[] columnTypes = new Class[]{
               String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnTypes[columnIndex];
            }

            // Every cell is editable, because the same model is edited on screen and then saved.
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

            subletLabor.addRow(new Object[]{

               rs.getString("WLPOCD").trim(), rs.getString("WLDESC").trim(), rs.getString("WLWOCD").trim(), rs.getString("WLSTNM").trim(), rs.getString("WLORNO").trim(),
                        Utilities.formatNumberWithComma(rs.getString("WLOAMT").trim()),
                        Utilities.parseBoolean(rs.getString("WLMNLB").trim())
            });
        }

        return subletLabor;
    }

    /**
     * Loads a claim's labor lines into an editable ten-column model. Its indexes are the ones
     * submitWarrantyClaim and updateLaborDetails read back: 0 position, 2 work, 4 sub-work, 6
     * hours, 7 quantity, 8 amount and 9 Main. SQL errors go to the caller.
     */
    public DefaultTableModel getLaborDetails(String dealercode, String claimNo, String repairDate) throws SQLException {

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

        // The left join keeps labor lines whose work code has no description. ifnull turns the
        // missing description into empty text, so the trim below does not fail.
        String SQL = "SELECT WLBDTL.WLDLCD, WLBDTL.WLCLNO,WLBDTL.WLPOCD, WFLART.WRDESC,  WLBDTL.WLWOCD, ifnull(WWCDMA.WWDESC,'') as WWDESC, WLBDTL.WLSWCD, WLBDTL.WLOPHR, "
                + "       WLBDTL.WLLBQT, WLBDTL.WLMNLB,  WLBDTL.WLOAMT FROM wlbdtl , WFLART left join wwcdma on WLBDTL.WLWOCD= WWCDMA.WWWOCD  WHERE   WFLART.WRPOCD= WLBDTL.WLPOCD "
                + "       and  WLBDTL.WLDLCD=? and WLBDTL.WLCLNO  =? ";

        PreparedStatement ps = dbConnect.prepareStatement(SQL);
        ps.setString(1, dealercode);
        ps.setString(2, claimNo);

        // Local result set, so the getLaborRate call in the loop, which replaces the shared rs
        // field, does not disturb this loop.
        ResultSet rs = ps.executeQuery();


        while (rs.next()) {
            getLaborRate(repairDate);
            String QTY = rs.getString("WLLBQT");
            String HRS = rs.getString("WLOPHR");

            // The sixth cell is left empty in the column that has no header name.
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
     * Returns an open result set of every decision code row. Returns null on error, without
     * logging.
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
     * Returns the first column of the matching decision row, whichever column the table defines
     * first. An unknown code or an SQL error gives empty text. The shared rs is replaced but stmt
     * is not.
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
     * Looks up the PMS man-hour value by model code and the first three characters of the engine
     * number. Mileage decides which of the two columns applies. An engine number shorter than
     * three characters or non-numeric mileage throws out of this method, since only SQLException
     * is caught.
     */
    public String getPMSManHour(String mmcModelCode, String engineNumber, String mileage) {

        try {

            String SQL = "SELECT WSPMR1, WSPMR2 FROM WPMRAT WHERE WSPCDE=? and WSEGPR=?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, mmcModelCode.trim());
            ps.setString(2, engineNumber.substring(0, 3));

            rs = ps.executeQuery();

            // next() is unchecked. With no rate row, getString throws SQLException, and the catch
            // shows the "cannot be determined" dialog.
            rs.next();
            // Up to 2000 gives WSPMR1, 2001 to 6000 gives WSPMR2, and above 6000 gives null. For
            // example, 2000, 2500 and 6500 give WSPMR1, WSPMR2 and null.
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
     * Fills the table with one history entry per transaction of the claim, oldest first. It
     * returns the remarks of the last non-dealer entry, or empty text when none exists. SQL errors
     * from the main query go to the caller.
     */
    public String getTransactionLog(String dealerCode, String claimNo, JTable table) throws SQLException {

        String SQL = "select * from wcltra where WTCLNO = ? and WTDLCD=?  order by WTRGDT , WTRGTM  asc  ";

        PreparedStatement ps = dbConnect.prepareStatement(SQL);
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

        // Turns true after the first dealer row, so each later dealer row reads as a correction
        // and re-submission.
        boolean isReSubmitted = false;
        String transactionRemarks = "";

        while (rs.next()) {

            // The helper answers empty text on error. A null WTDECD would still throw in trim
            // through the helper's result.
            String decCode = (getWarrantyDecisionCodeDesc(rs.getString("WTDECD")).trim());

            if (rs.getString("WTGRID").equals("DLR")) {

                if (isReSubmitted) {
                    model.addRow(new Object[]{
                       rs.getString("WTRGDT") + " - " + Utilities.timeISOto12hrs(rs.getString("WTRGTM")) + " | Corrected and Re-Submitted by " + getDealerNameBranchFromUsername(rs.getString("WTUSID").trim()) + "\n\t\t" + decCode + "\n\t\t" + rs.getString("WTREMA").trim() + ""});
                } else {
                    model.addRow(new Object[]{
                       rs.getString("WTRGDT") + " - " + Utilities.timeISOto12hrs(rs.getString("WTRGTM")) + " | Submitted by " + getDealerNameBranchFromUsername(rs.getString("WTUSID").trim()) + "\n\t\t" + decCode + "\n\t\t" + rs.getString("WTREMA").trim() + ""});

                    isReSubmitted = true;
                }

            } else {
                // Other rows show the spelled-out decision and group from MStringParser, with the
                // user's dealer name only.
                model.addRow(new Object[]{
                   rs.getString("WTRGDT") + " - " + Utilities.timeISOto12hrs(rs.getString("WTRGTM")) + " | " + MStringParser(rs.getString("WTDECI")) + " by " + getDealerNameFromUsername(rs.getString("WTUSID").trim()) + " from " + MStringParser(rs.getString("WTGRID")) + "\n\t\t" + decCode + "\n\t\t" + rs.getString("WTREMA").trim()});

                // Only non-dealer remarks are kept, and later rows overwrite earlier ones, so the
                // value returned is the last reviewer remark in time order.
                transactionRemarks = rs.getString("WTREMA").trim();
            }


        }


        // The renderer must be set after setModel, because setting a model rebuilds the table's
        // columns and would drop a renderer set earlier.
        table.setModel(model);
        table.getColumnModel().getColumn(0).setCellRenderer(new MyCellRenderer());
        table.getColumnModel().getColumn(0).setResizable(false);
        table.setBackground(Color.WHITE);

        // Only the result set is closed; the statement stays open.
        rs.close();
        return transactionRemarks;



    }

    /**
     * Spells out the known decision and group codes; any other code, SPC included, comes back
     * unchanged. A null code throws NullPointerException from the String switch.
     */
    @SuppressWarnings("null")
    protected String MStringParser(String code) {
        String ret = null;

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
     * Prepares the given call text as a callable statement in the shared callableStatement field.
     * It returns the result through the shared rs field. On an SQL error it logs and returns null;
     * with no connection it shows a dialog and returns the rs left by an earlier query.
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
     * transaction record, all in one commit group. An SQLException stops at the failing insert; it
     * is logged, every insert before it is rolled back and false is returned. True is returned only
     * when every insert succeeds and is committed.
     */
    public boolean submitWarrantyClaim(String DEALER_CODE, String CLAIM_NUMBER, String FULL_NAME, String TSD_TYPE, String REPAIR_ORDER_NUMBER, String REPAIR_DATE,
                                       String MILEAGE, String REFILE_RECORD, String VIN_PREFIX, String SERIAL_NUMBER, String WARRANTY_CERTIFICATE, String POSITION_CODE,
                                       String FAILURE_CODE_A, String FAILURE_CODE_B, String FAILURE_CODE_C, String PLATENUMBER, String ACTION, String RESULT, String CORRECTED,
                                       DefaultTableModel LABOR, DefaultTableModel SL, DefaultTableModel PARTS, DefaultTableModel NPN, String DefectWhat, DefaultTableModel INSIDEVEHICLE, TreeModel WHERE, TreeModel WHEN, TreeModel HOW, String ClaimRemarks, String campaignNumber) {

        try {
            startCommitGroup();
            // WHRGDT, WHRGTM and WHUSID take the database's current date, time and user. The other
            // 21 columns are bound from headerValues in list order.
            String SQL   = "Insert Into WCLHDR (WHDLCD, WHCLNO, WHTSTY, WHRONO, WHRPDT, WHMILE, WHREFL, WHVNPR, WHSENO, WHWTCE, WHPOCD, WHFCDA, WHFCDB, WHFCDC, WHPLNO, WHACTN, WHRSLT, WHCRCT, WHRGDT, WHRGTM, WHUSID, WDDFNO, WHFLCM, WHCSNM ) values ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "current_date, current_time, user, "
                + "?, ?, ?)";

            // Order must match the column list. The 18 header fields come first, then DefectWhat
            // into WDDFNO, campaignNumber into WHFLCM and FULL_NAME into WHCSNM.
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

            // Labor rows are read by column index in the layout getLaborDetails builds. A null
            // cell makes toString throw, which is rethrown after the rollback below.
            int rowCount = LABOR.getRowCount();

            String laborSQL = "Insert Into WLBDTL (WLDLCD, WLCLNO, WLPOCD, WLWOCD, WLSWCD, WLLBQT, WLOPHR, WLMNLB, WLOAMT, WLRGDT, WLRGTM, WLUSID) values ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, current_date, current_time, user)";
            // Prepared once and rebound for every labor row.
            PreparedStatement laborPs = dbConnect.prepareStatement(laborSQL);

            for (int x = 0; x <= rowCount - 1; x++) {

                laborPs.setString(1, String.valueOf(DEALER_CODE));
                laborPs.setString(2, String.valueOf(CLAIM_NUMBER));
                laborPs.setString(3, LABOR.getValueAt(x, 0).toString());
                laborPs.setString(4, LABOR.getValueAt(x, 2).toString());
                laborPs.setString(5, LABOR.getValueAt(x, 4).toString());
                laborPs.setString(6, LABOR.getValueAt(x, 7).toString());
                laborPs.setString(7, LABOR.getValueAt(x, 6).toString());
                // The Main cell's text is parsed to a boolean and then turned into the stored text
                // form that WLMNLB holds.
                laborPs.setString(8, String.valueOf(Utilities.parseYESNO(Utilities.parseBoolean(LABOR.getValueAt(x, 9).toString()))));
                // Amounts shown with thousand separators are stored without them.
                laborPs.setString(9, String.valueOf(Utilities.formatNumberWithoutComma(LABOR.getValueAt(x, 8).toString())));

                laborPs.executeUpdate();

            }

            //SUBLET-LABOR
            int rowCount1 = SL.getRowCount();

            // Sublet rows use the seven-column layout of getSubletLaborDetails: position,
            // description, work code, store, OR number, amount and Main.
            String subletSQL = "Insert Into wlbsbl (WLDLCD, WLCLNO, WLPOCD, WLDESC, WLWOCD, WLSTNM, WLORNO, WLOAMT, WLMNLB, WLRGDT, WLRGTM, WLUSID) values ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, current_date, current_time, user)";
            PreparedStatement subletPs = dbConnect.prepareStatement(subletSQL);

            for (int x = 0; x <= rowCount1 - 1; x++) {

                subletPs.setString(1, String.valueOf(DEALER_CODE));
                subletPs.setString(2, String.valueOf(CLAIM_NUMBER));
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

            // NPN rows use the layout of getClaimNoPartNumber: description, tag, store, OR number,
            // quantity, amount and Main. WNITNO is generated, not read from the table.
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
                // Each NPN line gets a number from its row position: NPN1 for the first row, NPN2
                // for the second, and so on. Reordering the table renumbers the lines.
                npnPs.setString(10, "NPN" + (x + 1));


                npnPs.executeUpdate();

            }



            int rowCount3 = PARTS.getRowCount();

            // Parts rows use the layout of getClaimParts: column 0 part number, 2 quantity, 3
            // price without separators, 4 tag and 6 Main. The description and total columns are
            // not stored.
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

                // Only rows whose first cell is Boolean true are written. Column 2 holds the
                // location code, as in the table getClaimOperationDetails builds.
                if (INSIDEVEHICLE.getValueAt(x, 0).equals(true)) {
                    // Inside-vehicle codes and the WHERE tree codes go to the same table, wdltra.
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

            // The breadth-first walk visits the root and every group and item node once.
            while (children.hasMoreElements()) {
                TreeNode child = children.nextElement();
                Object currentNode = ((DefaultMutableTreeNode) child).getUserObject();
                // Only nodes that carry an MCheckBoxNode can be written; group labels and the root
                // hold other user objects and are skipped.
                if (currentNode instanceof MCheckBoxNode) {
                    MCheckBoxNode checkBox = (MCheckBoxNode) currentNode;

                    if (checkBox.isSelected()) {

                        String SQL1 = "Insert into wdltra (WDDLCD, WDCLNO, WDTLNO, WDUSID) values (?,?,?,user)  ";

                        PreparedStatement wherePs = dbConnect.prepareStatement(SQL1);
                        wherePs.setString(1, String.valueOf(DEALER_CODE));
                        wherePs.setString(2, String.valueOf(CLAIM_NUMBER));
                        // The node's code becomes the location number of the new row.
                        wherePs.setString(3, String.valueOf(checkBox.getCode()));

                        wherePs.executeUpdate();

                    }

                }
            }
            //PART WHEN TO BE WRITTEN
            Enumeration<TreeNode> children1 = ((DefaultMutableTreeNode) WHEN.getRoot()).breadthFirstEnumeration();

            while (children1.hasMoreElements()) {
                TreeNode child = children1.nextElement();
                Object currentNode = ((DefaultMutableTreeNode) child).getUserObject();
                if (currentNode instanceof MCheckBoxNode) {
                    MCheckBoxNode checkBox = (MCheckBoxNode) currentNode;

                    if (checkBox.isSelected()) {

                        // Selected WHEN nodes go to WDPTRA, keyed by their code as WDPSNO.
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

                TreeNode child = children2.nextElement();
                Object currentNode = ((DefaultMutableTreeNode) child).getUserObject();

                if (currentNode instanceof MCheckBoxNode) {

                    MCheckBoxNode checkBox = (MCheckBoxNode) currentNode;

                    if (checkBox.isSelected()) {

                        // Selected HOW nodes go to WDCTRA, keyed by their code as WDVCNO.
                        String SQL1 = "Insert into WDCTRA (WDDLCD, WDCLNO, WDVCNO , WDUSID) values (?,?,?,user) ";

                        PreparedStatement howPs = dbConnect.prepareStatement(SQL1);
                        howPs.setString(1, String.valueOf(DEALER_CODE));
                        howPs.setString(2, String.valueOf(CLAIM_NUMBER));
                        howPs.setString(3, String.valueOf(checkBox.getCode()));

                        howPs.executeUpdate();

                    }

                }
            }
            
            // Records APP by DLR, which getClaimList shows as Pending. It runs inside the same
            // commit group, so it is committed or rolled back with the claim rows.
            submitWarrantyClaimTransaction(DEALER_CODE, CLAIM_NUMBER, APPROVED, DEALER, ClaimRemarks, "", "");

            // The result of commitChanges becomes the method's result.
            return commitChanges();

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            // The rollback undoes every insert made since startCommitGroup.
            rollBackChanges();

        } catch (RuntimeException e) {
            // Runtime errors, such as a null cell or a failed cast, also roll back and are then
            // rethrown to the caller.
            rollBackChanges();
            throw e;
        }

        return false;
    }

    // prepares a statement and binds each value as a string parameter
    private PreparedStatement prepare(String sql, Object... values) throws SQLException {
        PreparedStatement ps = dbConnect.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setString(i + 1, String.valueOf(values[i]));
        }
        return ps;
    }
    
    /**
     * Appends one transaction row for the claim with the decision and group codes, remarks,
     * decision code and defect origin; the date, time and user come from the database. Errors go
     * to the caller, so the insert takes part in any commit group the caller has started.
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
         // Decision and Group must not be null, because getString is called on them before
         // binding.
         PreparedStatement ps = prepare(SQL, dealerCode, claimNo, Decision.getString(), Group.getString(), remarks, decisionCode, defectOrigin);
         stmt = ps;
         ps.executeUpdate();
    }
    
    /**
     * Saves the whole claim: the header, the detail tables, the three defect trees, and then one
     * transaction row, all in one commit group. Any SQLException is logged, rolls the save back and
     * gives false.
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
            startCommitGroup();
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


            // Values are bound in SET order, which differs from submitWarrantyClaim. DefectWhat
            // comes before ACTION, and the dealer code and claim number come last for the WHERE
            // clause.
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
            prepare(SQL1, DEALER_CODE, CLAIM_NUMBER).executeUpdate();
            
            int rowCount = INSIDEVEHICLE.getRowCount();
            for (int x= 0; x <= rowCount-1; x++) {
                  // Same rule as on submit: only rows whose first cell is Boolean true are
                  // written, with the code from column 2.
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
                           MCheckBoxNode checkBox = (MCheckBoxNode) currentNode;
                           if (checkBox.isSelected()){
                              String SQL2 = "Insert into wdltra "
                                + "(WDDLCD, " //DEALER_CODE
                                + "WDCLNO, " //CLAIM_NUMBER
                                + "WDTLNO, "
                                + "WDUSID) "
                                + "values "
                                + "(?,"
                                + "?,"
                                + "?,user)  ";  

                              prepare(SQL2, DEALER_CODE, CLAIM_NUMBER, checkBox.getCode()).executeUpdate();                 
                           }
                 }

            }                 
            
            // wdptra
            String SQL2 = " delete from WDPTRA where WDDLCD=? and WDCLNO=? ";
            prepare(SQL2, DEALER_CODE, CLAIM_NUMBER).executeUpdate();  
            
            Enumeration<TreeNode> children1 = ( (DefaultMutableTreeNode) WHEN.getRoot()).breadthFirstEnumeration();
            // insert each selected node
            while (children1.hasMoreElements()) {
                 TreeNode child = children1.nextElement();
                 Object currentNode = ( (DefaultMutableTreeNode) child).getUserObject();

                 if (currentNode instanceof MCheckBoxNode){
                           MCheckBoxNode checkBox = (MCheckBoxNode) currentNode;
                           if (checkBox.isSelected()){
                              SQL2 = "Insert into WDPTRA"
                                    + " (WDDLCD, " //DEALER_CODE
                                    + "WDCLNO, " //CLAIM_NUMBER
                                    + "WDPSNO, "
                                    + "WDUSID)"
                                    + " values "
                                    + "(?,"
                                    + "?,"
                                    + "?,user)  ";  

                              prepare(SQL2, DEALER_CODE, CLAIM_NUMBER, checkBox.getCode()).executeUpdate();                 
                           }
                 }

            } 
            
                  // wdctra
            String SQL3 = " delete from WDCTRA where WDDLCD=? and WDCLNO=? ";
            prepare(SQL3, DEALER_CODE, CLAIM_NUMBER).executeUpdate();
            
            Enumeration<TreeNode> children2 = ( (DefaultMutableTreeNode) HOW.getRoot()).breadthFirstEnumeration();
            // insert each selected node
            while (children2.hasMoreElements()) {
                 TreeNode child = children2.nextElement();
                 Object currentNode = ( (DefaultMutableTreeNode) child).getUserObject();

                 if (currentNode instanceof MCheckBoxNode){
                           MCheckBoxNode checkBox = (MCheckBoxNode) currentNode;
                           if (checkBox.isSelected()){
                              SQL3 = "Insert into WDCTRA"
                                    + " (WDDLCD, " //DEALER_CODE
                                    + "WDCLNO, " //CLAIM_NUMBER
                                    + "WDVCNO , "
                                    + "WDUSID) "
                                    + "values "
                                    + "(?,"
                                    + "?,"
                                    + "?,user) ";

                              prepare(SQL3, DEALER_CODE, CLAIM_NUMBER, checkBox.getCode()).executeUpdate();                 
                           }
                 }

            }        
            
            
            
            // A dealer save records APP by DLR, like a new submission. Any other user records CUE
            // by WSG with decision code EDT.
            if (isDealer){
                // submit transaction
                submitWarrantyClaimTransaction(DEALER_CODE, CLAIM_NUMBER, APPROVED, DEALER, ClaimRemarks, "", "");
            }
            else {
                // submit transaction
                submitWarrantyClaimTransaction(DEALER_CODE, CLAIM_NUMBER, CLAIM_UNDER_EVALUATION, WARRANTY_SERVICE_GROUP, ClaimRemarks, "EDT", "");
            }            
            // Committed only when every statement above succeeded.
            return commitChanges();
        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            rollBackChanges();
            return false;        
        } catch (RuntimeException e) {
            rollBackChanges();
            throw e;
        }
        
    } 
    
     /**
      * Returns an open result set of every defect origin row. SQL errors go to the caller.
      */
     public ResultSet getDefectOrigin() throws SQLException, NullPointerException {
         String SQL = "Select * from wdfoma ";
         
         stmt = dbConnect.createStatement();
         rs = stmt.executeQuery(SQL);
         return rs;
     }      

       /**
        * Claim numbers read "year-NNNN". If the server year is past the dealer's last claim year,
        * the count restarts at 0001; otherwise the dealer's control number plus one is padded to
        * four digits. For example, control 41 in 2024 gives 2024-0042. Any lookup failure,
        * including a dealer with no claims, falls back to year-0001.
        */
       public String getNextClaimNumber(String dealerCode) throws SQLException, NullPointerException {
           try {
             int ASCurrent = getASCurrentYear();  // AS
             int DealerCurrentYear =  getDealerCurrentYear(dealerCode); // DLR
             
             if (ASCurrent > DealerCurrentYear) { // NEW YEAR, DLR YEAR HASN'T BEEN UPDATED
                 return String.valueOf(ASCurrent) + "-" + "0001";
             }
             else {  // same year
                 int dealerCurrentControl = getDealerCurrentControl(dealerCode);
                 dealerCurrentControl = dealerCurrentControl + 1;

                 // %04d pads to at least four digits. A control of 9999 gives 10000, a five-digit
                 // suffix.
                 return String.valueOf(ASCurrent) + "-" + String.format("%04d", dealerCurrentControl);
             }          
           }
           catch(SQLException e) {
                // getASCurrentYear is called again here. If it fails too, its exception goes to
                // the caller.
                return String.valueOf(getASCurrentYear()) + "-" + "0001";
           }
    } 
     
   /**
    * Highest mileage among this VIN's claims whose row#=1 transaction is APP by DLR. It gives 0
    * when there is none or on an SQL error. Non-numeric mileage throws NumberFormatException,
    * which is not caught.
    */
   public int getLastMileagePending(String vinPrefix, String serialNumber) {
           String SQL = "select whmile from wclhdr , wcltral01 where wtclno=whclno and wtdlcd=whdlcd and wtdeci = 'APP'  and wtgrid='DLR' and row#=1 and whvnpr = ? and whseno=? "
                   + "order by WHMILE desc  ";
           try {
                        PreparedStatement ps = prepare(SQL, vinPrefix, serialNumber);
                        stmt = ps;
                        rs = ps.executeQuery();
                        // next() is unchecked. With no row, getString throws SQLException, which
                        // becomes 0.
                        rs.next();
                        return Integer.parseInt(rs.getString(1).trim());
           }
           catch(SQLException e) {
               return 0;
           }
       }     
    
    
   /**
    * Same as getLastMileagePending, but for claims whose row#=1 transaction is APP by WSG.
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
                         * Reads control# from the dealer's row#=1 entry in wclhdrl01. With no row,
                         * getString throws SQLException, which getNextClaimNumber treats as a
                         * first claim.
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
                        * Reads the dealer's year from the same row#=1 entry. getNextClaimNumber
                        * compares it with the server year to decide whether numbering restarts.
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
                         * Asks the database for its current time. sysibm.sysdummy1 is the Db2
                         * one-row table used for such selects.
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
        * Counts labor lines with the given position code across every claim for this VIN whose
        * row#=1 transaction is APP by WSG, from any dealer. A claim with two matching lines counts
        * twice. A null position code gives 0 without a query.
        */
       public int getFailureCount(String vinPrefix, String serialNumber, String positionCode) {                 
           // Search from all dealers
           if (positionCode== null){
               return 0;
           }

           try {
              ResultSet claims = prepare("Select WHDLCD, WHCLNO from wclhdr , wcltral01 " +
                                                                          " where WHVNPR=? and WHSENO=?  and " +
                                                                           "wtdlcd = whdlcd and whclno = wtclno and row#=1 and wtdeci = 'APP' and wtgrid = 'WSG'",
                                                                           vinPrefix.trim(), serialNumber.trim()).executeQuery();

              int fCount = 0;

              while (claims.next()) {

                 String dealerC = claims.getString("WHDLCD");
                 String claimN = claims.getString("WHCLNO");
                 // One extra query per claim. The position code is trimmed, while the claim keys
                 // are bound as read.
                 ResultSet laborRows = prepare("Select * from mvxbwty.WLBDTL where WLDLCD=? and WLCLNO=? and WLPOCD=? ", dealerC, claimN, positionCode.trim()).executeQuery();
                 while (laborRows.next()) {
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
       
   /**
    * Full history for the VIN and position code, with no claim excluded.
    */
   public DefaultTableModel getFailureHistory(String vinPrefix, String serialNumber, String positionCode) { 
       return  getFailureHistory(vinPrefix, serialNumber, positionCode, "", "");
   }                                 

    /**
     * Lists one row per matching labor line of each claim for the VIN approved by WSG, newest
     * change first. Each row carries the claim's current status. On an SQL error it logs, shows a
     * dialog and returns null.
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
          ResultSet claims = prepare("Select WHDLCD, WHCLNO, WHRPDT, WHMILE from wclhdr , wcltral01" +
                                                                      " where WHVNPR=? and WHSENO=?" +
                                                                       " and wtdlcd = whdlcd and whclno = wtclno and row#=1 and wtdeci = 'APP' and wtgrid = 'WSG' order by WHLMDT desc",
                                                                       vinPrefix.trim(), serialNumber.trim()).executeQuery();

          while (claims.next()) {
         
             String dealerC = claims.getString("WHDLCD");
             String claimN = claims.getString("WHCLNO");
             String rDate = claims.getString("WHRPDT");
             String mileage = claims.getString("WHMILE");
             
             // The status is looked up for every claim, including ones skipped below. A failed
             // lookup reads "nilnil" and is shown as "nil-nil".
             String stat = parseWarrantyClaimStatus(getWarrantyClaimStatus(dealerC,claimN));
             // Only the claim being edited, the given dealer code and claim number, is skipped.
             // The three-argument overload passes "" for both, so nothing is skipped.
             if (!(dealerC.trim().equals(dealerCode) && claimN.trim().equals(claimNumber))){
                 // Each matching labor line adds one row, so a claim with two lines for the
                 // position appears twice.
                 ResultSet laborRows = prepare("Select * from mvxbwty.WLBDTL where WLDLCD=? and WLCLNO=? and WLPOCD=? ", dealerC, claimN, positionCode.trim()).executeQuery(); 
                 while (laborRows.next()) {
                     // The position code shown is the argument, not a value read back from the
                     // labor line.
                     historyModel.addRow(new Object[] {dealerC, claimN, positionCode, rDate, mileage, stat});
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
    * Like getFailureCount, but over the VIN's claims registered today (WHRGDT = current_date),
    * whatever their decision.
    */
   public int getDuplicateCount(String vinPrefix, String serialNumber, String positionCode) {                 
           // Search from all dealers
           if (positionCode== null){
               return 0;
           }

           try {
              // The VIN parts are trimmed before binding, as in the failure queries.
              ResultSet claims = prepare("Select WHDLCD, WHCLNO from wclhdr" +
                                                                          " where WHVNPR=? and WHSENO=? and " +
                                                                          "WHRGDT = current_date",
                                                                          vinPrefix.trim(), serialNumber.trim()).executeQuery();

              int fCount = 0;

              while (claims.next()) {
                 String dealerC = claims.getString("WHDLCD");
                 String claimN = claims.getString("WHCLNO");
                 ResultSet laborRows = prepare("Select * from mvxbwty.WLBDTL where WLDLCD=? and WLCLNO=? and WLPOCD=? ", dealerC, claimN, positionCode.trim()).executeQuery();
                 while (laborRows.next()) {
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
    
    /**
     * Today's claims for the VIN and position code, with no claim excluded.
     */
    public DefaultTableModel getDuplicateHistory(String vinPrefix, String serialNumber, String positionCode) { 
       return  getDuplicateHistory(vinPrefix, serialNumber, positionCode, "", "");
   }           
  
    /**
     * Same layout and rules as getFailureHistory, over the VIN's claims registered today instead
     * of the approved ones. The given dealer code and claim number are skipped, so a claim being
     * edited does not count as its own duplicate.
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
          ResultSet claims = prepare("Select WHDLCD, WHCLNO, WHRPDT, WHMILE from wclhdr" +
                                                                      " where WHVNPR=? and WHSENO=?" +
                                                                       " and WHRGDT = current_date order by WHLMDT desc",
                                                                       vinPrefix.trim(), serialNumber.trim()).executeQuery();

          while (claims.next()) {
             String dealerC = claims.getString("WHDLCD");
             String claimN = claims.getString("WHCLNO");
             String rDate = claims.getString("WHRPDT");
             String mileage = claims.getString("WHMILE");
             String stat = parseWarrantyClaimStatus(getWarrantyClaimStatus(dealerC,claimN));
             if (!(dealerC.trim().equals(dealerCode) && claimN.trim().equals(claimNumber))){
                   ResultSet laborRows = prepare("Select * from mvxbwty.WLBDTL where WLDLCD=? and WLCLNO=? and WLPOCD=? ", dealerC, claimN, positionCode.trim()).executeQuery(); 
                   while (laborRows.next()) {
                      historyModel.addRow(new Object[] {dealerC, claimN, positionCode, rDate, mileage, stat});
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
    * Turns the six-letter status from getWarrantyClaimStatus into display text. APPDLR reads as
    * Pending; anything else is split after three characters, so DISWSG becomes DIS-WSG. Input
    * shorter than six characters throws StringIndexOutOfBoundsException.
    */
   public String parseWarrantyClaimStatus(String warrantyStatus){
           
           if (warrantyStatus.equals("APPDLR")){
               return "Pending";
           }
           else {
               return warrantyStatus.substring(0,3)+"-"+warrantyStatus.substring(3,6);
           }
   } 
   
   /**
    * Returns the failure codes of the given type plus those with a blank type, each as "code
    * description" with only the description trimmed. Returns null after logging an SQL error.
    */
   public List<String> getFailureCodes(String failCodeType) {
     try {

        ResultSet resultSet = prepare("SELECT WFFLCD, WFDESC "
           + "        FROM wfcdma WHERE wffctp=? or wffctp=' '", failCodeType).executeQuery();

       
          List<String> codes = new ArrayList<String>();
          while (resultSet.next()) {
              codes.add(resultSet.getString(1) + " " + resultSet.getString(2).trim());
          }

          return codes;

     } catch (SQLException ex) {
        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        return null;
     }
    }  
   
    /**
     * Returns the defect origin code of the claim's row#=1 transaction. Empty text on an SQL error
     * or when the claim has no transaction.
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
     * Returns the description of a decision code. Empty text on an SQL error or an unknown code.
     * getTransactionLog calls it once per history row.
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
     * Concatenates the decision and group of the claim's row#=1 transaction; for example APP and
     * WSG give APPWSG. An SQL error or a claim with no transaction gives nilnil, which
     * parseWarrantyClaimStatus can still split.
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
     * Returns the open dealer rows for the logged-in user id, upper-cased and trimmed, with
     * DLRRECID exposed as AUTHLEVEL. On an SQL error it logs and closes the connection itself, so
     * later queries on this object fail.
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
     * Returns "name - branch" of the last row found for the logged-in user. Null when there is no
     * row or on an error; an error also closes the connection.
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
    

	/**
	 * Returns "name - branch" for a dealer code, upper-cased and trimmed before binding. If
	 * several rows match, the last one read wins. Null when none matches or on an SQL error.
	 */
	public String getDealerNameFromCode(String dealerCode) {
		String result = null;
		ResultSet rsx = null;
		String SQL = "SELECT NAME , BRANCH " + " FROM mvxbint.dlrdmt1105 "
				+ "WHERE DLRCDE=?";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, dealerCode.toUpperCase().trim());
			stmt = ps;
			rsx = ps.executeQuery();
			while (rsx.next()) {
				result = rsx.getString("NAME").trim() + " - "
						+ rsx.getString("BRANCH").trim();
			}
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			result = null;
		}
		return result;
	}

	/**
	 * Same as getDealerNameFromCode, but keyed by user id. getTransactionLog uses it to label
	 * dealer submissions.
	 */
	public String getDealerNameBranchFromUsername(String userName) {
		String result = null;
		ResultSet rsx = null;
		String SQL = "SELECT NAME , BRANCH " + " FROM mvxbint.dlrdmt1105 "
				+ "WHERE USERID=?";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, userName.toUpperCase().trim());
			stmt = ps;
			rsx = ps.executeQuery();
			while (rsx.next()) {
				result = rsx.getString("NAME").trim() + " - "
						+ rsx.getString("BRANCH").trim();
			}
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			result = null;
		}
		return result;
	}

	/**
	 * Returns the dealer name alone, without the branch, for a user id. getTransactionLog uses it
	 * for reviewer entries.
	 */
	public String getDealerNameFromUsername(String userName) {
		String result = null;
		ResultSet rsx = null;
		String SQL = "SELECT NAME , BRANCH " + " FROM mvxbint.dlrdmt1105 "
				+ "WHERE USERID=?";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, userName.toUpperCase().trim());
			stmt = ps;
			rsx = ps.executeQuery();
			while (rsx.next()) {
				result = rsx.getString("NAME").trim();
			}
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			result = null;
		}
		return result;
	}

	/**
	 * Builds the flat rate list for a model and engine. Rates keyed to the first three characters
	 * of the engine number come first. Generic rates with a blank WMHSPV follow for any position
	 * and work pair not already listed. On an SQL error it logs and returns null.
	 */
	public DefaultTableModel getFlatRateList(String flatRateCode,
			String engineNumber, String modelCode) {
		// Holds the engine-specific rates while the generic query runs, so the merge below can
		// check them.
		DefaultTableModel engineRates = new DefaultTableModel(new Object[][] {}, 
				new String[] { "", "Position", "", "Work", "SubWork", "",
						"HRS", "MaxQTY" }) {
			Class[] columnTypes = new Class[] { String.class, String.class,
					String.class, String.class, String.class, String.class,
					String.class, String.class };
			boolean[] columnEditables = new boolean[] { false, false, false,
					false, false, false, false, false };

			public Class getColumnClass(int columnIndex) {
				return this.columnTypes[columnIndex];
			}

			public boolean isCellEditable(int row, int column) {
				return this.columnEditables[column];
			}
		};
		// Holds every generic rate before filtering.
		DefaultTableModel genericRates = new DefaultTableModel(new Object[][] {}, 
				new String[] { "", "Position", "", "Work", "SubWork", "",
						"HRS", "MaxQTY" }) {
			Class[] columnTypes = new Class[] { String.class, String.class,
					String.class, String.class, String.class, String.class,
					String.class, String.class };
			boolean[] columnEditables = new boolean[] { false, false, false,
					false, false, false, false, false };

			public Class getColumnClass(int columnIndex) {
				return this.columnTypes[columnIndex];
			}

			public boolean isCellEditable(int row, int column) {
				return this.columnEditables[column];
			}
		};
		// The merged result, in the same eight-column read-only layout as the two holding models.
		DefaultTableModel flatRates = new DefaultTableModel(new Object[][] {},
				new String[] { "", "Position", "", "Work", "SubWork", "",
						"HRS", "MaxQTY" }) {
			private static final long serialVersionUID = 1L;

			Class[] columnTypes = new Class[] { String.class, String.class,
					String.class, String.class, String.class, String.class,
					String.class, String.class };
			boolean[] columnEditables = new boolean[] { false, false, false,
					false, false, false, false, false };

			public Class getColumnClass(int columnIndex) {
				return this.columnTypes[columnIndex];
			}

			public boolean isCellEditable(int row, int column) {
				return this.columnEditables[column];
			}
		};
		ResultSet rsx = null;
		try {
			// An unknown model code shows a dialog and returns empty text. Both queries then run
			// with that empty text as the key.
			String mmcModelCode = getMMCModelCode(modelCode);
			// rates specific to the engine prefix
			String SQL = " SELECT WMPOCD, WMWOCD, WMFLRT, WMHSPN, WMHSPC,  WMADWO, WMHOUR, WMMXQT, WMHSPV, WRDESC, WWWOCD, WWDESC FROM mvxbwty.wfrtpml01, mvxbwty.wflart, mvxbwty.wwcdma where  WMPOCD=WRPOCD and WMWOCD=WWWOCD  and WMFLRT = ?"
					+ " "
					+ "and  WMHSPV=?";
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, mmcModelCode);
			// An engine number shorter than three characters throws
			// StringIndexOutOfBoundsException, which this method does not catch.
			ps.setString(2, engineNumber.substring(0, 3));
			stmt = ps;
			rsx = ps.executeQuery();
			int y = 0;
			while (rsx.next()) {
				y++;
				// Cells follow the list header: position, description, work code, work
				// description, WMADWO under SubWork, WMHSPC in the unnamed column, hours and
				// maximum quantity.
				engineRates.addRow(new Object[] { rsx.getString(1).trim(),
						rsx.getString("WRDESC").trim(),
						rsx.getString("WMWOCD").trim(),
						rsx.getString("WWDESC").trim(),
						rsx.getString("WMADWO").trim(),
						rsx.getString("WMHSPC").trim(),
						rsx.getString("WMHOUR").trim(),
						rsx.getString("WMMXQT").trim() });
			}
			// generic rates without an engine prefix
			SQL = " SELECT WMPOCD, WMWOCD, WMFLRT, WMHSPN, WMHSPC, WMADWO, WMHOUR, WMMXQT, WMHSPV, WRDESC, WWWOCD, WWDESC FROM mvxbwty.wfrtpml01, mvxbwty.wflart, mvxbwty.wwcdma where  WMPOCD=WRPOCD and WMWOCD=WWWOCD  and WMFLRT = ?"
					+ " " + "and  WMHSPV=''";
			PreparedStatement genericPs = dbConnect.prepareStatement(SQL);
			genericPs.setString(1, mmcModelCode);
			stmt = genericPs;
			rsx = genericPs.executeQuery();
			int rowCount = engineRates.getRowCount();
			y = 0;
			int counter = 0;
			while (rsx.next()) {
				counter++;
				genericRates.addRow(new Object[] { rsx.getString(1).trim(),
						rsx.getString("WRDESC").trim(),
						rsx.getString("WMWOCD").trim(),
						rsx.getString("WWDESC").trim(),
						rsx.getString("WMADWO").trim(),
						rsx.getString("WMHSPC").trim(),
						rsx.getString("WMHOUR").trim(),
						rsx.getString("WMMXQT").trim() });
			}
			// Every engine-specific rate goes into the result first, in query order.
			for (int x = 0; x <= engineRates.getRowCount() - 1; x++) {
				flatRates.addRow(new Object[] { engineRates.getValueAt(x, 0),
						engineRates.getValueAt(x, 1), engineRates.getValueAt(x, 2),
						engineRates.getValueAt(x, 3), engineRates.getValueAt(x, 4),
						engineRates.getValueAt(x, 5), engineRates.getValueAt(x, 6),
						engineRates.getValueAt(x, 7) });
			}
			// generic rates are added only where no engine-specific rate exists
			for (int x = 0; x <= genericRates.getRowCount() - 1; x++) {
				// For example, an engine rate for position P1 and work W1 hides a generic P1/W1
				// rate, while a generic P1/W2 rate is still added.
				boolean itExist = checkifExisted(genericRates.getValueAt(x, 0).toString().trim(),
						genericRates.getValueAt(x, 2).toString().trim(), engineRates);
				if (itExist == false) {
					flatRates.addRow(new Object[] { genericRates.getValueAt(x, 0),
							genericRates.getValueAt(x, 1), genericRates.getValueAt(x, 2),
							genericRates.getValueAt(x, 3), genericRates.getValueAt(x, 4),
							genericRates.getValueAt(x, 5), genericRates.getValueAt(x, 6),
							genericRates.getValueAt(x, 7) });
				}
			}
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			return null;
		}
		return flatRates;
	}

	public String getMMCModelCode(String modelCode) {
		try {
			String SQL = " SELECT  WVPCDE FROM kzpplib.wvcdmal01  where    WVMOCD=?";
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, modelCode.trim());
			stmt = ps;
			rs = ps.executeQuery();
			rs.next();
			return rs.getString("WVPCDE").trim();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null,
					"Cannot Find MMC Model Code Flat Rate");
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			return "";
		}
	}

	/**
	 * Scans the rates model for a row whose trimmed position (column 0) and work code (column 2)
	 * both equal the given codes. It stops at the first match.
	 */
	boolean checkifExisted(String posCode, String workCode,
			DefaultTableModel rates) {
		for (int x = 0; x <= rates.getRowCount() - 1; x++) {
			String CposCode = rates.getValueAt(x, 0).toString().trim();
			String CworCode = rates.getValueAt(x, 2).toString().trim();
			if (rates.getValueAt(x, 0).toString().trim().equals("110010")) {}
			if ((posCode.equals(CposCode)) && (workCode.equals(CworCode)))
				return true;
		}
		return false;
	}

	/**
	 * Copies the rows that pass the filters into a new model and sets it on the table, with a row
	 * sorter and fixed widths. Empty position and work codes copy every row. One code filters on
	 * that code, and two codes require both. Cell and filter are both trimmed before comparing.
	 */
	public void getFilteredFlatRateList(JTable flatRateListTable,
			DefaultTableModel getFlatRateListTableModel, String positionCode,
			String workCode) {
		DefaultTableModel resultTM = new DefaultTableModel(new Object[][] {}, 
				new String[] { "", "Position", "", "Work", "SubWork", "",
						"Hours", "MaxQTY" }) {
			private static final long serialVersionUID = 1L;
			Class[] columnTypes = new Class[] { String.class, String.class,
					String.class, String.class, String.class, String.class,
					String.class, String.class };
			boolean[] columnEditables = new boolean[] { false, false, false,
					false, false, false, false, false };

			public Class getColumnClass(int columnIndex) {
				return this.columnTypes[columnIndex];
			}

			public boolean isCellEditable(int row, int column) {
				return this.columnEditables[column];
			}
		};
		for (int x = 0; x <= getFlatRateListTableModel.getRowCount() - 1; x++) {
			String posC = getFlatRateListTableModel.getValueAt(x, 0).toString();
			String worC = getFlatRateListTableModel.getValueAt(x, 2).toString();
			// The four conditions cannot hold together, so each row is added at most once.
			if ((positionCode.isEmpty()) && (!workCode.isEmpty())
					&& (worC.trim().equals(workCode.trim()))) {
				resultTM.addRow(new String[] {
						posC,
						getFlatRateListTableModel.getValueAt(x, 1).toString(),
						worC,
						getFlatRateListTableModel.getValueAt(x, 3).toString(),
						getFlatRateListTableModel.getValueAt(x, 4).toString(),
						getFlatRateListTableModel.getValueAt(x, 5).toString(),
						getFlatRateListTableModel.getValueAt(x, 6).toString(),
						getFlatRateListTableModel.getValueAt(x, 7).toString() });
			}
			if ((workCode.isEmpty()) && (!positionCode.isEmpty())
					&& (posC.trim().equals(positionCode.trim()))) {
				resultTM.addRow(new String[] {
						posC,
						getFlatRateListTableModel.getValueAt(x, 1).toString(),
						worC,
						getFlatRateListTableModel.getValueAt(x, 3).toString(),
						getFlatRateListTableModel.getValueAt(x, 4).toString(),
						getFlatRateListTableModel.getValueAt(x, 5).toString(),
						getFlatRateListTableModel.getValueAt(x, 6).toString(),
						getFlatRateListTableModel.getValueAt(x, 7).toString() });
			}
			if ((!workCode.isEmpty()) && (!positionCode.isEmpty())
					&& (posC.trim().equals(positionCode.trim()))
					&& (worC.trim().equals(workCode.trim()))) {
				resultTM.addRow(new String[] {
						posC,
						getFlatRateListTableModel.getValueAt(x, 1).toString(),
						worC,
						getFlatRateListTableModel.getValueAt(x, 3).toString(),
						getFlatRateListTableModel.getValueAt(x, 4).toString(),
						getFlatRateListTableModel.getValueAt(x, 5).toString(),
						getFlatRateListTableModel.getValueAt(x, 6).toString(),
						getFlatRateListTableModel.getValueAt(x, 7).toString() });
			}
			if ((workCode.isEmpty()) && (positionCode.isEmpty())) {
				resultTM.addRow(new String[] {
						posC,
						getFlatRateListTableModel.getValueAt(x, 1).toString(),
						worC,
						getFlatRateListTableModel.getValueAt(x, 3).toString(),
						getFlatRateListTableModel.getValueAt(x, 4).toString(),
						getFlatRateListTableModel.getValueAt(x, 5).toString(),
						getFlatRateListTableModel.getValueAt(x, 6).toString(),
						getFlatRateListTableModel.getValueAt(x, 7).toString() });
			}
		}
		// The widths are set after setModel, which rebuilds the columns and would reset earlier
		// widths. The row sorter lets the user reorder by any column.
		flatRateListTable.setModel(resultTM);
		flatRateListTable.setAutoCreateRowSorter(true);
		flatRateListTable.getColumnModel().getColumn(0).setPreferredWidth(40);
		flatRateListTable.getColumnModel().getColumn(1).setPreferredWidth(170);
		flatRateListTable.getColumnModel().getColumn(2).setPreferredWidth(20);
		flatRateListTable.getColumnModel().getColumn(3).setPreferredWidth(170);
		flatRateListTable.getColumnModel().getColumn(4).setPreferredWidth(50);
		flatRateListTable.getColumnModel().getColumn(5).setPreferredWidth(30);
		flatRateListTable.getColumnModel().getColumn(6).setPreferredWidth(30);
		flatRateListTable.getColumnModel().getColumn(7).setPreferredWidth(30);
	}

	/**
	 * Returns the open result set of flat rate rows for one position, rate code and engine prefix.
	 * Null after logging an SQL error.
	 */
	public ResultSet getFlatRate(String flatRateCode, String positionCode,
			String engineNumber) {
		ResultSet rsx = null;
		String SQL = " SELECT * FROM mvxbwty.wfrtpml01 where WMPOCD=?"
				+ " and WMFLRT = ?" + " " + "and  WMHSPV=?";
		// Taken before the try, so a short engine number throws to the caller instead of being
		// logged.
		String enginePrefix = engineNumber.substring(0, 3);
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, positionCode);
			ps.setString(2, flatRateCode);
			ps.setString(3, enginePrefix);
			stmt = ps;
			rsx = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rsx;
	}

	/**
	 * Returns the open result set of every work code. After an SQL error it logs and returns
	 * whatever the shared rs held from the previous query.
	 */
	public ResultSet getWorkCodes() {
		String SQL = "SELECT WWWOCD, WWDESC FROM wwcdma ";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	/**
	 * Every defect type. getClaimOperationDetails turns each type into a group of the defect tree.
	 * Errors behave as in getWorkCodes.
	 */
	public ResultSet getDefectTypes() {
		String SQL = "SELECT WDDFTY, WDDTDS FROM wdefty ";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	/**
	 * Defect items of one type. getClaimOperationDetails passes the trimmed type code read from
	 * getDefectTypes.
	 */
	public ResultSet getDefectList(String defectType) {
		String SQL = " SELECT WDDFNO, WDDNDS FROM wdefma WHERE WDDFTY = ? ";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			// the value is compared with a blank on each side
			ps.setString(1, " " + defectType + " ");
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	/**
	 * Every location code. Errors return the shared rs left by the previous query.
	 */
	public ResultSet getLocationCode() {
		String SQL = " SELECT WDTLCD, WDTLDS FROM WDTLCD ";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;		
	}

	/**
	 * Sub-location groups of one location. getClaimOperationDetails calls it with "22" to build
	 * the outside tree's groups.
	 */
	public ResultSet getSubLocationCode(String locationCode) {
		String SQL = "SELECT WDTLSC, WDTSDS FROM wdtlsc WHERE WDTLCD=? ";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, locationCode);
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;		
	}

	/**
	 * Items of one location and sub-location. getClaimOperationDetails calls it with "21" and an
	 * empty sub-location for the inside table.
	 */
	public ResultSet getSubLocationList(String locationCode, String subLocationCode) {
		String SQL = "SELECT WDTLNO, WDLNDS FROM wdtlma WHERE WDTLCD=? and WDTLSC=?";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, locationCode);
			ps.setString(2, subLocationCode);
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;		
	}

	/**
	 * Every state group. Each group becomes a branch of the WHEN tree.
	 */
	public ResultSet getStateCode() {
		String SQL = "SELECT WDPSCD, WDPSDS FROM wdpscd";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	/**
	 * States of one group, the leaves of the WHEN tree.
	 */
	public ResultSet getStateList(String stateCode) {
		String SQL = " SELECT WDPSNO, WDPNDS FROM wdpsma WHERE WDPSCD =? ";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, stateCode);
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	/**
	 * Every vehicle condition group. Each group becomes a branch of the HOW tree.
	 */
	public ResultSet getVehicleConditionCode() {
		String SQL = "SELECT WDVCCD, WDVCDS FROM wdvccd ";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	/**
	 * Conditions of one group, the leaves of the HOW tree. Errors return the previous shared rs.
	 */
	public ResultSet getVehicleConditionList(String vehicleConditionCode) {
		String SQL = "SELECT WDVCNO, WDVNDS FROM wdvcma WHERE WDVCCD =? ";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, vehicleConditionCode);
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;		
	}

	/**
	 * Deletes every labor line of the claim and inserts the table's rows in the getLaborDetails
	 * layout. Errors go to the caller, so updateWarrantyClaim's commit group can roll back.
	 */
	public void updateLaborDetails(String DEALER_CODE, String CLAIM_NUMBER,
			DefaultTableModel LABOR) throws SQLException {
			String SQL = " delete from wlbdtl where wldlcd=? and wlclno=? ";
			PreparedStatement delete = dbConnect.prepareStatement(SQL);
			delete.setString(1, String.valueOf(DEALER_CODE));
			delete.setString(2, String.valueOf(CLAIM_NUMBER));
			stmt = delete;
			delete.executeUpdate();
					
			int rowCount = LABOR.getRowCount();
			SQL = "Insert Into WLBDTL (WLDLCD, WLCLNO, WLPOCD, WLWOCD, WLSWCD, WLLBQT, WLOPHR, WLMNLB, WLOAMT, WLRGDT, WLRGTM, WLUSID) " +
				 "values (?, ?, ?, ?, ?, ?, ?, ?, ?, current_date, current_time, user)";
			PreparedStatement insert = dbConnect.prepareStatement(SQL);
			// The insert is prepared once and rebound for every row.
			stmt = insert;
			for(int x=0;x<=rowCount-1;x++){
				 insert.setString(1, String.valueOf(DEALER_CODE));
				 insert.setString(2, String.valueOf(CLAIM_NUMBER));
				 insert.setString(3, String.valueOf(LABOR.getValueAt(x, 0)));
				 insert.setString(4, String.valueOf(LABOR.getValueAt(x, 2)));
				 insert.setString(5, String.valueOf(LABOR.getValueAt(x, 4)));
				 insert.setString(6, String.valueOf(LABOR.getValueAt(x, 7)));
				 insert.setString(7, String.valueOf(LABOR.getValueAt(x, 6)));
				 // Unlike submitWarrantyClaim, the Main cell is cast straight to Boolean, so it
				 // must hold a Boolean rather than text, or a ClassCastException is thrown.
				 insert.setString(8, String.valueOf(Utilities.parseYESNO((Boolean) LABOR.getValueAt(x, 9))));
				 insert.setString(9, String.valueOf(Utilities.formatNumberWithoutComma(LABOR.getValueAt(x, 8).toString())));
				 insert.executeUpdate();
			}
		}

	/**
	 * Deletes the claim's sublet lines and inserts the table's rows in the getSubletLaborDetails
	 * layout. Errors go to the caller.
	 */
	public void updateSubletLabor(String DEALER_CODE, String CLAIM_NUMBER,
			DefaultTableModel SL) throws SQLException {
		String SQL = " delete from wlbsbl where wldlcd=? and wlclno=? ";
		PreparedStatement delete = dbConnect.prepareStatement(SQL);
		delete.setString(1, String.valueOf(DEALER_CODE));
		delete.setString(2, String.valueOf(CLAIM_NUMBER));
		stmt = delete;
		delete.executeUpdate();
				
		int rowCount = SL.getRowCount();
		SQL = "Insert Into wlbsbl (WLDLCD, WLCLNO, WLPOCD, WLDESC, WLWOCD, WLSTNM, WLORNO, WLOAMT, WLMNLB, WLRGDT, WLRGTM, WLUSID) " +
			 "values (?, ?, ?, ?, ?, ?, ?, ?, ?, current_date, current_time, user)";
		PreparedStatement insert = dbConnect.prepareStatement(SQL);
		stmt = insert;
		for(int x=0;x<=rowCount-1;x++){
			 insert.setString(1, String.valueOf(DEALER_CODE));
			 insert.setString(2, String.valueOf(CLAIM_NUMBER));
			 insert.setString(3, SL.getValueAt(x, 0).toString());
			 insert.setString(4, SL.getValueAt(x, 1).toString());
			 insert.setString(5, SL.getValueAt(x, 2).toString());
			 insert.setString(6, SL.getValueAt(x, 3).toString());
			 insert.setString(7, SL.getValueAt(x, 4).toString());
			 insert.setString(8, String.valueOf(Utilities.formatNumberWithoutComma(SL.getValueAt(x, 5).toString())));
			 // Main is cast to Boolean here too, so the column must hold Boolean values.
			 insert.setString(9, String.valueOf(Utilities.parseYESNO((Boolean) SL.getValueAt(x, 6))));
			 insert.executeUpdate();
		}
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

        String SQL = " delete from wnpdtl where wndlcd=? and wnclno=? ";

        // Each statement is closed by its try-with-resources right after use.
        try (PreparedStatement delete = prepare(SQL, DEALER_CODE, CLAIM_NUMBER)) {
            delete.executeUpdate();
        }

        int rowCount = NPN.getRowCount();
        for (int x = 0; x <= rowCount - 1; x++) {

            SQL = "Insert Into WNPDTL (WNDLCD, WNCLNO, WNITNM, WNITTG, WNSTNM, WNORNO, WNITQT, WNDNP,  WNMNIT , WNRGDT, WNRGTM, WNUSID , wnitno) values "
                    + "(?, ?, ?, ?, ?, ?, ?, ?, ? "
                    + ", current_date, current_time, user , ?)";

            // Numbers restart at NPN1 on every save, because all earlier lines were deleted first.
            try (PreparedStatement insert = prepare(SQL, DEALER_CODE, CLAIM_NUMBER,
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
    public void updateFailureDetails(String dealerCode, String claimNumber, String failA, String failB, String failC) throws SQLException {
        try {
            // Errors here are logged and go to the caller.
            try (PreparedStatement update = prepare("update  mvxbwty.wclhdr set whfcda=?"
                    + " , whfcdb = ?"
                    + " , whfcdc=? "
                    + "where whdlcd=? and whclno=?", failA, failB, failC, dealerCode, claimNumber)) {
                // Overwrites all three failure codes at once. Pass the current values of any code
                // that should stay.
                update.executeUpdate();
            }
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            throw ex;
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

        // Deletes the claim's parts lines before inserting the table's rows, the same replace
        // pattern as the other detail updates.
        String SQL = " delete from wprdtl where wpdlcd=? and wpclno=? ";

        try (PreparedStatement delete = prepare(SQL, DEALER_CODE, CLAIM_NUMBER)) {
            delete.executeUpdate();
        }

        int rowCount = PARTS.getRowCount();
        for (int x = 0; x <= rowCount - 1; x++) {

            SQL = "Insert Into WPRDTL (WPDLCD, WPCLNO, WPITNO, WPITQT, WPDNP, WPITTG, WPMNIT, WPRGDT, WPRGTM, WPUSID ) values "
                    + "(?, ?, ?, ?, ?, ?, ?, "
                    + " current_date, current_time, user)";

            try (PreparedStatement insert = prepare(SQL, DEALER_CODE, CLAIM_NUMBER,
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
        // The claim counts as late exactly when its WHCRCT column holds OP. A matching row is
        // enough, so next() alone gives the answer.
        try (PreparedStatement query = prepare("SELECT WHCRCT FROM mvxbwty.wclhdr WHERE WHCRCT = 'OP' and WHDLCD =? and WHCLNO =?", dealerCode, claimNumber);
                ResultSet resultSet = query.executeQuery()) {
            boolean late = resultSet.next();
            resultSet.close();
            return late;
        } catch (SQLException ex) {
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
        // true writes OP and false writes empty text, the two values isLate tells apart.
        if (isLate) {
            try (PreparedStatement update = prepare("Update mvxbwty.wclhdr set WHCRCT='OP' where WHDLCD =? and WHCLNO =?", dealerCode, claimNumber)) {
                update.executeUpdate();
            }
        } else {
            try (PreparedStatement update = prepare("Update mvxbwty.wclhdr set WHCRCT='' where WHDLCD =? and WHCLNO =?", dealerCode, claimNumber)) {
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
        // batchNumber is bound as its decimal text through prepare; for example 7 becomes "7".
        // getClaimList's batch filter compares WHDFOR against text in the same way.
        try (PreparedStatement update = prepare("Update mvxbwty.wclhdr set WHDFOR=? where WHDLCD =? and WHCLNO =?", batchNumber, dealerCode, claimNumber)) {
            update.executeUpdate();
        }
    }

    /**
     * Sets batch, process month and process year on every claim header that is in the dealer's
     * basket identified by year and sequence.
     */
    public void setBasketBatchNumber(String dealerCode, String campaignNumber, int batchNumber, String year, String sequenceNumber, int processMonth, int processYear) throws SQLException {

        // The EXISTS subquery ties each header to the basket's campaign VIN rows by dealer code
        // and claim number.
        try (PreparedStatement update = prepare("UPDATE mvxbwty.wclhdr "
                + "SET WCLHDR.WHDFOR=?, WCLHDR.WHPRMN=?, WCLHDR.WHPRYR=? "
                + "WHERE EXISTS(SELECT WXCLNO FROM MVxbwty.wcmvin "
                + "WHERE WHCLNO=WXCLNO and WHDLCD=WXDLCD "
                + "and WXDLCD=? "
                + "and WXCCYR=? "
                + "and WXSQNO=? )", batchNumber, processMonth, processYear, dealerCode, year, sequenceNumber)) {
            update.executeUpdate();
        }

    }

    /**
     * Variant of campaignSQL that takes position, work, quantity and hours from the campaign's own
     * labor lines (wcmlbr) instead of the claim's labor lines.
     */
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
     * Base query for basket contents. It returns one row per main labor line (WLMNLB = 'YES') of
     * each campaign claim, with totals from WPRCLML12 that default to 0 and the row#=1 decision as
     * "DECI-GRID". It ends with a complete condition, so callers add their filters starting with "
     * and".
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

    /**
     * Variant of campaignSQL that also joins the dealer table for a name and branch column.
     */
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
     * Period selectors for setPeriod. The numbers are only switch keys; their order does not
     * follow the calendar, for example FIRST_QUARTER is 8.
     */
    public static final int THIS_MONTH = 1;
    public static final int LAST_MONTH = 2;
    public static final int THIS_YEAR = 3;
    public static final int FIRST_QUARTER = 8;
    public static final int SECOND_QUARTER = 5;
    public static final int THIRD_QUARTER = 6;
    public static final int FOURTH_QUARTER = 7;
    public static final int LAST_YEAR = 4;
    /**
     * Hold SQL date expressions, not dates. setPeriod fills them, and the summary queries paste
     * them into their text.
     */
    private String startDate;
    private String endDate;
    /**
     * Created on first use and kept, so the chooser reopens in the directory the user last
     * visited.
     */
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
            // Base filter on the dealer and the last-change date range, with each basket header
            // joined to its campaign VIN rows by year and sequence. DISTINCT drops the duplicate
            // rows the VIN join would repeat for one basket.
            String SQL = "SELECT DISTINCT(WCMVINL01.WXCMNO) as WXCMNO, WCCCYR, WCSQNO, WCDLCD, WCBTCH, WCRGTM FROM mvxbwty.wcchdr, MVXBWTY.WCMVINL01 WHERE WCDLCD = ?"
                    + " and WCLMDT between ? and ? and WCCHDR.WCCCYR=WCMVINL01.WXCCYR AND WCCHDR.WCSQNO = WCMVINL01.WXSQNO and WXDLCD=WCDLCD ";
            List<Object> parameters = new ArrayList<>();
            parameters.add(dealerCode);
            parameters.add(startDate);
            parameters.add(endDate);

            // Batch uses the same ALL and N/A rules as getClaimList: ALL adds nothing, and N/A
            // matches a single blank.
            if (!batch.trim().equals("ALL")) {
                if (batch.trim().equals("N/A")) {
                    SQL += " and WCBTCH  = ' '  ";
                } else {
                    SQL += " and WCBTCH  = ?  ";
                    parameters.add(batch);
                }
            }

            // Year, sequence and campaign number are optional. Empty text skips each one, and the
            // campaign number matches as a prefix.
            if (!year.isEmpty()) {
                SQL += "    and WCCCYR =?      ";
                parameters.add(year);
            }
            if (!sequenceNumber.isEmpty()) {
                SQL += "    and WCSQNO =?      ";
                parameters.add(sequenceNumber);
            }
            if (!campaignNumber.isEmpty()) {
                SQL += "    and WXCMNO like ?      ";
                parameters.add(campaignNumber + "%");
            }
            // Parameters bind in the order they were added, which is the order their "?" markers
            // were appended.
            try (PreparedStatement query = prepare(SQL, parameters.toArray())) {
                MRSMapper<MWCampaignSequence> mapper = new MRSMapper<>();
                List<MWCampaignSequence> claimlist = mapper.mapRersultSetToObject(query.executeQuery(), MWCampaignSequence.class);
                // A null mapper result becomes an empty list, so callers always get a list.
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
        // WXCCYR = 0 marks campaign rows not yet put in a basket. saveCampaignBasket inserts rows
        // with 0 there, and updateClaimCampaignBasket replaces it with the basket year.
        try {
            try (PreparedStatement query = prepare("SELECT count( WXVINO ) FROM mvxbwty.wcmvin WHERE WXDLCD = ? and WXCCYR=0", dealerCode)) {
                ResultSet countResultSet = query.executeQuery();
                countResultSet.next();
                // count() always returns one row; the value is 0 when the dealer has nothing
                // unbasketed.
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
            // Filters are added after campaignSQL's last condition, and the rows are ordered by
            // claim number.
            try (PreparedStatement query = prepare(campaignSQL
                    + " and WXDLCD =?"
                    + " and WXCCYR=?"
                    + " and WXSQNO=? "
                    + "order by a.WXCLNO", dealerCode, year, sequenceNumber)) {
                MRSMapper<NWCampaignBasket> mapper = new MRSMapper<>();
                return mapper.mapRersultSetToObject(query.executeQuery(), NWCampaignBasket.class);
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

            // Unbasketed claims of one campaign for the dealer. Returns null on error, while the
            // sibling methods return empty lists.
            try (PreparedStatement query = prepare(campaignSQL
                    + " and a.WXCMNO = ?"
                    + " and a.WXDLCD =? "
                    + " and a.WXCCYR=0", campaignNumber, dealerCode)) {
                ResultSet resultSet = query.executeQuery();

                MRSMapper<NWCampaignBasket> mapper = new MRSMapper<>();
                return mapper.mapRersultSetToObject(resultSet, NWCampaignBasket.class);
            }
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return null;
    }

    /**
     *
     * Gets the next possible micro campaign sequence number of the dealer
     *
     * @return
     */
    public MWCampaignSequence getNextCampaignSequence(String dealerCode) throws SQLException, NullPointerException {
        // Computes the dealer's next basket sequence under the server year. In both branches the
        // sequence continues from the dealer's last one plus one, padded to six digits, so it does
        // not restart in a new year the way claim numbers do. For example, 000041 gives 000042.
        // Any SQL error, including a dealer with no basket yet, gives 000001.
        try {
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
            // getASCurrentYear is called again. If it fails here, its exception goes to the
            // caller.
            return new MWCampaignSequence(String.valueOf(getASCurrentYear()), "000001");
        }
    }

    /**
     * Year of the dealer's row#=1 basket header. With no row, getString throws SQLException, which
     * the caller turns into a first sequence.
     */
    protected int getDealerCampaignCurrentYear(String dealerCode) throws SQLException {
        String SQL = "SELECT WCCCYR FROM wcchdrl01 where WCDLCD=? and row#=1";
        try (PreparedStatement query = prepare(SQL, dealerCode)) {
            rs = query.executeQuery();
            rs.next();
            return Integer.parseInt(rs.getString(1).trim());
        }
    }

    /**
     * Sequence number of the dealer's row#=1 basket header. Same no-row behaviour as the year
     * lookup.
     */
    protected int getDealerCampaignCurrentControl(String dealerCode) throws SQLException, NullPointerException {
        String SQL = "select WCSQNO from wcchdrl01 where WCDLCD=? and row#=1";
        try (PreparedStatement query = prepare(SQL, dealerCode)) {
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
        // In one commit group, takes the next sequence, stamps it on each listed claim's campaign
        // row, then inserts the basket header. Success shows the numbers and returns the sequence
        // with the dealer code and change date filled in. Failure rolls back, shows a dialog and
        // returns null.
        try {
            startCommitGroup();
            // Read inside the group, before any row changes, so the sequence and the rows stamped
            // with it commit together.
            MWCampaignSequence sequence = getNextCampaignSequence(dealerCode);

            for (int x = 0; x < claims.size(); x++) {
                updateClaimCampaignBasket(dealerCode, claims.get(x), sequence);
            }

            // The header row records the new year and sequence. getDealerCampaignCurrentYear and
            // getDealerCampaignCurrentControl read these values on the next call.
            try (PreparedStatement insert = prepare("insert into mvxbwty.wcchdr (WCCCYR, WCSQNO, WCDLCD) values (?,?,?)", sequence.getYear(), sequence.getSequence(), dealerCode)) {
                insert.executeUpdate();
            }
            commitChanges();
            JOptionPane.showMessageDialog(null, "Save successful! \n\nSequence Year: " + sequence.getYear() + "\nSequence Number: " + sequence.getSequence());
            sequence.setDealerCode(dealerCode);
            sequence.setChangeDate(getASCurrentDate());
            return sequence;
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            rollBackChanges();
            JOptionPane.showMessageDialog(null, "Saving Failed!\nPlease Check your internet connection.\nMake sure the forti-client is always Up.\nPlease try again.");
        } catch (NullPointerException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            rollBackChanges();
            JOptionPane.showMessageDialog(null, "Saving Failed!\nPlease Check your internet connection.\nMake sure the forti-client is always Up.\nPlease try again.");
        }
        return null;
    }

    /**
     * Writes the basket year and sequence onto one claim's campaign VIN row, so it no longer
     * counts as unbasketed (WXCCYR = 0). Errors go to the caller.
     */
    protected void updateClaimCampaignBasket(String dealerCode, String claimNumber, MWCampaignSequence sequence) throws SQLException {
        try (PreparedStatement update = prepare("update mvxbwty.wcmvin set WXCCYR =? , WXSQNO =? where WXDLCD = ? and  WXCLNO = ? ",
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
    public void updateCampaignBasketDecision(String dealerCode, List<String> claimNumber, MWSString decision) throws SQLException {
        try {
            // All decisions go in one commit group. One failing claim rolls back the decisions of
            // the whole basket, and its error goes to the caller.
            startCommitGroup();
            for (int x = 0; x < claimNumber.size(); x++) {
                // Each claim gets a decision by WSG with the fixed remark "Batch Decision Making"
                // and no decision code.
                submitWarrantyClaimTransaction(dealerCode, claimNumber.get(x), decision, WARRANTY_SERVICE_GROUP, "Batch Decision Making", "", "");
            }
            commitChanges();
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            rollBackChanges();
            throw ex;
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
    public void updateCampaignBasketDecision(String dealerCode, List<String> claimNumber, MWSString decision, String remarksCode, String remarks) throws SQLException {
        // Same single commit group as the overload above. One failing claim rolls back every
        // decision in the list, and the error goes to the caller.
        try {
            startCommitGroup();
            for (int x = 0; x < claimNumber.size(); x++) {
                // remarksCode is stored as the decision code WTDECD, and remarks as the remark
                // text.
                submitWarrantyClaimTransaction(dealerCode, claimNumber.get(x), decision, WARRANTY_SERVICE_GROUP, remarks, remarksCode, "");
            }
            commitChanges();
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            rollBackChanges();
            throw ex;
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
            // Distinct campaign numbers among the dealer's unbasketed rows. The trailing spaces in
            // the text have no effect.
            try (PreparedStatement query = prepare("SELECT DISTINCT (WXCMNO) FROM mvxbwty.wcmvin WHERE WXDLCD=? and WXCCYR=0                          ", dealerCode)) {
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
        // The frequency is run through setPeriod before the start and end dates are read, so this
        // order must stay.
        setPeriod(frequency);
        return getClaimSummary(dealerCode, getStartDate(), getEndDate());
    }




    /**
     * Counts claims by their row#=1 transaction within the date range: pending (APP by DLR), CUE,
     * APP by TSG, approved (APP by WSG) and DIS. The dates are pasted in as SQL expressions so
     * that setPeriod's values, such as CURRENT_DATE - ... DAYS, work; only the dealer code is
     * bound. ALL drops the dealer filter.
     */
    public MWClaimSummary getClaimSummary(String dealerCode, String startDate, String endDate) {
        try {
            String dealerFilter = " ";
            List<String> params = new ArrayList<String>();
            if (!dealerCode.equals("ALL")) {
                dealerFilter = " and WTDLCD=? ";
                params.add(dealerCode);
            }
            // count() counts non-null values, so each CASE yields 1 for a matching row and null
            // otherwise.
            try (PreparedStatement ps = prepare("select count(case WTDECI when 'APP' then case WTGRID when 'DLR' then 1 else null end else null end) as pending, "
                    + " count(case WTDECI when 'CUE' then 1 else null end) as cue, "
                    + "  count(case WTDECI when 'APP' then case WTGRID when 'TSG' then 1 else null end else null end) as apptsg, "
                    + "count(case WTDECI when 'APP' then case WTGRID when 'WSG' then 1 else null end else null end) as approved, "
                    + " count(case WTDECI when 'DIS' then 1 else null end) as disapproved "
                    + " from mvxbwty.wcltral01 where row#=1 " + dealerFilter + " "
                    + " and WTRGDT between " + startDate + " and " + endDate + "", params.toArray());
                    ResultSet resultSet = ps.executeQuery()) {
                MRSMapper<MWClaimSummary> mapper = new MRSMapper<>();
                // The query always returns one row, so get(0) takes the only summary.
                return mapper.mapRersultSetToObject(resultSet, MWClaimSummary.class).get(0);
            }
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return null;
    }

    /**
     * Counts claims whose row#=1 transaction has the given decision and group within the date
     * range. Returns 0 on an SQL error. The dates are pasted in as expressions, as in
     * getClaimSummary.
     */
    public int getClaimCount(String dealerCode, MWSString decision, MWGString group, String startDate, String endDate) {
        try {
            String dealerFilter = " ";
            List<String> params = new ArrayList<String>();
            if (!dealerCode.equals("ALL")) {
                dealerFilter = " and WTDLCD=? ";
                params.add(dealerCode);
            }
            int count;
            try (PreparedStatement ps = prepare("select count(WTCLNO) from mvxbwty.wcltral01 where row#=1 " + dealerFilter + " "
                    + "and WTDECI='" + decision.getString() + "' and WTGRID='" + group.getString() + "' "
                    + "and WTRGDT between " + startDate + " and " + endDate + "", params.toArray());
                    ResultSet resultSet = ps.executeQuery()) {
                resultSet.next();
                count = resultSet.getInt(1);
            }
            return count;
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return 0;
    }
    
    /**
     * An unknown frequency leaves the previous period in force, so the count uses whatever dates
     * were set last.
     */
    public int getClaimCount(String dealerCode, MWSString decision, MWGString group, int frequency) {
        setPeriod(frequency);
        return getClaimCount(dealerCode,decision,group, getStartDate(),getEndDate());
    }

    /**
     * Counts transactions approved by WSG per position code for the dealer within the period, most
     * frequent first. It joins wcltra rather than the row#=1 view, so every matching transaction
     * row of a claim adds to the count.
     */
    public List<MWTopDefects> getTopDefects(String dealerCode, int frequency) {
        try {
            setPeriod(frequency);
            PreparedStatement ps = dbConnect.prepareStatement("SELECT WHDLCD,WHPOCD , WRDESC ,count(whpocd) as count FROM        mvxbwty.wclhdr , mvxbwty.WFLART , mvxbwty.wcltra "
                    + "WHERE whpocd =   wrpocd and whdlcd=wtdlcd and whclno=wtclno and WTDECI='APP' and   WTGRID='WSG' "
                    + "and whdlcd = ? and WTRGDT between " + startDate + " and " + endDate + "    "
                    + "GROUP BY whdlcd,whpocd , WRDESC ORDER BY "
                    + "count(whpocd) desc                                                ");
            ps.setString(1, dealerCode);
            stmt = ps;
            ResultSet resultSet = ps.executeQuery();
            MRSMapper<MWTopDefects> mapper = new MRSMapper<>();
            return mapper.mapRersultSetToObject(resultSet, MWTopDefects.class);
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList<>();
    }

    /**
     * Unknown selections change nothing, so the previous period stays. Before any valid call both
     * fields are null, and the query text then contains the word null.
     */
    private void setPeriod(int selection) {
        switch (selection) {
            case THIS_MONTH:
                // On 15 March, DAY(CURRENT_DATE)-1 is 14, so the start is 1 March. The end is 1
                // March plus one month minus one day, 31 March.
                setStartDate("CURRENT_DATE - (DAY(CURRENT_DATE)-1) DAYS");
                setEndDate("CURRENT_DATE - (DAY(CURRENT_DATE)-1) DAYS + 1 MONTH - 1 DAY");
                break;
            case LAST_MONTH:
                // On 15 March the start is 1 February. The end is 15 March minus 15 days, the last
                // day of February.
                setStartDate("CURRENT_DATE - (DAY(CURRENT_DATE)-1) DAYS - 1 MONTH");
                setEndDate("CURRENT_DATE - DAY(CURRENT_DATE) DAYS");
                break;
            case THIS_YEAR:
                // The year and quarter bounds are built in SQL as MM/DD/YYYY text; for example,
                // the start of 2024 is "01/01/2024".
                setStartDate("'01/'||'01/'||YEAR(CURRENT_DATE)");
                setEndDate("'12/'||'31/'||YEAR (CURRENT_DATE)");
                break;
            case LAST_YEAR:
                setStartDate("'01/'||'01/'||(YEAR(CURRENT_DATE)-1)");
                setEndDate("'12/'||'31/'||(YEAR (CURRENT_DATE)-1)");
                break;
            case SECOND_QUARTER:
                setStartDate("'04/'||'01/'||YEAR(CURRENT_DATE)");
                setEndDate("'06/'||'30/'||YEAR(CURRENT_DATE)");
                break;
            case THIRD_QUARTER:
                setStartDate("'07/'||'01/'||YEAR(CURRENT_DATE)");
                setEndDate("'09/'||'30/'||YEAR(CURRENT_DATE)");
                break;
            case FOURTH_QUARTER:
                setStartDate("'10/'||'01/'||YEAR(CURRENT_DATE)");
                setEndDate("'12/'||'31/'||YEAR(CURRENT_DATE)");
                break;
            case FIRST_QUARTER:
                setStartDate("'01/'||'01/'||YEAR(CURRENT_DATE)");
                setEndDate("'03/'||'31/'||YEAR(CURRENT_DATE)");
                break;
        }
    }

    private String getStartDate() {
        return startDate;
    }

    private void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    private String getEndDate() {
        return endDate;
    }

    private void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    
        /**
         * Lists claims whose row#=1 transaction has the given decision and group and whose
         * registration date differs from today by at least 5 in SQL date arithmetic. SQL errors go
         * to the caller.
         */
        public List<MClaim> getAgingPendingCount(MWSString decision, MWGString group) throws SQLException {
        ResultSet resultSet = executeSQL("SELECT WTCLNO as claimnumber,WTDLCD as dealer FROM mvxbwty.wcltral01 where row#=1  "
                + "and WTDECI='" + decision.getString() + "' and WTGRID='" + group.getString() + "' "
                + "and CURRENT_DATE - WTRGDT >= 5");

        List<MClaim> mClaims = new ArrayList<>();

        while (resultSet.next()) {
            mClaims.add(new MClaim(resultSet.getString("dealer"), resultSet.getString("claimnumber")));
        }
        return mClaims;
    }

    /**
     * Lets the user pick a CSV file, loads it into mvxbwty.wcmdtl through MCSVLoader, then reads
     * that table back as the basket's VINs. Cancelling the chooser or a failed import gives an
     * empty list.
     */
    public List<NWCampaignBasket> browseCampaignBasket() {
        if (null == selectFile) {
            selectFile = new JFileChooser();
        }
        selectFile.setFileFilter(new FileNameExtensionFilter("Comma Delimited CSV (*.csv)", "csv"));
        if (selectFile.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The loader gets this object's connection, so the load runs on the same database as
            // the queries here.
            MCSVLoader loader = new MCSVLoader(getConnection());
            try {
                loader.loadCSV(selectFile.getSelectedFile().getAbsolutePath(), "mvxbwty.wcmdtl", true);
                ResultSet resultSet = executeSQL("SELECT WVCMNO as campnumber , WVVNPR as vinpr, WVSENO as seno FROM   mvxbwty.wcmdtl ");
                List<NWCampaignBasket> vins = new ArrayList<>();
                MRSMapper<NWCampaignBasket> mapper = new MRSMapper<>();
                
                // The rows are read back from the table, not from the file, and each becomes an
                // NWCampaignBasket with campaign number, VIN prefix and serial.
                vins = mapper.mapRersultSetToObject(resultSet, NWCampaignBasket.class);
                MNotification.show("CSV has " + vins.size() + " VINs");
                JOptionPane.showMessageDialog(null, "CSV Import Complete!!");
                return vins;
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Failed to import CSV File. \nInvalid Format");
                CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            }
        }
        return new ArrayList<>();
    }

    public void saveCampaignBasket(final MWCampaignBasket basketDetails, final
            List<MWLaborDetails> laborDetails) {
        // In one commit group: copies every staged row of wcmdtl into wcmvin, inserts the
        // campaign's labor lines, then inserts the campaign header, and commits. Any SQL error
        // rolls back all three and shows a dialog.
        try {
            startCommitGroup();
            // Copies the imported VINs into the campaign VIN table, with 0 for dealer and year and '' for claim and sequence
            executeSQLUpdate("insert into mvxbwty.wcmvin (WXCMNO, WXVINO, WXDLCD, WXCLNO, WXUSID, WXCCYR, WXSQNO )                                                                                                                            SELECT WVCMNO,(WVVNPR||WVSENO) as vin ,                              0                                     ,                             ''                                    ,                             user                                  ,                             0                                     ,                             ''                                                                FROM mvxbwty.wcmdtl                                                 ");
            
            // One statement, prepared once and rebound for each labor line. String.valueOf turns a
            // null getter result into the text "null".
            try (PreparedStatement laborPs = dbConnect.prepareStatement("insert into mvxbwty.wcmlbr ( WBCMNO, WBPOCD, WBWOCD, WBSWCD, WBDESC, WBLBQT, WBOPHR,"
                    + "WBOAMT, WBUSID ) "
                    + "  values (?,?,?,?,?,?,?,?,user) ")) {
                for (int x = 0; x < laborDetails.size(); x++) {
                    laborPs.setString(1, String.valueOf(laborDetails.get(x).getCampaignNumber()));
                    laborPs.setString(2, String.valueOf(laborDetails.get(x).getPositionCode()));
                    laborPs.setString(3, String.valueOf(laborDetails.get(x).getWorkCode()));
                    laborPs.setString(4, String.valueOf(laborDetails.get(x).getSubWorkCode()));
                    laborPs.setString(5, String.valueOf(laborDetails.get(x).getLaborDescription()));
                    laborPs.setString(6, String.valueOf(laborDetails.get(x).getLaborQuantity()));
                    laborPs.setString(7, String.valueOf(laborDetails.get(x).getOperationHours()));
                    laborPs.setString(8, String.valueOf(laborDetails.get(x).getOperationAmount()));
                    laborPs.executeUpdate();
                }
            }
            try (PreparedStatement headerPs = dbConnect.prepareStatement("insert into mvxbwty.wcmhdr ( WGCMNO, WGRLDT, WGDSC1, WGDSC2, WGDSC3, WGSTDT, WGENDT,  WGUSID ) "
                    + "values ( ?, ?, ?, ?, ?, ?, ?, user)                                      ")) {
                // The release, start and end dates are bound as text, so they must be in a form
                // the database accepts.
                headerPs.setString(1, String.valueOf(basketDetails.getCampaignNumber()));
                headerPs.setString(2, String.valueOf(basketDetails.getReleaseDate()));
                headerPs.setString(3, String.valueOf(basketDetails.getDesc1()));
                headerPs.setString(4, String.valueOf(basketDetails.getDesc2()));
                headerPs.setString(5, String.valueOf(basketDetails.getDesc3()));
                headerPs.setString(6, String.valueOf(basketDetails.getStartDate()));
                headerPs.setString(7, String.valueOf(basketDetails.getEndDate()));
                headerPs.executeUpdate();
            }
            commitChanges();
            JOptionPane.showMessageDialog(null, "Basket Saved!");
        } catch (SQLTimeoutException ex) {
            rollBackChanges();
            JOptionPane.showMessageDialog(null, "Basket Save Failed!");
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            rollBackChanges();
            JOptionPane.showMessageDialog(null, "Basket Save Failed!");
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
    }

    /**
     * Loads NPN lines in the seven-column layout submitWarrantyClaim reads back: description, tag,
     * store, OR number, quantity, amount and Main. The generated WNITNO is not loaded. Returns
     * null after logging an SQL error.
     */
    public DefaultTableModel getClaimNoPartNumber(String dealercode, String claimNo) {
        try {
            DefaultTableModel npModel = new DefaultTableModel(
                    new Object[][]{},
                    new String[]{
                        "Description", "Tag", "Store Name", "OR #", "QTY", "Amount", "Main"
                    }
            ) {
                Class[] columnTypes = new Class[]{
                    String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class
                };
                boolean[] columnEditables = new boolean[]{
                    true, true, true, true, true, true, true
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
            
            String SQL = "SELECT WNITNM, WNITTG, WNSTNM, WNORNO, WNITQT, WNDNP, WNMNIT FROM wnpdtl "
                    + "  WHERE wndlcd = ? and wnclno=?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, dealercode);
            ps.setString(2, claimNo);
            stmt = ps;
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                npModel.addRow(new Object[]{
                    rs.getString(1).trim(),
                    rs.getString(2).trim(),
                    rs.getString(3).trim(),
                    rs.getString(4).trim(),
                    rs.getString(5).trim(),
                    String.valueOf(rs.getString(6)),
                    Boolean.valueOf(Utilities.parseBoolean(rs.getString(7).trim()))});
            }
            return npModel;
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
            return null;

        }
    }

    /**
     * Loads a claim's parts into an editable model. Each description is looked up through
     * parts.getPrice, and each total is quantity times price as a float; for example, 2 and 150.50
     * give "301.0". Non-numeric quantity or price throws NumberFormatException, which is not
     * caught here. Returns null after logging an SQL error.
     */
    public DefaultTableModel getClaimParts(String dealercode, String claimNo, Parts parts) {
        DefaultTableModel partsModel = new DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Part Number", "Description", "QTY", "Price", "Tag", "Total Amt.", "Main"
                }
        ) {
            Class[] columnTypes = new Class[]{
                String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class
            };
            boolean[] columnEditables = new boolean[]{
                true, true, true, true, true, true, true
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

            String SQL = "select * from wprdtl where wpdlcd = ? and wpclno=?";
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, dealercode);
            ps.setString(2, claimNo);
            stmt = ps;
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String QTY = rs.getString("WPITQT");
                String DNP = rs.getString("WPDNP");
                String itemNO = rs.getString("WPITNO");
                // One price lookup per part line. getPrice must return a map with a Description
                // entry, or get() is called on null.
                String pDesc = parts.getPrice(itemNO).get("Description");

                partsModel.addRow(new Object[]{
                    itemNO, pDesc, QTY, DNP, rs.getString("WPITTG"),
                    String.valueOf(Float.parseFloat(QTY)
                            * Float.parseFloat(DNP)),
                    Boolean.valueOf(Utilities.parseBoolean(rs.getString("WPMNIT")))});
            }
            return partsModel;
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }


    /**
     * Builds the defect views of one claim into a map. It holds the defect text, an editable table
     * and a view table for inside locations (21), full and view trees for outside locations (22),
     * the defect tree, full and view trees for states (WHEN) and vehicle conditions (HOW), and
     * description lists. Each section has its own try, so a failing section leaves out its keys
     * while the others still fill.
     */
    public HashMap<String, Object> getClaimOperationDetails(String dealercode, String claimNo, String defectNumber) {
               HashMap<String, Object> map = new HashMap<>();
                String SQL="";
           
            new DefaultTableModel(new Object[][]{}, new String[]{"Description"}) {

                Class[] columnTypes = new Class[]{
                    String.class    
                };
                boolean[] columnEditables = new boolean[]{
                     false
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
            
                                       // The defect description and type text come through the
                                       // defect number stored on the claim header.
                                       SQL = "SELECT T1.WDDNDS , T3.WDDTDS FROM wdefma t1, wclhdr t2 , wdefty t3 WHERE T1.WDDFNO= T2.WDDFNO and T3.WDDFTY = T1.WDDFTY "
                                            + "        and       t2.whdlcd = ? and t2.whclno = ?              ";
                    
         try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                                        ps.setString(1, dealercode);
                                        ps.setString(2, claimNo);
				        ResultSet rs = ps.executeQuery();
                                       rs.next();
                                        
                                        String def = rs.getString(1);
                                        String def2 = rs.getString(2);
                                        map.put("WHATVIEW",def );
                                        map.put("WHATVIEW2",def2 );

                
                            }catch(Exception e){
                                // Any failure here, including a claim with no defect, puts "No
                                // Defect selected" and an empty second line instead.
                                map.put("WHATVIEW","No Defect selected" );
                                    map.put("WHATVIEW2","" );
            }
                
            
                        // WHERE INSIDE 
            
                                    SQL = "SELECT WDLTRA.WDTLNO FROM wdltra,wdtlma WHERE WDLTRA.WDTLNO= WDTLMA.WDTLNO and WDTLMA.WDTLCD = 21 and WDLTRA.WDDLCD=?"
                                            +" and WDLTRA.WDCLNO=?        ";
         
                        try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                                        ps.setString(1, dealercode);
                                        ps.setString(2, claimNo);
				        
                                        // Location codes recorded for the claim in group 21, used
                                        // to tick rows of the full table below.
                                        ResultSet rsToArray = ps.executeQuery();
                                        ArrayList<String> list = new ArrayList<String>();
                                        while (rsToArray.next()) {
                                        	list.add(rsToArray.getString("WDTLNO"));
                                        }
                                        
                                       // Every inside location (group 21, blank sub-location)
                                       // becomes a row. The lookup replaces the shared stmt and
                                       // rs, but whRS is kept as a local reference.
                                       ResultSet whRS = getSubLocationList("21","");
                      
                       DefaultTableModel whereModel = new DefaultTableModel(new Object[][]{}, new String[]{"New column", "New column", "New column"}) {

                            // Only the check box column can be edited, so the user can tick
                            // locations but not change their text.
                            boolean[] columnEditables = new boolean[]{
                                true, false, false
                            };

                            public boolean isCellEditable(int row, int column) {
                                return columnEditables[column];
                            }
                            Class[] columnTypes = new Class[]{
                                Boolean.class, Object.class, Object.class
                            };

                            public Class getColumnClass(int columnIndex) {
                                return columnTypes[columnIndex];
                            }
                        };
                                         
            
                                         // Closing the statement obtained from getStatement also
                                         // closes whRS when the block ends.
                                         try (Statement locations = whRS.getStatement()) {
						while(whRS.next()){
                                                    boolean isChecked = false;
                                                    String code = whRS.getString(1);
                                                   // Linear search of the recorded codes; break stops
                                                   // at the first match, so the flag ends true exactly
                                                   // when the code was recorded.
                                                   for(int x=0; x<=list.size()-1; x++){
                                                       
                                                       if(code.equals(list.get(x))){
                                                              
		                                              isChecked=true;
                                                              
                                                              break;
                                                       }else{
                                                           isChecked=false;
                                                         
                                                       }
                                                   }
                                                  
                                                   // Row cells are check flag, description and code.
                                                   // submitWarrantyClaim and updateWarrantyClaim read
                                                   // columns 0 and 2 of this layout.
                                                   whereModel.addRow(new Object[]{
                                                            isChecked,
                                                           whRS.getString(2),
                                                            code
                                            
                                                });
                                                    
                                          	}
                                                } catch (SQLException e1) {
			e1.printStackTrace();
		}
            
               // Put in the map only when the recorded-code query succeeded; otherwise the key is
               // missing.
               map.put("WHEREINSIDE",whereModel );
               
                        }  catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        }
                        
         // only the inside locations recorded for the claim
                                    // Same query as for the table above, run again to build the
                                    // read-only view.
                                    SQL = "SELECT WDLTRA.WDTLNO FROM wdltra,wdtlma WHERE WDLTRA.WDTLNO= WDTLMA.WDTLNO and WDTLMA.WDTLCD = 21 and WDLTRA.WDDLCD=?"
                                            +" and WDLTRA.WDCLNO=?        ";
         
         try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                                        ps.setString(1, dealercode);
                                        ps.setString(2, claimNo);
				        
                                        ResultSet rsToArray = ps.executeQuery();
                                        ArrayList<String> list = new ArrayList<String>();
                                        while (rsToArray.next()) {
                                        	list.add(rsToArray.getString("WDTLNO"));
                                        }
                                        
                                       ResultSet whRS = getSubLocationList("21","");
                      
                       DefaultTableModel whereModel = new DefaultTableModel(new Object[][]{}, new String[]{"New column", "New column", "New column"}) {

                            boolean[] columnEditables = new boolean[]{
                                true, false, false
                            };

                            public boolean isCellEditable(int row, int column) {
                                return columnEditables[column];
                            }
                            Class[] columnTypes = new Class[]{
                                Boolean.class, Object.class, Object.class
                            };

                            public Class getColumnClass(int columnIndex) {
                                return columnTypes[columnIndex];
                            }
                        };
                                         
            
                                         try (Statement locations = whRS.getStatement()) {
						while(whRS.next()){
                                                    boolean isChecked = false;
                                                    String code = whRS.getString(1);
                                                   for(int x=0; x<=list.size()-1; x++){
                                                       
                                                       if(code.equals(list.get(x))){
                                                           
                                                                // This view adds only the recorded items, with
                                                                // isChecked left false, so every row shows
                                                                // unchecked. A code recorded twice is added twice,
                                                                // because the loop does not stop at a match.
                                                                whereModel.addRow(new Object[]{
                                                            isChecked,
                                                           whRS.getString(2),
                                                            code
                                            
                                                });
                                                              
                                                       }
                                                   }
                                                    
                                          	}
                                                } catch (SQLException e1) {
			e1.printStackTrace();
		}
            
               // The view table has the same column layout as WHEREINSIDE.
               map.put("WHEREINSIDEVIEW",whereModel );
               
                        }  catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        }
                    
                            
                            //Location
          
                    SQL = "SELECT WDLTRA.WDTLNO, wdtlma.WDLNDS FROM wdltra,wdtlma WHERE WDLTRA.WDTLNO= WDTLMA.WDTLNO and WDTLMA.WDTLCD = 22 and WDLTRA.WDDLCD=? and WDLTRA.WDCLNO=?        ";
                try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    
                    ArrayList<String> list = new ArrayList<String>();
                    ArrayList<String> list2 = new ArrayList<String>();
                    while (rsToArray.next()) {
                        list.add(rsToArray.getString("WDTLNO"));
                        // The descriptions of the recorded outside locations, kept in the same
                        // order as the codes.
                        list2.add(rsToArray.getString("WDLNDS"));
                      
                    }
                               
                       map.put("WHEREOUTSIDELIST",list2);
                    
                    ResultSet rs1 = getSubLocationCode("22");
                    ArrayList<Vector> rootNodes = new ArrayList<Vector>();
                    try (Statement groups = rs1.getStatement()) {
                        int x = 0;
                        
                        while (rs1.next()) {

                            // The items of each outside group are read while rs1 is still open.
                            // rs2 is held locally, so the inner lookup does not disturb the outer
                            // loop.
                            ResultSet rs2 = getSubLocationList("22",rs1.getString(1));


                            ArrayList<MCheckBoxNode> itemNodes = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            try (Statement items = rs2.getStatement()) {
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String code = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(code.equals(list.get(m))){
                                        isChecked=true;
                                        break;    
                                     }else{
                                        isChecked=false;
                                        
                                     }

                                }
                                // Nodes get the trimmed description, the checked flag, the item
                                // code and the group code. The save paths write the node's
                                // getCode() value.
                                itemNodes.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs1.getString(1).trim()));
                                y++;
                            }
                            }
                           // Each group becomes a named vector labelled with its trimmed
                           // description from the second column.
                           rootNodes.add(new MNamedVector(rs1.getString(2).trim(), itemNodes,8));


                            x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector = new MNamedVector("Root", rootNodes,true);

                    DefaultMutableTreeNode rootWhereOutside = new DefaultMutableTreeNode("root");
                    // createChildren turns the root vector into nested tree nodes under the "root"
                    // node: one branch per group and one leaf per item.
                    JTree.DynamicUtilTreeNode.createChildren(rootWhereOutside, rootVector);
        
                    map.put("WHEREOUTSIDE",rootWhereOutside);
           
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                             // only the outside locations recorded for the claim
                    SQL = "SELECT WDLTRA.WDTLNO FROM wdltra,wdtlma WHERE WDLTRA.WDTLNO= WDTLMA.WDTLNO and WDTLMA.WDTLCD = 22 and WDLTRA.WDDLCD=? and WDLTRA.WDCLNO=?        ";
                             try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    
                    while (rsToArray.next()) {
                        list.add(rsToArray.getString("WDTLNO"));
                        
                    }
                                        
                    ResultSet rs1 = getSubLocationCode("22");
                    ArrayList<Vector> rootNodes = new ArrayList<Vector>();
                    try (Statement groups = rs1.getStatement()) {
                        int x = 0;
                        
                        while (rs1.next()) {
                            // addParent keeps a group out of the view tree when none of its items
                            // were recorded.
                            boolean addParent = false;
                            ResultSet rs2 = getSubLocationList("22",rs1.getString(1));


                            ArrayList<MCheckBoxNode> itemNodes = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            try (Statement items = rs2.getStatement()) {
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String code = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(code.equals(list.get(m))){
                                       
                                        // Only recorded items become nodes, created unchecked. A
                                        // code recorded twice adds its node twice, because the
                                        // loop does not stop at a match.
                                        itemNodes.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs1.getString(1).trim()));
                                         addParent =true;
                                     }
                                  }
                                y++;
                            }
                            }
                            if(addParent)
                           rootNodes.add(new MNamedVector(rs1.getString(2).trim(), itemNodes,8));


                            x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector = new MNamedVector("Root", rootNodes,true);

                    DefaultMutableTreeNode rootWhereOutside = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootWhereOutside, rootVector);
        
                    map.put("WHEREOUTSIDEVIEW",rootWhereOutside);
           
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
            
                //defect what
                  
                  ResultSet rs1 = getDefectTypes();
                    // Every defect type becomes a group whose items come from getDefectList.
                    ArrayList<Vector> rootNodes = new ArrayList<Vector>();
                    try (Statement groups = rs1.getStatement()) {
                        int x = 0;
                        while (rs1.next()) {

                            ResultSet rs2 = getDefectList(rs1.getString(1).trim());


                            ArrayList<MCheckBoxNode> itemNodes = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            try (Statement items = rs2.getStatement()) {
                            while (rs2.next()) {
                                boolean isChecked = false;
                                // Only the list code is trimmed here. defectNumber is compared exactly
                                // as passed, so it must carry no padding to match. Every item
                                // whose code equals defectNumber is checked, in each defect group where
                                // it appears.
                                String code = rs2.getString(1).trim();
                                
                                if (code.equals(defectNumber)) {
                                    isChecked = true;
                                }
                                else{
                                    isChecked = false;
                                }

                                // Item nodes carry the untrimmed check result against
                                // defectNumber, so exactly the matching defect is ticked.
                                itemNodes.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs1.getString(1).trim()));
                                y++;
                          }
                            }
                          rootNodes.add(new MNamedVector(rs1.getString(2).trim(), itemNodes,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector = new MNamedVector("Root", rootNodes,true);

                    DefaultMutableTreeNode rootWhat = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootWhat, rootVector);
                      // WHAT is put even when the type query failed; the tree then holds only the
                      // groups read before the error.
                      map.put("WHAT",rootWhat);
                    
                   //States
                   
                    SQL = "SELECT WDPTRA.WDPSNO , wdpsma.WDPNDS FROM wdptra , wdpsma WHERE WDPTRA.WDPSNO=  WDPSMA.WDPSNO and WDPTRA.WDDLCD =?" + 
                    " and WDPTRA.WDCLNO =?       ";
                   try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    ArrayList<String> list2 = new ArrayList<String>();
                    while (rsToArray.next()) {
                        // Codes tick the full tree, and the parallel descriptions become the
                        // WHENLIST entry.
                        list.add(rsToArray.getString("WDPSNO"));
                        list2.add(rsToArray.getString("WDPNDS"));
                        
                    }
                         map.put("WHENLIST",list2);
                         
                        //all states 
                        ResultSet rs11 = getStateCode();
                    ArrayList<Vector> rootNodes1 = new ArrayList<Vector>();
                    try (Statement groups = rs11.getStatement()) {
                        int x = 0;
                        while (rs11.next()) {

                            ResultSet rs2 = getStateList(rs11.getString(1));


                            ArrayList<MCheckBoxNode> itemNodes = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            try (Statement items = rs2.getStatement()) {
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String code = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(code.equals(list.get(m))){
                                        isChecked=true;
                                        break;    
                                     }else{
                                        isChecked=false;
                                        
                                     }

                                }
                                // Checked when the state's code is among those recorded for the
                                // claim.
                                itemNodes.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs11.getString(1).trim()));
                                y++;
                          }
                            }
                          rootNodes1.add(new MNamedVector(rs11.getString(2).trim(), itemNodes,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector1 = new MNamedVector("Root", rootNodes1,true);

                    DefaultMutableTreeNode rootWhen = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootWhen, rootVector1);
                       // The full WHEN tree, with every state and the recorded ones ticked.
                       map.put("WHEN",rootWhen);
                    
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
            
             // only the states recorded for the claim
                    SQL = "SELECT WDPTRA.WDPSNO  FROM wdptra , wdpsma WHERE WDPTRA.WDPSNO=  WDPSMA.WDPSNO and WDPTRA.WDDLCD =?" + 
                    " and WDPTRA.WDCLNO =?       ";
             try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    
                    while (rsToArray.next()) {
                        list.add(rsToArray.getString("WDPSNO"));
                        
                    }
                         
                        //all states 
                        ResultSet rs11 = getStateCode();
                    ArrayList<Vector> rootNodes1 = new ArrayList<Vector>();
                    try (Statement groups = rs11.getStatement()) {
                        int x = 0;
                        while (rs11.next()) {
                              boolean addParent = false;
                            ResultSet rs2 = getStateList(rs11.getString(1));


                            ArrayList<MCheckBoxNode> itemNodes = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            try (Statement items = rs2.getStatement()) {
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String code = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(code.equals(list.get(m))){
                                        // Same view rule as the outside tree: only recorded states
                                        // are added, unchecked, and groups without one are
                                        // dropped.
                                        itemNodes.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs11.getString(1).trim()));
                                         addParent =true;
                                     }
                                  }
                                y++;
                          }
                            }
                         if(addParent)
                          rootNodes1.add(new MNamedVector(rs11.getString(2).trim(), itemNodes,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector1 = new MNamedVector("Root", rootNodes1,true);

                    DefaultMutableTreeNode rootWhen = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootWhen, rootVector1);
                       // The WHEN view tree holds only the states recorded for the claim.
                       map.put("WHENVIEW",rootWhen);
                    
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
            
            //How
                    SQL = "SELECT WDCTRA.WDVCNO , WDVCMA.WDVNDS FROM wdctra , wdvcma WHERE WDCTRA.WDVCNO=   WDVCMA.WDVCNO and WDCTRA.WDDLCD=?"
                    + " and WDCTRA.WDCLNO=?           ";
                    try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    ArrayList<String> list2 = new ArrayList<String>();
                    while (rsToArray.next()) {
                        // The recorded condition codes tick the HOW tree, and their descriptions
                        // become HOWLIST.
                        list.add(rsToArray.getString("WDVCNO"));
                        list2.add(rsToArray.getString("WDVNDS"));
                        
                    }
                         map.put("HOWLIST",list2);
                         
                        //all vehicle conditions 
                        ResultSet rs11 = getVehicleConditionCode();
                    ArrayList<Vector> rootNodes1 = new ArrayList<Vector>();
                    try (Statement groups = rs11.getStatement()) {
                        int x = 0;
                        while (rs11.next()) {

                            ResultSet rs2 = getVehicleConditionList(rs11.getString(1));


                            ArrayList<MCheckBoxNode> itemNodes = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            try (Statement items = rs2.getStatement()) {
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String code = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(code.equals(list.get(m))){
                                        isChecked=true;
                                        break;    
                                     }else{
                                        isChecked=false;
                                        
                                     }

                                }
                                // Checked when the condition's code is among those recorded for
                                // the claim.
                                itemNodes.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs11.getString(1).trim()));
                                y++;
                          }
                            }
                          rootNodes1.add(new MNamedVector(rs11.getString(2).trim(), itemNodes,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector1 = new MNamedVector("Root", rootNodes1,true);

                    DefaultMutableTreeNode rootHow = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootHow, rootVector1);
                       // The full HOW tree, with every condition and the recorded ones ticked.
                       map.put("HOW",rootHow);
                    
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
                  //How, only the vehicle conditions recorded for the claim
                    SQL = "SELECT WDCTRA.WDVCNO FROM wdctra , wdvcma WHERE WDCTRA.WDVCNO=   WDVCMA.WDVCNO and WDCTRA.WDDLCD=?"
                    + " and WDCTRA.WDCLNO=?           ";
                    try (PreparedStatement ps = dbConnect.prepareStatement(SQL)) {
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    
                    while (rsToArray.next()) {
                        list.add(rsToArray.getString("WDVCNO"));
                        
                    }
                         
                        //all vehicle conditions 
                        ResultSet rs11 = getVehicleConditionCode();
                    ArrayList<Vector> rootNodes1 = new ArrayList<Vector>();
                    try (Statement groups = rs11.getStatement()) {
                        int x = 0;
                        while (rs11.next()) {
                              boolean addParent = false;
                            ResultSet rs2 = getVehicleConditionList(rs11.getString(1));


                            ArrayList<MCheckBoxNode> itemNodes = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            try (Statement items = rs2.getStatement()) {
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String code = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(code.equals(list.get(m))){
                                         // Only recorded conditions are added, unchecked.
                                         // addParent then keeps empty groups out of the view tree.
                                         itemNodes.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs11.getString(1).trim()));
                                         addParent=true;  
                                        
                                     }
                                  }
                                y++;
                          }
                            }
                          if(addParent)
                           rootNodes1.add(new MNamedVector(rs11.getString(2).trim(), itemNodes,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector1 = new MNamedVector("Root", rootNodes1,true);

                    DefaultMutableTreeNode rootHow = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootHow, rootVector1);
                       // The HOW view tree holds only the conditions recorded for the claim.
                       map.put("HOWVIEW",rootHow);
                    
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }

                // Keys from failed sections are simply missing, so callers must be ready for a
                // null from map.get.
                return map;
    }
    
    


    /**
     * Compares the stored version setting with the running one, ignoring case and outer blanks.
     * When they differ, it shows a clickable notification that opens the download page in the
     * browser. In both cases it then stores the running version on the current database user's
     * wdlvsn row if that row does not already hold it. Every error is only logged.
     */
    public void checkVersion(String version) {
        try {
            MRSMapper<MWSettings> mapper = new MRSMapper<>();
            // The settings row with key version must exist; with no row, get(0) throws, which the
            // last catch logs.
            MWSettings set = mapper.mapRersultSetToObject(executeSQL("Select * from mvxbwty.wsettings where key='version'"), MWSettings.class).get(0);
            if (!set.getValue().trim().equalsIgnoreCase(version.trim())) {
                MNotification.show("Update Available! Click to Download"+set.getValue().trim(), WORD_BLUE, new MFunction() {
                    @Override
                    public void mfunction() {
                        try {
                            // Opens the download page in the system browser when the notification
                            // is clicked.
                            Desktop.getDesktop().browse(new URL("http://bit.ly/WarrantyUpdate").toURI());
                        } catch (MalformedURLException ex) {
                            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException | URISyntaxException ex) {
                            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                        }

                    }
                });
                // Single quotes in the version are doubled before it goes into the SQL literal;
                // for example 1.2'b becomes 1.2''b. rs.next() then reads the shared rs field, not
                // a value returned here.
                executeSQL("Select count(*) from mvxbwty.wdlvsn where DEALERNAME=user and VERSION='" + version.replace("'", "''") + "'");
                rs.next();
                // A count of 0 means the user's row does not hold this version yet, so its version
                // and stamp are updated. The update changes nothing if the user has no row.
                if (rs.getString(1).equals("0")) {
                    executeSQLUpdate("update mvxbwty.wdlvsn set VERSION='" + version.trim().replace("'", "''") + "', WVRGDT=current_date, WVRGTM=current_time, WVUSID=user where DEALERNAME=user");
                }
            }else{
                // Same recording step when the versions already match, so the row still tracks the
                // version in use.
                executeSQL("Select count(*) from mvxbwty.wdlvsn where DEALERNAME=user and VERSION='" + version.replace("'", "''") + "'");
                rs.next();
                if (rs.getString(1).equals("0")) {
                    executeSQLUpdate("update mvxbwty.wdlvsn set VERSION='" + version.trim().replace("'", "''") + "' , WVRGDT=current_date, WVRGTM=current_time, WVUSID=user  where DEALERNAME=user");
                }
            }
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    /**
     * Reads one claim header, left-joined to the customer record by trimmed prefix plus serial,
     * into a map of named keys. Quotes in the dealer code and claim number are doubled before they
     * go into the SQL text. SQL errors, including a missing claim, give an empty map. A null in
     * any trimmed column throws NullPointerException to the caller.
     */
    public HashMap<String, Object> getWarrantyClaimBasicInfo(String dealercode, String claimNo) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // char(whrpdt,USA) gives the repair date as text. It becomes REPAIRDATE, which
            // getWarrantyClaimInfo passes to getLaborDetails.
            String SQL = "Select  WHCSNM, WHDLCD, WHCLNO, WHTSTY, WHRONO,   char(whrpdt,USA)  as WHRPDT1 , WHMILE, WHREFL, WHVNPR, WHSENO, WHWTCE, WHPOCD, " +
                    "WHFCDA, WHFCDB, WHFCDC,  WHPLNO, WHDFOR, WDDFNO, WHACTN, WHRSLT, WHCRCT, WHRGDT , trim(gcstfnam) as fname, trim(gcstmi) as MI, trim(gcstlast) as LName , whflcm , WHPRMN,WHPRYR" +
                    " from    mvxbwty.WCLHDR left join gvdlib.gvdhead on  trim(whvnpr)||trim(whseno) = gvehid where WHDLCD='" + String.valueOf(dealercode).replace("'", "''") + "' and WHCLNO='" + String.valueOf(claimNo).replace("'", "''") + "'  ";
            ResultSet resultSet = executeSQL(SQL);
            resultSet.next();
            // A null stored customer name reads as SHIPPING CLAIM; any other value is trimmed.
            map.put("LFULLNAME", resultSet.getString("WHCSNM") == null ? "SHIPPING CLAIM" : resultSet.getString("WHCSNM").trim());
            map.put("DEALERCODE", resultSet.getString("WHDLCD").trim());
            // The dealer name comes from a separate query, which replaces the shared stmt.
            map.put("DEALERNAME", getDealerNameFromCode(dealercode));
            map.put("CLAIMNUMBER", resultSet.getString("WHCLNO").trim());
            map.put("TSDTYPE", resultSet.getString("WHTSTY").trim());
            map.put("RONUMBER", resultSet.getString("WHRONO").trim());
            map.put("REPAIRDATE", resultSet.getString("WHRPDT1").trim());
            map.put("MILEAGE", resultSet.getString("WHMILE").trim());
            map.put("REFILE", resultSet.getString("WHREFL").trim());
            map.put("VINPREFIX", resultSet.getString("WHVNPR").trim());
            map.put("SERIALNUMBER", resultSet.getString("WHSENO").trim());
            map.put("WARRANTYCERTIFICATE", resultSet.getString("WHWTCE").trim());
            map.put("POSITIONCODE", resultSet.getString("WHPOCD").trim());
            map.put("FAILCODEA", resultSet.getString("WHFCDA").trim());
            map.put("FAILCODEB", resultSet.getString("WHFCDB").trim());
            map.put("FAILCODEC", resultSet.getString("WHFCDC").trim());
            map.put("BATCH", resultSet.getString("WHDFOR").trim());
            map.put("PLATENUMBER", resultSet.getString("WHPLNO").trim());
            map.put("DEFECTNUMBER", resultSet.getString("WDDFNO").trim());
            map.put("ACTION", resultSet.getString("WHACTN").trim());
            map.put("RESULT", resultSet.getString("WHRSLT").trim());
            map.put("PROCESSMONTH", resultSet.getString("WHPRMN").trim());
            map.put("PROCESSYEAR", resultSet.getString("WHPRYR").trim());
            map.put("LATE", resultSet.getString("WHCRCT").trim());
            // WHFLCM holds the campaign number or SKIP written at submission, and claimCampaign
            // clears it.
            map.put("SKIPCAMPAIGN", resultSet.getString("WHFLCM").trim());
            String fullName = null;
            try {
                // With all parts present the name reads "first mi last". A missing middle initial
                // shows as the text null between single spaces.
                fullName = resultSet.getString("fname") + " " + resultSet.getString("mi") + " " + resultSet.getString("lname");
                // no customer record joined: treated as a shipping claim
                if (resultSet.getString("fname") == null) {
                    fullName = "SHIPPING CLAIM";
                }
            } catch (NullPointerException ex) {
                fullName = "SHIPPING CLAIM";
            }
            map.put("CUSTOMERNAME", fullName);
            return map;
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
            return new HashMap<>();
        }
    }


    /**
     * Returns the campaign number linked to the claim by updateCampaign. Empty text on an SQL
     * error or when the claim has no campaign row.
     */
    public String getClaimCampaignNumber(String dealerCode, String claimNumber) {
        try {

            // Quotes are doubled in both keys before they go into the SQL literals.
            ResultSet resultSet = executeSQL("select WXCMNO from mvxbwty.wcmvin where wxdlcd='" + String.valueOf(dealerCode).replace("'", "''") + "' and wxclno='" + String.valueOf(claimNumber).replace("'", "''") + "'");
            resultSet.next();
            return resultSet.getString("WXCMNO");
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
            return "";
        }
    }

    /**
     * Clears the WHFLCM mark on this VIN's claims where it equals the campaign number.
     * submitWarrantyClaim writes the campaign number or SKIP there. Errors are only logged.
     */
    public void claimCampaign(String vinPrefix, String serial, String campaignNumber) {

        try {
            executeSQLUpdate("update mvxbwty.wclhdr set whflcm='' where whflcm='" + String.valueOf(campaignNumber).replace("'", "''") + "' and whvnpr='" + String.valueOf(vinPrefix).replace("'", "''") + "' and whseno='" + String.valueOf(serial).replace("'", "''") + "'");
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
