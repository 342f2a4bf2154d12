/*
 * Reads shipment lines staged in the mps4lib.CMCSHPD table, sorts them by whether each part passes
 * the item-master and order key checks, totals them, and writes an accepted invoice into header
 * and line tables. loadFromCsv fills the staging table. run must then be called to rebuild the
 * lists and the airFreight summary. isExisted and saveData read that state, so both depend on run
 * having set airFreight. exportToExcel passes the lists from the last run to ShippingExportExcel.
 */
package ph.lannovel.parts;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.write.WriteException;

import ph.lannovel.lang.MCSVLoader;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.pojo.MAirFreight;
import ph.lannovel.lang.pojo.MShippingDetails;
import ph.lannovel.util.Utilities;

public class Shipping extends MObject {

  private List<MShippingDetails> shippingDetails;
  private List<MShippingDetails> superSessionList;
  private List<MShippingDetails> noMitmas;
  private List<MShippingDetails> notOrdered;
  /**
   * Summary of the last successful run, with the derived original invoice number, the invoice
   * number and the item, quantity and FOB totals held as strings; null until run succeeds.
   */
  private MAirFreight airFreight;

  /**
   * Reset at the start of run and cleared by any row that fails the item-master check, so it
   * describes the whole batch; saveData inserts nothing unless it is true and hasNotOrdered is
   * false.
   */
  private boolean allInMitmas;
  private boolean hasNotOrdered;

  public boolean isHasNotOrdered() {
    return hasNotOrdered;
  }

  public final static int CHINA = 1;
  public final static int THAILAND = 2;
  /**
   * Freight letter of the last row that passed the item-master check: A and E become 'A', S and V
   * become 'S', and any other letter stays as read. saveData stores it as SIFRET.
   */
  private char freightType;

  private JFileChooser selectFile;

