package ph.lannovel.warranty;

import java.awt.HeadlessException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.logger.CErrorLogger;
import ph.lannovel.lang.pojo.MCampaignDetails;
import ph.lannovel.util.Utilities;

/**
 * Every method stores its statement and result in the shared stmt and rs fields. A later query
 * replaces them, and the ResultSets returned here come from those statements.
 */
public class Warranty extends MObject {

    /**
     * Looks up one vehicle by VINPrefix + SerialNumber and returns a single-row model, null when
     * the claim must not go on, or an empty model on errors. When tsdTypeCombo is not null, it
     * also fills the allowed TSD types.
     */
    public DefaultTableModel getVehicleInfo(String VINPrefix, String SerialNumber, String DateRepaired, String AcuMileage, JComboBox<String> tsdTypeCombo) {

        String campaignNumber = "";
        String campaignRelease = "";
        DefaultTableModel model = new DefaultTableModel(new Object[][]{},
                new String[]{"CustName",
                    "ModelCode",
                    "ModelDesc",
                    "AssemblyType",
                    "SoldDate",
                    "WarrantyCert",
                    "EnginNo",
                    "campNumber",
                    "campRelDate"}
        );

        try {
            // The sold date is rebuilt from yyyyMMdd text into MM/dd/yyyy by substring positions.
            // Only rows with Mtttyp 31 are joined.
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
                // The result of next() is not checked. When no row matches, the getString calls
                // below throw the SQLException that the HY109 handler relies on.
                rs.next();
                String firstname = rs.getString("First_Name").trim();
                String middlename = rs.getString("MI").trim();
                String lastname = rs.getString("Last_Name").trim();
                //getting full name
                if (((firstname == null) && (firstname.isEmpty()))
                        || ((middlename == null) && (middlename.isEmpty()))
                        || ((lastname == null) && (lastname.isEmpty()))) {
                    if ((firstname.isEmpty()) && (middlename.isEmpty()) && (lastname.length() >= 35)) {
                        fullname = lastname.substring(0, 35);
                    }
                } else {
                    // Each name part is cut to 11 characters, so fullname is at most 11 + 1 + 11 =
                    // 23 characters.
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
                // Only CB and CK are mapped. Any other code leaves assembly null.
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

                // This returns null when the query fails. The next() call then throws
                // NullPointerException, which is reported as a connection problem.
                ResultSet modelrs = getWarrantyCoverage(modelcode);
                //setting warranty coverage
                int coveredMileage = 0;
                int countee = 0;
                double coveredYear = 0;
                // When several coverage rows match, the last one read sets the limits. countee
                // only tells whether any row was found.
                while (modelrs.next()) {

                    coveredMileage = Integer.parseInt(modelrs.getString("WCMILE"));
                    coveredYear = Long.parseLong(modelrs.getString("WCYEAR"));
                    countee++;

                }
                // The repair-date check only runs when a combo box is given. Its exception is
                // caught by the empty catch below, so the caller gets an empty model.
                if ((null != tsdTypeCombo) && (Utilities.isDateNewer(solddate, DateRepaired))) {
                    JOptionPane.showMessageDialog(null, "Invalid Repair Date");
                    throw new Exception("Invalid Repair Date");
                }
                // If the model code has no coverage rows, the method returns null. This is
                // different from the empty model returned on errors.
                if (countee == 0) {
                    JOptionPane.showMessageDialog(null, "Warranty Coverage of this model is not found, please call ACME for assistance.");
                    return null;
                }
                double accumulatedYear;
                accumulatedYear = Utilities.getDateMonthDifference(solddate, DateRepaired);

                if (tsdTypeCombo != null) {
                    boolean isCamp = isNeedOfSpecialFix(VINPrefix, SerialNumber);
                    Vector<String> comboBoxItems = new Vector<String>();
                    if (isCamp) {
                        comboBoxItems.add("X-Special Fix / Campaign");
                        List<MCampaignDetails> campaignDetails = getClaimableCampaignNumbers(VINPrefix, SerialNumber);
                        String[] possibilities = new String[campaignDetails.size()];
                        for (int xxz = 0; xxz < campaignDetails.size(); xxz++) {
                            possibilities[xxz] = campaignDetails.get(xxz).getCampaignNumber() + " - " + campaignDetails.get(xxz).getReleaseDate() + " - " + campaignDetails.get(xxz).getDescription2();
                        }
                        String s = (String) JOptionPane.showInputDialog(null,
                                "Please Select Campaign:",
                                "Campaign Detected!",
                                JOptionPane.INFORMATION_MESSAGE,
                                null, //don't use a custom Icon
                                possibilities,
                                "");
                        // Cancelling the campaign dialog records "SKIP" and falls back to the
                        // normal coverage rules.
                        if (s == null) {
                            campaignNumber = "SKIP";
                            // Going over either the covered years or the covered mileage allows
                            // only Goodwill. AcuMileage must be numeric, or the parse throws.
                            if ((accumulatedYear > coveredYear) || (Integer.parseInt(AcuMileage) > coveredMileage)) {
                                tsdTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"E-Goodwill"}));
                            } else {

                                // In this campaign-skipped branch, "X-Special Fix / Campaign" is
                                // already in the list, so it appears above the prompt item.
                                comboBoxItems.add("Select TSD Type: ");
                                ResultSet resultTSD = this.getWarrantyTSDtype();
                                while (resultTSD.next()) {
                                    // Q is skipped because the shipping-claim path sets it alone.
                                    // X is skipped because it is only offered through the campaign
                                    // branch. P is dropped above 6000 on the odometer. The same
                                    // filter is repeated in the else branch below, and the two
                                    // must stay in step.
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

                                DefaultComboBoxModel modelcmb = new DefaultComboBoxModel(comboBoxItems);
                                tsdTypeCombo.setModel(modelcmb);
                            }
                        } else {
                            // The selected text is cut at fixed offsets: an 8-character campaign
                            // number, then " - " at positions 8 to 10, then 11 characters of
                            // release date at 11 to 21. A shorter choice throws
                            // StringIndexOutOfBoundsException, which the silent catch turns into a
                            // model with no row.
                            campaignNumber = s.substring(0, 8);
                            campaignRelease = s.substring(11, 22);
                            // After a campaign is picked, the combo offers only the X entry.
                            DefaultComboBoxModel modelcmb = new DefaultComboBoxModel(comboBoxItems);
                            tsdTypeCombo.setModel(modelcmb);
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

                        DefaultComboBoxModel modelcmb = new DefaultComboBoxModel(comboBoxItems);
                        tsdTypeCombo.setModel(modelcmb);
                    }
                }
                model.addRow(new Object[]{
                    fullname,
                    modelcode,
                    modeldesc,
                    assembly, warrantycert, solddate, engineNumber, campaignNumber, campaignRelease});
                return model;
            } catch (SQLException e) {  //SHIPPING CLAIMS
                // SQLState HY109 is taken to mean the first query found no warranty-header row for
                // this VIN. In that case the unit is handled as a shipping claim, looked up only
                // in the item tables. Any other SQL error is logged, and the method returns the
                // model with no row.
                if (!e.getSQLState().toString().equals("HY109")) {
                    CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                } else {
                    try {

                        SQL = "select lmmfsn as VIN,lmitno as Item_no,mmitgr as model,     mmitds as description, mmitty as Assembly_Type, Lmmfit as     Warranty_CertNo, Mtbre2 as Transmission_No "
                                + "                     from mvxbdtaliv.miloma,mvxbdtaliv.mitmas , mvxbdtaliv.mittrazz where   lmitno=mmitno            and lmbano=mtbano and mtttyp='31'   And Lmmfsn=?";
                        ps = dbConnect.prepareStatement(SQL);
                        // This lookup trims the prefix and serial, while the other VIN lookups in
                        // this class pass them untrimmed.
                        ps.setString(1, VINPrefix.trim() + SerialNumber.trim());
                        stmt = ps;
                        rs = ps.executeQuery();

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

                        boolean isCamp = isNeedOfSpecialFix(VINPrefix, SerialNumber);
                        if (isCamp) {
                            // tsdTypeCombo is not null-checked here. A null combo throws, and the
                            // generic catch below returns the model without the shipping row. The
                            // two setModel calls further down swallow that error instead.
                            tsdTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"X-Special Fix / Campaign"}));
                            List<MCampaignDetails> campaignDetails = getClaimableCampaignNumbers(VINPrefix, SerialNumber);
                            String[] possibilities = new String[campaignDetails.size()];
                            for (int xxz = 0; xxz < campaignDetails.size(); xxz++) {
                                possibilities[xxz] = campaignDetails.get(xxz).getCampaignNumber() + " - " + campaignDetails.get(xxz).getReleaseDate() + " - " + campaignDetails.get(xxz).getDescription2();
                            }
                            String s = (String) JOptionPane.showInputDialog(null,
                                    "Please Select Campaign:",
                                    "Campaign Detected!",
                                    JOptionPane.INFORMATION_MESSAGE,
                                    null, //don't use a custom Icon
                                    possibilities,
                                    "");
                            if (s == null) {
                                campaignNumber = "SKIP";
                                try {
                                    tsdTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"Q-Shipping Claim Report"}));
                                } catch (Exception error) {

                                }
                            } else {
                                campaignNumber = s.substring(0, 8);
                                campaignRelease = s.substring(11, 22);
                            }
                        } else {
                            try {
                                tsdTypeCombo.setModel(new DefaultComboBoxModel(new String[]{"Q-Shipping Claim Report"}));
                            } catch (Exception error) {

                            }
                        }
                        // Shipping-claim rows have no customer or sold date, so fixed text fills
                        // those columns.
                        model.addRow(new Object[]{
                            "SHIPPING CLAIM",
                            modelcode,
                            modeldesc,
                            assembly, warrantycert, "N/A", engineNumber, campaignNumber, campaignRelease});
                        try {

                            SQL = "SELECT LMMFSN, UAPYNO as payer FROM mvxbint.invsmy  where lmmfsn = ? ";

                            ps = dbConnect.prepareStatement(SQL);
                            ps.setString(1, VINPrefix + SerialNumber);
                            stmt = ps;
                            rs = ps.executeQuery();
                            rs.next();

                            // Both IDs drop their first character and compare the next five, so
                            // each string needs at least 6 characters. A shorter value throws, and
                            // the catch below returns null.
                            String payer = rs.getString("PAYER").trim().substring(1, 6);
                            String currentID = AccessAS.userid.trim().substring(1, 6);

                            if (!payer.equals(currentID)) {
                                JOptionPane.showMessageDialog(null, "Only the Paying Dealer of this unit is authorized for claiming.\n\nPlease contact ACME for Assistance.", "You are not authorized to claim the Transaction Shipment for this unit", JOptionPane.INFORMATION_MESSAGE);
                                return null;
                            } else {

                                SQL = " SELECT t1.UAIVDT, t2.LMARLA, t1.LMMFSN, t1.UAPYNO FROM mvxbint.invsmy t1, mvxbdtaliv.miloma t2  WHERE     t1.LMMFSN= t2.LMMFSN   and t1.LMMFSN = ?     ";

                                ps = dbConnect.prepareStatement(SQL);
                                ps.setString(1, VINPrefix + SerialNumber);
                                stmt = ps;
                                rs = ps.executeQuery();
                                rs.next();

                                try {

                                    DateFormat df = new SimpleDateFormat("MMddyyyy");// month, day, year

                                    Date inv = df.parse(rs.getString("UAIVDT"));

                                    Date rel = df.parse(rs.getString("LMARLA"));

                                    // The model is returned only when the invoice date is on or
                                    // before the release date. Otherwise a message is shown and
                                    // the method returns null.
                                    if (inv.compareTo(rel) <= 0) {
                                        return model;
                                    } else {
                                        JOptionPane.showMessageDialog(null, "The unit was release before it was invoiced, Please Call ACME for Assistance.");
                                    }

                                } catch (Exception e1) {
                                    // A missing row or an unparsable date in either column ends
                                    // here with null.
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
                        // e is the outer exception, already known to be HY109, so any SQL failure
                        // in this path shows "No Result Found".
                        if (e.getSQLState().toString().equals("HY109")) {
                            JOptionPane.showMessageDialog(null, "No Result Found");
                        }
                        return model;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return model;
                    }
                }
            } catch (NullPointerException e) {
                CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                JOptionPane.showMessageDialog(null, "Can't fetch the Data! \nPlease Check the Connection.");
            } catch (ParseException e) {
                CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                JOptionPane.showMessageDialog(null, "Date Entered is invalid");
            } catch (Exception e) {
            }

        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
        } catch (NullPointerException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            JOptionPane.showMessageDialog(null, "Can't fetch the Data! \nPlease Check the Connection.");
        }
        return model;

    }

    /**
     * Returns the open ResultSet of all TSD types, or null on error. A null reaches the loops
     * above as NullPointerException.
     */
    public ResultSet getWarrantyTSDtype() {
        String SQL = "select * from mvxbwty.WTSDTY";
        try {
            stmt = dbConnect.createStatement();
            ResultSet rss = stmt.executeQuery(SQL);
            return rss;
        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            return null;
        }

    }

    /**
     * If no row matches, reading column 1 throws SQLException, and "TSD Type Unknown" is returned.
     */
    public String getWarrantyTSDtype(String TSDcode) {
        String SQL = "SELECT WSDESC FROM wtsdty WHERE WSTSTY = ?";
        try {
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, TSDcode);
            stmt = ps;
            ResultSet rss = ps.executeQuery();
            rss.next();
            return rss.getString(1);
        } catch (SQLException e) {
            return "TSD Type Unknown";
        }

    }

    /**
     * Returns null on SQL error, after logging it.
     */
    public ResultSet getWarrantyCoverage(String modelcode) {
        String SQL = "Select WCMILE, WCYEAR from WWTYCV where WCMOCD = ?";

        try {
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, modelcode);
            stmt = ps;
            ResultSet rrss = ps.executeQuery();

            return rrss;
        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
            return null;
        }
    }

    /**
     * Ordered newest repair first. On failure nothing new is assigned, so the shared rs field is
     * returned as it was.
     */
    private ResultSet getWarrantyClaimsList(String VINPrefix, String SerialNumber) {
        try {
            String SQL = "Select WHDLCD, WHCLNO,WHTSTY,WHMILE,WHVNPR,WHSENO, trim(gcstfnam) as fname, trim(gcstmi) as MI, trim(gcstlast) as LName , WHRPDT, NAME, BRANCH from mvxbwty.wclhdr,  gvdlib.gvdhead ,mvxbint.dlrdmt1105 where WHVNPR = ? and WHSENO = ? and trim(whvnpr)||trim(whseno) = gvehid and whdlcd=DLRCDE "
                    + "   order by WHRPDT desc";
            PreparedStatement ps = dbConnect.prepareStatement(SQL);
            ps.setString(1, VINPrefix);
            ps.setString(2, SerialNumber);
            stmt = ps;
            rs = ps.executeQuery();

        } catch (SQLException e) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
        } catch (NullPointerException e) {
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
            
            // With rights "6", dates come from the header's WHRGDT, aliased as WTRGDT. The row
            // loop then reads "WTRGDT" the same way in both cases.
            if(authorityRights.equals("6")){
             // The statement ends in "on", so each filter appended below becomes part of the join
             // condition and ends in "and". The date clause closes that chain, so it must stay
             // last.
             SQL = "Select WHCSNM,WHDLCD, WHCLNO,WHTSTY,WHMILE,WHVNPR,WHSENO, WTDECI, WTGRID, WHRGDT as WTRGDT from   mvxbwty.wclhdr   join  mvxbwty.wcltral01  on  ";
            }  else{
             SQL = "Select WHCSNM,WHDLCD, WHCLNO,WHTSTY,WHMILE,WHVNPR,WHSENO, WTDECI, WTGRID, WTRGDT  from mvxbwty.wclhdr  JOIN  mvxbwty.wcltral01   on  ";    
            }


            // Every filter adds its "?" and its value together. The values in params must stay in
            // the same order as the markers, with the two dates added last.
            if (!dealerCode.trim().isEmpty()) {
                SQL = SQL + " WHDLCD = ? and ";
                params.add(dealerCode);
            }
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
                // "N/A" matches a blank WHDFOR literally and binds no value. "ALL" skips the batch
                // filter entirely.
                if (Batch.trim().equals("N/A")) {
                    SQL = SQL + " WHDFOR  = ' ' and ";
                } else {
                    SQL = SQL + " WHDFOR  = ? and ";
                    params.add(Batch);
                }
            }
            if(authorityRights.equals("6")){
                SQL = SQL + " WHRGDT    >= ? and WHRGDT  <= ?   and whdlcd=wtdlcd and whclno=wtclno and row#=1  order by WHRGDT  , WHRGTM  asc ";
            } else{
                SQL = SQL + "WTRGDT    >= ? and WTRGDT   <= ?   and whdlcd=wtdlcd and whclno=wtclno and row#=1    order by WTRGDT  , WTRGTM  asc ";
            }
            params.add(DateStart);
            params.add(DateEnd);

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
                // Column 0 is Boolean so it renders as a checkbox, and it is the only editable
                // column.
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
            table.setModel(model);
            int count = 0;
            while (rs.next()) {
                String deci = rs.getString("WTDECI");
                String dept = rs.getString("WTGRID");
                // A null WTDECI or WTGRID throws NullPointerException here, which is not caught in
                // this method.
                if (deci.equals("APP") && dept.equals("DLR")) {
                    String fulName;
                    try {
                        // A null customer name is shown as "SHIPPING CLAIM", but only for Pending
                        // rows.
                        fulName = rs.getString("WHCSNM").trim();
                    } catch (NullPointerException m) {
                        fulName = "SHIPPING CLAIM";
                    }
                    model.addRow(new Object[]{true,
                        "Pending",
                        rs.getString("WHCLNO"),
                        fulName,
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
            if (count == 0) {
                JOptionPane.showMessageDialog(null, "No Claim Found!");
            }
        } catch (SQLException e) {
            // SQLState 22023 is reported to the user. All other SQL errors propagate to the
            // caller.
            if (e.getSQLState().toString().equals("22023")) {
                JOptionPane.showMessageDialog(null, "Dealer Code or Claim Number is invalid!");
            } else {
                throw e;
            }
        } catch (HeadlessException e) {
            throw e;
        }
    }

    public ResultSet getWarrantyClaimsList(String DealerCode, String VINPrefix, String SerialNumber) throws SQLException {
        notifyVinCampaigns(VINPrefix, SerialNumber);
        // An empty dealer code or "all" in any letter case searches every dealer. A null
        // DealerCode throws.
        if (DealerCode.trim().isEmpty() || DealerCode.toLowerCase().equals("all")) {
            return getWarrantyClaimsList(VINPrefix, SerialNumber);
        } else {
            try {
                String SQL = "Select WHDLCD, WHCLNO,WHTSTY,WHMILE,WHVNPR,WHSENO, trim(gcstfnam) as fname, trim(gcstmi) as MI, trim(gcstlast) as LName , WHRPDT, NAME, BRANCH from mvxbwty.wclhdr,  gvdlib.gvdhead ,mvxbint.dlrdmt1105 where WHVNPR = ? and WHSENO = ?  and  whdlcd= ? and trim(whvnpr)||trim(whseno) = gvehid and whdlcd=DLRCDE  order by WHRPDT desc";
                PreparedStatement ps = dbConnect.prepareStatement(SQL);
                ps.setString(1, VINPrefix);
                ps.setString(2, SerialNumber);
                ps.setString(3, DealerCode);
                stmt = ps;
                rs = ps.executeQuery();

            } catch (SQLException e) {
                // The exception is discarded here, so the caller gets the shared rs field
                // unchanged.
                e.getMessage();
            } catch (NullPointerException e) {
                JOptionPane.showMessageDialog(null, "Can't fetch the Data! \nPlease Check the Connection.");
            }
            return rs;

        }

    }

}
