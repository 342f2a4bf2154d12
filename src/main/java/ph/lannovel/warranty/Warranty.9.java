package ph.lannovel.warranty;

import java.awt.Color;
import java.awt.Desktop;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import ph.lannovel.lang.MFunction;
import ph.lannovel.lang.MNotification;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.warranty.lang.pojo.MWSettings;

public class Warranty extends MObject {


    /**
     * Compares the running version with the 'version' row of wsettings. On a mismatch it offers a
     * download. Either way, it records the version for the dealer row matching the current
     * database user.
     */
    public void checkVersion(String version) {
        try {
            MRSMapper<MWSettings> mapper = new MRSMapper<>();
            // If wsettings has no 'version' row, get(0) throws. The final catch logs this, so no
            // notification is shown and nothing is recorded.
            List<MWSettings> outl = mapper.mapRersultSetToObject(executeSQL("Select * from mvxbwty.wsettings where key='version'"), MWSettings.class);
            MWSettings set = outl.get(0);
            // Both sides are trimmed and compared without case, so "1.2 " and "1.2" count as equal
            // and no update is offered.
            if (!set.getValue().trim().equalsIgnoreCase(version.trim())) {
                MNotification.show("Update Available! Click to Download"+set.getValue().trim(), WORD_BLUE, new MFunction() {
                    @Override
                    public void mfunction() {
                        try {
                            // A failure to open the browser is only logged, so the notification
                            // simply does nothing.
                            Desktop.getDesktop().browse(new URL("http://bit.ly/WarrantyUpdate").toURI());
                        } catch (MalformedURLException ex) {
                            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException | URISyntaxException ex) {
                            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                        }

                    }
                });
                // The update runs only when the count is "0", so the row is rewritten just once
                // per new version.
                executeSQL("Select count(*) from mvxbwty.wdlvsn where DEALERNAME=user and VERSION='" + version.replace("'", "''") + "'");
                rs.next();
                if (rs.getString(1).equals("0")) {
                    executeSQLUpdate("update mvxbwty.wdlvsn set VERSION='" + version.trim().replace("'", "''") + "', WVRGDT=current_date, WVRGTM=current_time, WVUSID=user where DEALERNAME=user");
                }
            }else{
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
     * Returns claim header fields under fixed keys. On SQLException it returns an empty map, so
     * callers must handle missing keys.
     */
    public HashMap<String, Object> getWarrantyClaimBasicInfo(String dealercode, String claimNo) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Single quotes in the inputs are doubled so each value stays inside its SQL string
            // literal. A null input becomes the text "null" through String.valueOf.
            String SQL = "Select  WHCSNM, WHDLCD, WHCLNO, WHTSTY, WHRONO,   char(whrpdt,USA)  as WHRPDT1 , WHMILE, WHREFL, WHVNPR, WHSENO, WHWTCE, WHPOCD, " +
                    "WHFCDA, WHFCDB, WHFCDC,  WHPLNO, WHDFOR, WDDFNO, WHACTN, WHRSLT, WHCRCT, WHRGDT , trim(gcstfnam) as fname, trim(gcstmi) as MI, trim(gcstlast) as LName , whflcm , WHPRMN,WHPRYR" +
                    " from    mvxbwty.WCLHDR left join gvdlib.gvdhead on  trim(whvnpr)||trim(whseno) = gvehid where WHDLCD='" + String.valueOf(dealercode).replace("'", "''") + "' and WHCLNO='" + String.valueOf(claimNo).replace("'", "''") + "'  ";
            ResultSet rrrs = executeSQL(SQL);
            rrrs.next();
            map.put("LFULLNAME", rrrs.getString("WHCSNM").trim());
            map.put("DEALERCODE", rrrs.getString("WHDLCD").trim());
            // The dealer name is looked up from the passed code, not from the fetched row.
            map.put("DEALERNAME", getDealerNameFromCode(dealercode));
            map.put("CLAIMNUMBER", rrrs.getString("WHCLNO").trim());
            map.put("TSDTYPE", rrrs.getString("WHTSTY").trim());
            map.put("RONUMBER", rrrs.getString("WHRONO").trim());
            map.put("REPAIRDATE", rrrs.getString("WHRPDT1").trim());
            map.put("MILEAGE", rrrs.getString("WHMILE").trim());
            map.put("REFILE", rrrs.getString("WHREFL").trim());
            map.put("VINPREFIX", rrrs.getString("WHVNPR").trim());
            map.put("SERIALNUMBER", rrrs.getString("WHSENO").trim());
            map.put("WARRANTYCERTIFICATE", rrrs.getString("WHWTCE").trim());
            map.put("POSITIONCODE", rrrs.getString("WHPOCD").trim());
            map.put("FAILCODEA", rrrs.getString("WHFCDA").trim());
            map.put("FAILCODEB", rrrs.getString("WHFCDB").trim());
            map.put("FAILCODEC", rrrs.getString("WHFCDC").trim());
            map.put("BATCH", rrrs.getString("WHDFOR").trim());
            map.put("PLATENUMBER", rrrs.getString("WHPLNO").trim());
            map.put("DEFECTNUMBER", rrrs.getString("WDDFNO").trim());
            map.put("ACTION", rrrs.getString("WHACTN").trim());
            map.put("RESULT", rrrs.getString("WHRSLT").trim());
            map.put("PROCESSMONTH", rrrs.getString("WHPRMN").trim());
            map.put("PROCESSYEAR", rrrs.getString("WHPRYR").trim());
            map.put("LATE", rrrs.getString("WHCRCT").trim());
            map.put("SKIPCAMPAIGN", rrrs.getString("WHFLCM").trim());
            // The name parts come from the left-joined customer table. They are null when no
            // vehicle record matched.
            String fulName = null;
            try {
                fulName = rrrs.getString("fname") + " " + rrrs.getString("mi") + " " + rrrs.getString("lname");
                // no customer record joined: treated as a shipping claim
                if (rrrs.getString("fname") == null) {
                    fulName = "SHIPPING CLAIM";
                }
            } catch (NullPointerException ex) {
                fulName = "SHIPPING CLAIM";
            }
            map.put("CUSTOMERNAME", fulName);
            return map;
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
            return new HashMap<>();
        }
    }


    /**
     * Returns the campaign number of the first matching row, or "" on SQLException.
     */
    public String getClaimCampaignNumber(String dealerCode, String claimNumber) {
        try {

            ResultSet xxz = executeSQL("select WXCMNO from mvxbwty.wcmvin where wxdlcd='" + String.valueOf(dealerCode).replace("'", "''") + "' and wxclno='" + String.valueOf(claimNumber).replace("'", "''") + "'");
            xxz.next();
            String cmno = xxz.getString("WXCMNO");
            return cmno;
        } catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
            return "";
        }
    }

    /**
     * Clears whflcm on every claim header for this vehicle that carries the given campaign number.
     * If no row matches, nothing changes.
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

    /**
     * Colour of the update notification.
     */
    public static final Color WORD_BLUE = new Color(102,102,204);
}