  /**
   * Returns true once every staged row is read and the summary is built. An SQLException is logged
   * and gives false, which can leave the lists partly filled. The THAILAND query selects only the
   * columns read below.
   */
  public boolean run(int country) {
    try {
      ResultSet rs = null;

      switch (country) {
        case CHINA:
          rs = executeSQL("select * from mps4lib.CMCSHPD");
          break;
        case THAILAND:
          rs = executeSQL("select sidivn, mmitno, iayre1, sicase, siitem, mmitds, siqty, sifob from mps4lib.CMCSHPD");
          break;
      }

      BigDecimal totalFob = BigDecimal.ZERO;
      int totalItems = 0;
      int totalQuantity = 0;
      String ftype = "";
      String invoiceNumber = "";
      if (null == shippingDetails) {
        shippingDetails = new ArrayList<>();
      }
      if (null == superSessionList) {
        superSessionList = new ArrayList<>();
      }
      if (null == noMitmas) {
        noMitmas = new ArrayList<>();
      }
      if (null == notOrdered) {
        notOrdered = new ArrayList<>();
      }

      // The same list objects are cleared rather than replaced, so a second run never adds to the
      // rows of the first.
      noMitmas.clear();
      shippingDetails.clear();
      superSessionList.clear();
      notOrdered.clear();

      Parts parts = new Parts();
      parts.setAS400System(this.getAS400System());

      String partNumber = "";
      String newPartNo = "";
      String reference = "";
      String ordernum = "";

      allInMitmas = true;
      hasNotOrdered = false;

      while (rs.next()) {
        invoiceNumber = rs.getString("sidivn").trim();

        partNumber = rs.getString("mmitno").trim();
        newPartNo = "";
        // A row whose part fails this check goes to noMitmas with its raw reference; only rows
        // that pass are checked against the order lines.
        if (validateKey(partNumber, 15, "MVXBINT", "MITMASL01", "MMITNO")) {
          ftype = rs.getString("iayre1").trim();

          // The last character of the raw reference is the freight letter, so a value ending in S
          // leaves ftype as "Sea Freight".
          reference = ftype.replace("-", "");
          freightType = ftype.charAt(ftype.length() - 1);
          ftype = ftype.substring(ftype.length() - 1, ftype.length());

          ftype = getFreightTypeString(ftype);

          // Example: reference ABCDE123456S gives substring(5,7) = "12" plus the last five
          // characters "3456S", so ordernum is 123456S. For A or E only the last five are kept,
          // with two leading spaces. Any other letter leaves ordernum as the previous row set it.
          switch (freightType) {
            case 'A':
            case 'E':
              ordernum = "  " + reference.substring(reference.length() - 5, reference.length());
              freightType = 'A';
              break;
            case 'S':
            case 'V':
              ordernum = reference.substring(5, 7)
                      + reference.substring(reference.length() - 5, reference.length());
              freightType = 'S';
              break;
          }

          // A pair that fails this check still reaches shippingDetails below, but the row is also
          // copied into notOrdered with the derived order number in the reference slot.
          if (!validateKey(new String[]{ordernum, partNumber}, "MVXBINT", "MPLINE22",
                  new String[]{"IBPUNO", "IBITNO"})) {

            hasNotOrdered = true;

            // newPartNo is cleared when no alternate exists, so a notOrdered row never shows an
            // earlier row's alternate.
            if (validateKey(partNumber, "MVXBDTALIV",
                    "MITALT69", "MAITNO")) {
              newPartNo = parts.getAlternatePart(partNumber);
            } else {
              newPartNo = "";
            }
            notOrdered.add(new MShippingDetails(
                    invoiceNumber,
                    rs.getString("sicase").trim(),
                    ordernum,
                    rs.getString("siitem").trim(),
                    partNumber.trim(),
                    rs.getString("mmitds").trim(),
                    rs.getString("siqty").trim(),
                    rs.getString("sifob").trim(),
                    newPartNo.trim()));
          }

        } else {
          allInMitmas = false;
          noMitmas.add(new MShippingDetails(
                  invoiceNumber,
                  rs.getString("sicase").trim(),
                  rs.getString("iayre1").trim(),
                  rs.getString("siitem").trim(),
                  partNumber.trim(),
                  rs.getString("mmitds").trim(),
                  rs.getString("siqty").trim(),
                  rs.getString("sifob").trim(),
                  newPartNo.trim()));
        }
        // Every row, whatever the checks found, is added here and counted. Example: rows with
        // siqty 3 and 5 and sifob 1.50 and 2.25 give totalQuantity 8, totalFob 3.75 and totalItems
        // 2.
        shippingDetails.add(new MShippingDetails(
                invoiceNumber,
                rs.getString("sicase").trim(),
                rs.getString("iayre1").trim(),
                rs.getString("siitem").trim(),
                partNumber.trim(),
                rs.getString("mmitds").trim(),
                rs.getString("siqty").trim(),
                rs.getString("sifob").trim(),
                newPartNo.trim()));
        totalQuantity += Integer.parseInt(rs.getString("siqty").trim());
        totalFob = totalFob.add(new BigDecimal(rs.getString("sifob").trim()));
        totalItems++;
      }

      // Uses the last row's invoice number: SJ1234 becomes SJIB-1234, and any other prefix gives
      // an empty string.
      String orivno = "";
      if (invoiceNumber.startsWith("SJ")) {
        String half = invoiceNumber.substring(2, invoiceNumber.length());
        orivno = "SJIB-" + half;
      }

      // ftype is the display name from the last row that passed the item-master check, or empty if
      // none did.
      airFreight = new MAirFreight("", ftype.trim(),
              orivno.trim(),
              invoiceNumber.trim(),
              totalItems + "",
              totalQuantity + "",
              totalFob + "");

      rs.close();

      return true;

    } catch (SQLTimeoutException ex) {
      Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
    } catch (SQLException ex) {
      Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
    }
    return false;
  }

  public List<MShippingDetails> getShippingList() {
    return shippingDetails;
  }

  public MAirFreight getSummary() {
    return this.airFreight;
  }

