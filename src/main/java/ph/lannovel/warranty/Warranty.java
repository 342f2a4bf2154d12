package ph.lannovel.warranty;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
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

/**
 * Warranty claim and campaign queries on the inherited dbConnect. Each query stores its statement
 * in stmt. Most methods log SQL errors and return false, null or empty instead of throwing.
 */
public class Warranty extends MObject {

    /**
     * Three-letter claim status codes.
     */
    public static final MWSString APPROVED = new MWSString("APP");//approved
    public static final MWSString DISAPPROVED = new MWSString("DIS");//disapproved
    public static final MWSString CLAIM_UNDER_EVALUATION = new MWSString("CUE");//under evaluation
    /**
     * Three-letter user group codes.
     */
    public static final MWGString DEALER = new MWGString("DLR");//user access
    public static final MWGString TECHNICAL_SERVICE_GROUP = new MWGString("TSG");//user access
    public static final MWGString WARRANTY_SERVICE_GROUP = new MWGString("WSG");//user access
    public static final MWGString SERVICE_PROCESS_CONTROL = new MWGString("SPC");//user access    
    public static final String ALL = "ALL";

    public static final Color WORD_BLUE = new Color(102, 102, 204);
    
    public static final String FAILCODE_A = "A";
    public static final String FAILCODE_B = "B";
    public static final String FAILCODE_C = "C";

    public Warranty() {
    }

    public Warranty(Connection connection) {
        setConnection(connection);
    }

