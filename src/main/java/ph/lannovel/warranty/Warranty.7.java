package ph.lannovel.warranty;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import ph.lannovel.lang.MCSVLoader;
import ph.lannovel.lang.MNotification;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.lang.logger.CErrorLogger;
import ph.lannovel.lang.pojo.MClaim;
import ph.lannovel.parts.Parts;
import ph.lannovel.util.Utilities;
import ph.lannovel.warranty.lang.MWGString;
import ph.lannovel.warranty.lang.MWSString;
import ph.lannovel.warranty.lang.pojo.MWCampaignBasket;
import ph.lannovel.warranty.lang.pojo.MWClaimSummary;
import ph.lannovel.warranty.lang.pojo.MWLaborDetails;
import ph.lannovel.warranty.lang.pojo.MWTopDefects;
import ph.lannovel.warranty.lang.pojo.NWCampaignBasket;

public class Warranty extends MObject {

    private String startDate, endDate;

    JFileChooser selectFile;

    public MWClaimSummary getClaimSummary(String dealerCode, String startDate, String endDate) {
        try {
            String godealer = " ";
            if (!dealerCode.equals("ALL")) {
                godealer = " and WTDLCD=" + dealerCode + " ";
            }
            try (ResultSet sas = executeSQL("select count(case WTDECI when 'APP' then case WTGRID when 'DLR' then 1 else null end else null end) as pending, "
                    + " count(case WTDECI when 'CUE' then 1 else null end) as cue, "
                    + "  count(case WTDECI when 'APP' then case WTGRID when 'TSG' then 1 else null end else null end) as apptsg, "
                    + "count(case WTDECI when 'APP' then case WTGRID when 'WSG' then 1 else null end else null end) as approved, "
                    + " count(case WTDECI when 'DIS' then 1 else null end) as disapproved "
                    + " from mvxbwty.wcltral01 where row#=1 " + godealer + " "
                    + " and WTRGDT between " + startDate + " and " + endDate + "")) {
                List<MWClaimSummary> csumm;
                MRSMapper<MWClaimSummary> mapper = new MRSMapper<>();
                csumm = mapper.mapRersultSetToObject(sas, MWClaimSummary.class);

                return csumm.get(0);
            }
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return null;
    }

    public int getClaimCount(String dealerCode, MWSString decision, MWGString group, String startDate, String endDate) {
        try {
            String godealer = " ";
            if (!dealerCode.equals("ALL")) {
                godealer = " and WTDLCD=" + dealerCode + " ";
            }
            int ret;
            try (ResultSet xxs = executeSQL("select count(WTCLNO) from mvxbwty.wcltral01 where row#=1 " + godealer + " "
                    + "and WTDECI='" + decision.getString() + "' and WTGRID='" + group.getString() + "' "
                    + "and WTRGDT between " + startDate + " and " + endDate + "")) {
                xxs.next();
                ret = xxs.getInt(1);
            }
            return ret;
        } catch (SQLTimeoutException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        } catch (SQLException ex) {
            CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
        }
        return 0;
    }
    
    public int getClaimCount(String dealerCode, MWSString decision, MWGString group, int frequency) {
        getDate(frequency);
        int ret = getClaimCount(dealerCode,decision,group, getStartDate(),getEndDate());
        return ret;
    }

    public List<MWTopDefects> getTopDefects(String dealerCode, int frequency) {
        try {
            getDate(frequency);
            PreparedStatement ps = dbConnect.prepareStatement("SELECT WHDLCD,WHPOCD , WRDESC ,count(whpocd) as count FROM        mvxbwty.wclhdr , mvxbwty.WFLART , mvxbwty.wcltra "
                    + "WHERE whpocd =   wrpocd and whdlcd=wtdlcd and whclno=wtclno and WTDECI='APP' and   WTGRID='WSG' "
                    + "and whdlcd = ? and WTRGDT between " + startDate + " and " + endDate + "    "
                    + "GROUP BY whdlcd,whpocd , WRDESC ORDER BY "
                    + "count(whpocd) desc                                                ");
            ps.setString(1, dealerCode);
            stmt = ps;
            ResultSet tempRS = ps.executeQuery();
            MRSMapper<MWTopDefects> mapper = new MRSMapper<>();
            List<MWTopDefects> tList = mapper.mapRersultSetToObject(tempRS, MWTopDefects.class);
            return tList;
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList<>();
    }

    private void getDate(int selection) {
        switch (selection) {
            case 1:
                setStartDate("CURRENT_DATE - (DAY(CURRENT_DATE)-1) DAYS");
                setEndDate("CURRENT_DATE- (DAY (CURRENT_DATE)) DAYS + 1 MONTH ");
                break;
            case 2:
                setStartDate("CURRENT_DATE - (DAY(CURRENT_DATE)-1) DAYS - 1 MONTH");
                setEndDate("CURRENT_DATE - DAY(CURRENT_DATE) DAYS");
                break;
            case 3:
                setStartDate("'01/'||'01/'||YEAR(CURRENT_DATE)");
                setEndDate("'12/'||'31/'||YEAR (CURRENT_DATE)");
                break;
            case 4:
                setStartDate("'01/'||'01/'||(YEAR(CURRENT_DATE)-1)");
                setEndDate("'12/'||'31/'||(YEAR (CURRENT_DATE)-1)");
                break;
            case 5:
                setStartDate("'04/'||'01/'||YEAR(CURRENT_DATE)");
                setEndDate("'06/'||'30/'||YEAR(CURRENT_DATE)");
                break;
            case 6:
                setStartDate("'07/'||'01/'||YEAR(CURRENT_DATE)");
                setEndDate("'09/'||'30/'||YEAR(CURRENT_DATE)");
                break;
            case 7:
                setStartDate("'10/'||'01/'||YEAR(CURRENT_DATE)");
                setEndDate("'12/'||'31/'||YEAR(CURRENT_DATE)");
                break;
            case 8:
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

    public List<NWCampaignBasket> browseCampaignBasket() {
        if (null == selectFile) {
            selectFile = new JFileChooser();
        }
        selectFile.setFileFilter(new FileNameExtensionFilter("Comma Delimited CSV (*.csv)", "csv"));
        if (selectFile.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            MCSVLoader loader = new MCSVLoader(getConnection());
            try {
                loader.loadCSV(selectFile.getSelectedFile().getAbsolutePath(), "mvxbwty.wcmdtl", true);
                ResultSet trs = executeSQL("SELECT WVCMNO as campnumber , WVVNPR as vinpr, WVSENO as seno FROM   mvxbwty.wcmdtl ");
                List<NWCampaignBasket> tlist = new ArrayList<>();
                MRSMapper<NWCampaignBasket> mapper = new MRSMapper<>();
                
                tlist = mapper.mapRersultSetToObject(trs, NWCampaignBasket.class);
                MNotification.show("CSV has " + tlist.size() + " VINs");
                JOptionPane.showMessageDialog(null, "CSV Import Complete!!");
                return tlist;
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Failed to import CSV File. \nInvalid Format");
                CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), ex);
            }
        }
        return new ArrayList<>();
    }

    public void saveCampaignBasket(final MWCampaignBasket basketDetails, final
            List<MWLaborDetails> laborDetails) {
        try {
            startCommitGroup();
            // Copies the imported VINs into the campaign VIN table, with 0 for dealer and year and '' for claim and sequence
            executeSQLUpdate("insert into mvxbwty.wcmvin (WXCMNO, WXVINO, WXDLCD, WXCLNO, WXUSID, WXCCYR, WXSQNO )                                                                                                                            SELECT WVCMNO,(WVVNPR||WVSENO) as vin ,                              0                                     ,                             ''                                    ,                             user                                  ,                             0                                     ,                             ''                                                                FROM mvxbwty.wcmdtl                                                 ");
            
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
                HashMap<String, String> s = parts.getPrice(itemNO);
                String pDesc = s.get("Description");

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

}