  /**
   * Reads only the first staged row, so it can run before run. The upload date is looked up only
   * when either key check finds the invoice. If the table is empty, getString throws, and the
   * method logs the error and returns null.
   */
  public MAirFreight getPreSummary() {
    try {
      ResultSet rss = executeSQL("  select sidivn "
              + ", iayre1 "
              + "from mps4lib.CMCSHPD");
      rss.next();
      boolean ret = validateKey(rss.getString(1), 11, "MVXBINT", "PSUPIVHl01", "SIINVN", false);

      String dateUploaded = "";
      if (ret) {
        dateUploaded = getDateUploaded(rss.getString(1));

      }

      ret = validateKey(rss.getString(1), 11, "MVXBINT", "MSHEAD01", "SIINVN", false);

      if (ret) {
        dateUploaded = getDateUploaded(rss.getString(1));
      }

      String ftype = rss.getString("iayre1").trim();
      ftype = ftype.substring(ftype.length() - 1, ftype.length());
      ftype = getFreightTypeString(ftype);

      MAirFreight preSummary = new MAirFreight(dateUploaded,
              ftype,
              "",
              rss.getString(1),
              "",
              "",
              "");
      rss.close();

      return preSummary;

    } catch (SQLTimeoutException ex) {
      Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
    } catch (SQLException ex) {
      Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
    }
    return null;
  }

  /**
   * Needs airFreight from run. The invoice exists if either key check finds it. getDateUploaded is
   * then called only so that it copies the stored date into the summary, and any error there is
   * just logged.
   */
  public boolean isExisted() {
    boolean ret = validateKey(airFreight.getInvoiceNumber().trim(), 11, "MVXBINT", "PSUPIVHl01", "SIINVN", false);
    boolean ret2 = validateKey(airFreight.getInvoiceNumber().trim(), 11, "MVXBINT", "MSHEAD01", "SIINVN", false);

    boolean rett = ret || ret2;

    if (rett) {
      try {
        this.getDateUploaded(airFreight.getInvoiceNumber());
      } catch (SQLTimeoutException ex) {
        Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
      } catch (SQLException ex) {
        Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
      }
    }

    return rett;
  }

  /**
   * The three inserts share one commit group and are rolled back together on an SQL failure. Their
   * order matters, because the last insert reads the MPS4LIB.msline rows the second one has just
   * written. Each refusal or failure returns false.
   */
  public boolean saveData() {
    if (isExisted()) {
      JOptionPane.showMessageDialog(null, "Invoice Number already Exist!");
    } else if (!hasNotOrdered) {
      if (allInMitmas) {
        try {
          DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
          Calendar cal = Calendar.getInstance();

          startCommitGroup();

          try (PreparedStatement ps = getConnection().prepareStatement(
                  "insert into MPS4LIB.mshead  (SIINVO, "
                  + "SIINVN, "
                  + "SIFRET, "
                  + "SITQTY, "
                  + "SITITM , "
                  + "SIDATR, "
                  + "SIRGDT , "
                  + "  SIRGTM  , "
                  + "    SILMDT , "
                  + " SICHID)values (?, ?, ?, ?, ? , ?, current_date, "
                  + "current_time, current_date, user)")) {
            ps.setString(1, airFreight.getInvoiceOriginalNumber());
            ps.setString(2, airFreight.getInvoiceNumber());
            ps.setString(3, String.valueOf(freightType));
            ps.setString(4, airFreight.getTotalQuantity());
            ps.setString(5, airFreight.getTotalItems());
            // SIDATR gets the local date as an eight-digit yyyyMMdd string, while the registration
            // columns take the database's current_date and current_time.
            ps.setString(6, dateFormat.format(cal.getTime()).toString());
            ps.executeUpdate();
          }
          // Copies every staged row under the summary's invoice number. The order column joins
          // characters 6 to 8, 10 to 11 and 13 to 15 of Iayre1, and the item gets a 0 appended.
          try (PreparedStatement ps = getConnection().prepareStatement(
                  "Insert into MPS4LIB.msline(SidIvn,SiOrdr,"
                  + "SiCase,SiItem,   "
                  + "Sippno,Siqty)"
                  + "                                         "
                  + "Select "
                  + "?"
                  + " ,"
                  + "                                                "
                  + "   Substr(Iayre1,6,3)||Substr(Iayre1,10,2)||Substr(Iayre1,13,3), "
                  + //3,2,3
                  "    Sicase,Siitem||0,Mmitno,Siqty                   "
                  + "From MPS4LIB.CMCSHPD")) {
            ps.setString(1, airFreight.getInvoiceNumber().trim());
            ps.executeUpdate();
          }

          // Quantities are summed per group. SiLot and SiFoB are grouped on but not selected, so
          // rows that differ only in those fields stay separate.
          try (PreparedStatement ps = getConnection().prepareStatement(
                  " Insert into MVXBDTALIV.msline(SidIvn,SiOrdr,"
                  + "SiCase,SiItem,   "
                  + "SipPNo,SiQty)"
                  + "                                              "
                  + "Select SidIvn,SiOrdr,SiCase,SiItem,SipPNo, "
                  + "                    Sum(SiQty) from MPS4LIB.msline  "
                  + "                          Where SidIvn=?"
                  + "            "
                  + " Group by SidIvn,SiOrdr,SiLot,SiCase,SiItem,                "
                  + " SipPNo,SiFoB   ")) {
            ps.setString(1, airFreight.getInvoiceNumber().trim());
            ps.executeUpdate();
          }

          boolean committed = commitChanges();
          JOptionPane.showMessageDialog(null, "Save successful!");
          return committed;
        } catch (SQLTimeoutException ex) {
          Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
          rollBackChanges();
        } catch (SQLException ex) {
          Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
          rollBackChanges();
        }
      } else {
        JOptionPane.showMessageDialog(null, "Some Parts are not in Item master");
      }
    } else {
      JOptionPane.showMessageDialog(null, "Has Items that is not Ordered!");
    }

    return false;
  }