    public boolean setProcessingDate(String dealerCode, String claimNumber, int month, int year) {
        try {
            // Month and year are ints, so writing them into the text as quoted literals keeps the
            // statement well formed; dealer and claim number are bound. True means the update ran,
            // even if it matched no claim.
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
            // The VIN is the prefix and serial joined as given, without trimming.
            ps.setString(1, vinPrefix + serialNumber);
            stmt = ps;
            rs = ps.executeQuery();

            String fullname = "";
            String assembly = "";

            // The result of next() is not checked. With no matching row, the first column read
            // throws, and the catch below handles it.
            rs.next();

            String firstname = rs.getString("First_Name").trim();
            String middlename = rs.getString("MI").trim();
            String lastname = rs.getString("Last_Name").trim();

            if (firstname == null && firstname.isEmpty() ||
                    middlename == null && middlename.isEmpty() || 
                    lastname == null && lastname.isEmpty()) {
                
                if (firstname.isEmpty() && middlename.isEmpty() && lastname.length() >= 35) {
                    fullname = lastname.substring(0, 35);
                }
                
            } else {
                // Each name part keeps at most 11 characters. For example, a 14-letter first name
                // keeps its first 11, so fullname is at most 11 + 1 + 11 = 23 characters.
                if (firstname.length() >= 11) {
                    firstname = firstname.substring(0, 11);
                }
                if (lastname.length() >= 11) {
                    lastname = lastname.substring(0, 11);
                }

                fullname = firstname + " " + lastname;
            }

            String assemblyt = rs.getString("AssemblyType").trim();

            // Only CB and CK are mapped; any other assembly type leaves assembly empty.
            if (assemblyt.equals("CB")) {
                assembly = "CBU";
            }

            if (assemblyt.equals("CK")) {
                assembly = "CKD";
            }

            String modelcode = rs.getString("ModelCode").trim();
            // JDBC column labels match without regard to case, so "description" finds the
            // Description alias.
            String modeldesc = rs.getString("description").trim();
            String warrantycert = rs.getString("Warranty_CertNo").trim();
            // Sold date and engine number are passed untrimmed and may be null.
            String solddate = rs.getString("Sold_Date");
            String engineNumber = rs.getString("MTBRE2");

            MVehicleInfo vehicleInfo = new MVehicleInfo(fullname, modelcode, modeldesc, assembly, warrantycert, solddate, engineNumber);

            return vehicleInfo;

        } catch (SQLException e) {
            // no row found: read the vehicle from the item tables only
            if (e.getSQLState().toString().equals("HY109")) {
                // The item tables hold no owner or sale data, so this fallback returns an empty
                // owner name, sold date and engine number. Unlike the first query, it trims both
                // VIN parts before joining them.
                try {
                    
                    String SQL = "select lmmfsn as VIN,lmitno as Item_no,mmitgr as model,     mmitds as description, mmitty as Assembly_Type, Lmmfit as     Warranty_CertNo,Mtbre2 as Transmission_No                     from mvxbdtaliv.miloma,mvxbdtaliv.mitmas , mvxbdtaliv.mittrazz where   lmitno=mmitno            and lmbano=mtbano and mtttyp='31'   And Lmmfsn=?";
            
                    PreparedStatement ps = dbConnect.prepareStatement(SQL);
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

                    MVehicleInfo vehicleInfo = new MVehicleInfo(fullname, modelcode, modeldesc, assembly, warrantycert, "", "");

                    return vehicleInfo;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return null;
        }

    }

    public String getClaimableCampaignNumber(String vinPrefix, String serialNumber) {
        try {

            // Of the unclaimed campaigns for this VIN, the one with the latest WXLMDT comes first,
            // and only that one is returned. Any SQL error is logged and gives an empty string.
            String SQL = "SELECT WXCMNO FROM wcmvin WHERE WXVINO=? and WXCLNO='' order by WXLMDT desc ";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, vinPrefix.trim() + serialNumber.trim());
            stmt = ps;
            ResultSet rsx = ps.executeQuery();
            rsx.next();

            return rsx.getString(1);

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return "";
        }
    }

    public MCampaignDetails getCampaignDetails(String campaignNumber) {
        try {

            String SQL = "SELECT WGCMNO, WGRLDT, WGDSC1, WGDSC2, WGDSC3  FROM wcmhdr WHERE WGCMNO= ?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, campaignNumber.trim());
            stmt = ps;
            ResultSet rsx = ps.executeQuery();
            rsx.next();

            MCampaignDetails camapingDetails = new MCampaignDetails(rsx.getString(1), rsx.getString(2), rsx.getString(3), rsx.getString(4), rsx.getString(5));

            return camapingDetails;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return null;
        }
    }

    public ResultSet getCampaignList(String campaignNumber) {
        try {

            ResultSet rs;

            // campaignNumber must not be null. An empty value lists every campaign.
            if (campaignNumber.isEmpty()) {
                stmt = dbConnect.createStatement();
                rs = stmt.executeQuery("SELECT WGCMNO, WGRLDT, WGDSC1, WGDSC2, WGDSC3  FROM wcmhdr");
            } else {
                PreparedStatement ps = dbConnect.prepareStatement("SELECT WGCMNO, WGRLDT, WGDSC1, WGDSC2, WGDSC3  FROM wcmhdr WHERE WGCMNO like ?");
                // Trailing spaces are trimmed before % is added, so "C12" matches C12 and C123.
                ps.setString(1, campaignNumber.trim() + "%");
                stmt = ps;
                rs = ps.executeQuery();
            }

            // The result set is returned open. Its statement is kept in stmt, which the next query
            // on this object replaces.
            return rs;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return null;
        }
    }

    public ResultSet getCampaignVINList(String campaignNumber) {
        try {

            String SQL = "SELECT WXCMNO, WXVINO, WXDLCD, WXCLNO FROM wcmvin where WXCMNO=?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, campaignNumber);
            stmt = ps;
            ResultSet rs = ps.executeQuery();

            return rs;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            return null;
        }
    }

    public DefaultTableModel getCampainLabor(String campaignNumber) {

        // Every column is a String and no cell is editable. The sixth column is always filled with
        // an empty string.
        DefaultTableModel tobeReturn = new DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "", "Position", "", "Work", "SubWork", "", "HRS", "MaxQTY"
                }) {
                    private static final long serialVersionUID = 1L;
                    Class[] columnTypes = new Class[]{
                        String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class
                    };
                    boolean[] columnEditables = new boolean[]{
                        false, false, false, false, false, false, false, false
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

            String SQL = "SELECT WBCMNO, WBPOCD, WBWOCD, WBSWCD, WBDESC, WBLBQT, WBOPHR , "
                    + "  WFLART.WRDESC FROM wcmlbr , wflart "
                    + "WHERE WCMLBR.WBPOCD=  WFLART.WRPOCD and WCMLBR.WBPOCD= WFLART.WRPOCD and WCMLBR.WBCMNO =?"
                    + "                                            ";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, campaignNumber);
            stmt = ps;
            ResultSet rsx = ps.executeQuery();

            while (rsx.next()) {
                // Row values follow the header order: position code, position description, work
                // code, description, subwork code, blank, hours, max quantity.
                tobeReturn.addRow(new Object[]{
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

            // Campaigns with no labour rows give an empty model; an SQL error gives null.
            return tobeReturn;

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

            // Counts only campaign rows for this VIN that still have no claim number.
            String SQL = "SELECT count(WXCMNO) FROM wcmvin WHERE WXVINO=? and WXCLNO=''";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, vinPrefix.trim() + serialNumber.trim());
            stmt = ps;
            ResultSet rsx = ps.executeQuery();
            
            rsx.next();

            int count = rsx.getInt(1);

            return count > 0;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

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
            // DB2 CHAR(date, USA) turns the release date into MM/DD/YYYY text before mapping.
            String SQL = "SELECT WXCMNO, WGDSC2, char(WGRLDT,usa) as WGRLDT FROM wcmvin , wcmhdr WHERE WXVINO=? and WXCLNO='' and WGCMNO=WXCMNO";
                    
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, vinPrefix.trim() + serialNumber.trim());
            stmt = ps;
            ResultSet rsx = ps.executeQuery();
            MRSMapper<MCampaignDetails> mapper = new MRSMapper<>();
            List<MCampaignDetails> claimlist = mapper.mapRersultSetToObject(rsx, MCampaignDetails.class);
            return claimlist;

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

            // On error this returns an empty list, never null, so callers can iterate without a
            // check.
            return new ArrayList<>();
        }
    }

    private void notifyVinCampaigns(String vinPrefix, String serialNumber) {
        try {

            String SQL = "SELECT WXCMNO FROM wcmvin WHERE WXVINO=? and WXCLNO=''";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, vinPrefix.trim() + serialNumber.trim());
            stmt = ps;
            ResultSet rsx = ps.executeQuery();

            // The header notice is shown once, before the first campaign. Two unclaimed campaigns
            // give three notifications, and none give no notification.
            int x = 0;
            while (rsx.next()) {
                if (x == 0) {
                    MNotification.show("The VIN is under Campaign");
                }
                x++;
                MNotification.show("Campaign Detected: " + rsx.getString("WXCMNO"));
            }

        } catch (SQLException e) {

            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);

        }
    }

    /**
     * Filling WXCLNO with the claim number takes this VIN and campaign pair out of every WXCLNO=''
     * query in this class, so the campaign stops counting as claimable. It returns true whenever
     * the update runs, even if no row matched.
     */
    public boolean updateCampaign(String vinPrefix, String serialNumber, String dealerCode, String claimNumber, String campaignNumber) {

        try {

            String SQL = "UPDATE wcmvin SET WXDLCD=?, WXCLNO=? WHERE WXVINO=? and WXCMNO=?";

            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, dealerCode);
            ps.setString(2, claimNumber);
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
}