  public List<MShippingDetails> getSuperSessionList() {
    return superSessionList;
  }

  public List<MShippingDetails> getNoMitmas() {
    return noMitmas;
  }

  /**
   * Imports the chosen CSV into the staging table that run reads. Any failure is reported as an
   * invalid format and logged. Cancelling the dialog does nothing.
   */
  public void loadFromCsv() {
    if (null == selectFile) {
      selectFile = new JFileChooser();
    }
    selectFile.setFileFilter(new FileNameExtensionFilter("Comma Delimited CSV (*.csv)", "csv"));

    if (selectFile.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {

      MCSVLoader loader = new MCSVLoader(this.getConnection());
      try {
        loader.loadCSV(selectFile.getSelectedFile().getAbsolutePath(), "mps4lib.cmcshpd", true);
        JOptionPane.showMessageDialog(null, "Import Complete! Proceed on Saving!");
      } catch (Exception ex) {
        JOptionPane.showMessageDialog(null, "Failed to import CSV File. \nInvalid Format");
        Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
      }

    }

  }

  /**
   * Converts the invoice's SIDATR from mshead01, and also stores it in the summary when one
   * exists. An invoice with no mshead01 row gives an empty date.
   */
  private String getDateUploaded(String invoiceNumber)
          throws SQLException {
    String dateUploaded = "";
    try (PreparedStatement ps = getConnection().prepareStatement("select SIDATR "
            + " from mvxbint.mshead01 "
            + "                  Where siinvn=?")) {
      ps.setString(1, invoiceNumber);
      ResultSet rss = ps.executeQuery();
      if (rss.next()) {
        dateUploaded = Utilities.japanTimeASToStandart(rss.getString(1));
      }
    }

    // Updating the summary here is why isExisted can ignore the returned date.
    if (null != airFreight) {
      airFreight.setDateUploaded(dateUploaded);
    }

    return dateUploaded;

  }

  /**
   * Any other input comes back unchanged, so "X" stays "X".
   */
  private String getFreightTypeString(String ftype) {
    switch (ftype) {
      case "V":
      case "S":
        ftype = "Sea Freight";
        break;
      case "A":
      case "E":
        ftype = "Air Freight";
        break;
    }
    return ftype;
  }

  public List<MShippingDetails> getNotOrdered() {
    return notOrdered;
  }

  public void exportToExcel() {
    try {
      new ShippingExportExcel(shippingDetails, notOrdered, superSessionList, noMitmas).export();
    } catch (IOException ex) {
      Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
    } catch (WriteException ex) {
      Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
    }
  }
}
