/*
 * Builds and prints a claim transmittal listing. printMe queries the warranty database for each
 * selected claim and flattens it into one MTransmittalHolder row per part or non-part detail, or a
 * single "NA" row when the claim has none, then opens the print dialog. The printing system then
 * calls print once per page. print splits the rows into 57-row pages, draws a header on every page
 * and a sign-off block on the last. The rows, dealer code and name, period dates and Warranty
 * reference are shared fields, so printMe must fill them before print runs.
 */
package ph.lannovel.warranty;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import ph.lannovel.lang.pojo.MClaim;
import ph.lannovel.lang.pojo.MTransmittalHolder;
import ph.lannovel.lang.pojo.MVehicleInfo;
import ph.lannovel.parts.Parts;
import ph.lannovel.util.Utilities;

public class TransmittalPrint implements Printable {

  /**
   * Exclusive end index of every page except the last; computed on the first print call and reused
   * for the later pages.
   */
  int[] pageBreaks;
  ArrayList<MClaim> claims;
  String startDate;
  String endDate;

  @Override
  public int print(Graphics g, PageFormat pf, int pageIndex)
      throws PrinterException {
    Font font = new Font("Dialog", Font.PLAIN, 8);
    FontMetrics metrics = g.getFontMetrics(font);
    int lineHeight = metrics.getHeight();
    // Columns sit at multiples of this fixed 5-point step rather than measured text widths, so
    // column n starts n*5 points from the left edge.
    int charWidth = 5;

    if (pageBreaks == null) {
      int linesPerPage = 57;
      // One break per full 57 rows before the last page: 120 rows give (119)/57 = 2 breaks at 57
      // and 114, so pages 0 to 2; exactly 57 rows give no breaks and a single page.
      int numBreaks = (allClaims.size() - 1) / linesPerPage;
      pageBreaks = new int[numBreaks];
      for (int b = 0; b < numBreaks; b++) {
        pageBreaks[b] = (b + 1) * linesPerPage;
      }
    }
    // The last valid page index equals the break count, so any index beyond it ends the job.
    if (pageIndex > pageBreaks.length) {
      return NO_SUCH_PAGE;
    }
    /*
     * User (0,0) is typically outside the imageable area, so we must translate
     * by the X and Y values in the PageFormat to avoid clipping.
     */
    Graphics2D g2d = (Graphics2D) g;
    g2d.translate(pf.getImageableX(), pf.getImageableY());

    /* Now we perform our rendering */

    g.setFont(new Font("Dialog", Font.PLAIN, 8));
    // Print the Header
    int y = 0;
    y += lineHeight;
    g.drawString("Quality Report/Warranty Service Claim Transmittal", charWidth, y);
    y += lineHeight;
    g.drawString("Sender: " + dealerCode + " " + dealerName, charWidth, y);
    y += lineHeight;
    g.drawString("For the Period of " + startDate + " to " + endDate, charWidth, y);
    y += lineHeight;
    y += lineHeight;
    g.drawString("       Claim"
        + "                                                  Model      Sold         Repair               Position                                                                                   Part", charWidth, y);
    y += lineHeight;
    g.drawString("#     Number       VIN                                  Code       Date        Date       M         Code     Part Number               Part Name                               Tag       PS", charWidth, y);
    y += lineHeight;
    g.drawString("------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------", charWidth, y);

    // Page 0 starts at row 0 and the last page runs to the end of the list; with breaks [57, 114],
    // page 1 covers rows 57 to 113.
    int start = (pageIndex == 0) ? 0 : pageBreaks[pageIndex - 1];
    int end = (pageIndex == pageBreaks.length)
        ? allClaims.size() : pageBreaks[pageIndex];
    for (int line = start; line < end; line++) {
      y += lineHeight;
      String itdesc = allClaims.get(line).getPartName().trim();
      // The part name is cut to 20 characters so it ends before the tag column.
      if (itdesc.length() > 20) {
        itdesc = itdesc.substring(0, 20);
      }

      // Row 0 has no predecessor, so it always prints a full line.
      if (line != 0) {
        // Consecutive rows of one claim share the row number set in printMe, so a continuation row
        // prints only the part columns beneath its claim's first line.
        if (allClaims.get(line).getId() == allClaims.get(line - 1).getId()) {
          g.drawString(allClaims.get(line).getPartNumber(), charWidth * 65, y);
          g.drawString(itdesc, charWidth * 81, y);
          g.drawString(allClaims.get(line).getPartTag(), charWidth * 103, y);
          g.drawString("Y: _ N: _", charWidth * 109, y);

        }else {
          g.drawString(allClaims.get(line).getId() + "", charWidth, y);
          g.drawString(allClaims.get(line).getClaimNumber(), charWidth * 4, y);
          g.drawString(allClaims.get(line).getVin(), charWidth * 13, y);
          g.drawString(allClaims.get(line).getModelCode(), charWidth * 31, y);
          g.drawString(allClaims.get(line).getSoldDate(), charWidth * 38, y);
          g.drawString(allClaims.get(line).getRepairDate(), charWidth * 45, y);
          g.drawString(allClaims.get(line).getMileage(), charWidth * 52, y);
          g.drawString(allClaims.get(line).getPositionCode(), charWidth * 59, y);
          g.drawString(allClaims.get(line).getPartNumber(), charWidth * 65, y);
          g.drawString(itdesc, charWidth * 81, y);
          g.drawString(allClaims.get(line).getPartTag(), charWidth * 103, y);
          // The PS checkbox is left off the NA placeholder row of a claim without parts.
          if (!allClaims.get(line).getPartNumber().equals("NA")) {
            g.drawString("Y: _ N: _", charWidth * 109, y);

          }

        }

      }else {
        g.drawString(allClaims.get(line).getId() + "", charWidth, y);
        g.drawString(allClaims.get(line).getClaimNumber(), charWidth * 4, y);
        g.drawString(allClaims.get(line).getVin(), charWidth * 13, y);
        g.drawString(allClaims.get(line).getModelCode(), charWidth * 31, y);
        g.drawString(allClaims.get(line).getSoldDate(), charWidth * 38, y);
        g.drawString(allClaims.get(line).getRepairDate(), charWidth * 45, y);
        g.drawString(allClaims.get(line).getMileage(), charWidth * 52, y);
        g.drawString(allClaims.get(line).getPositionCode(), charWidth * 59, y);
        g.drawString(allClaims.get(line).getPartNumber(), charWidth * 65, y);
        g.drawString(itdesc, charWidth * 81, y);
        g.drawString(allClaims.get(line).getPartTag(), charWidth * 103, y);
        if (!allClaims.get(line).getPartNumber().equals("NA")) {
          g.drawString("Y: _ N: _", charWidth * 109, y);

        }

      }

    }
    // Only the last page gets the sign-off block, drawn below that page's final row.
    if (pageIndex == pageBreaks.length) {
      // Date Prepared
      y += lineHeight;
      y += lineHeight;
      g.drawString("Prepared By:", charWidth, y);
      y += lineHeight;
      y += lineHeight;
      g.drawString("Date: ", charWidth * 31, y);
      y += lineHeight;
      y += lineHeight;
      g.drawString("Service Manager:", charWidth, y);
      // getASCurrentDate can throw SQLException; a failure skips the rest of the block, but the
      // page is still reported as existing.
      try {

        g.drawString(warranty.getASCurrentDate(), charWidth * 31, y);
        y += lineHeight;
        y += lineHeight;
        g.drawString("Date:", charWidth * 31, y);
        g.drawString("Legend:", charWidth * 62, y);
        // Legend
        y += lineHeight;
        g.drawString("PS - Part Submitted", charWidth * 62, y);
        y += lineHeight;
        g.drawString(warranty.getASCurrentDate(), charWidth * 31, y);
        y += lineHeight;
        g.drawString("Received By:", charWidth, y);

      }catch (NullPointerException e1) {
        e1.printStackTrace();
      }catch (SQLException e) {
        e.printStackTrace();
      }

    }

    /* tell the caller that this page is part of the printed document */
    return PAGE_EXISTS;
  }

  /**
   * Prints whatever rows are already loaded, through the same dialog and job steps as the end of
   * printMe, without running any query.
   */
  public void actionPerformed(ActionEvent e) {

    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(this);
    boolean ok = job.printDialog();
    if (ok) {
      try {
        job.print();
      }catch (PrinterException ex) {
        /* The job did not successfully complete */
      }
    }

  }

  /**
   * Rows added by printMe in claim order; print reads them by index, so this order decides the
   * paging and which rows count as continuations.
   */
  ArrayList<MTransmittalHolder> allClaims = new ArrayList<MTransmittalHolder>();

  public void printMe(ArrayList<MClaim> claims, String startDate, String endDate,
      Warranty warranty, Parts parts) {
    // With no claims, only a message is shown and no print job starts.
    if (claims.size() == 0) {
      JOptionPane.showMessageDialog(null, "No claim selected");
    }else {
      this.startDate = startDate;
      this.endDate = endDate;
      this.claims = claims;
      this.warranty = warranty;
      int x = 0;
      try {
        for (x = 0; x < claims.size(); x++) {
          // The part and non-part detail counts decide whether the claim gets detail rows or a
          // single NA row.
          ResultSet prCount = executeForClaim("SELECT count(whclno) FROM wclhdr, wprdtl WHERE "
              + "          WCLHDR.WHDLCD = WPRDTL.WPDLCD and WCLHDR.WHCLNO= WPRDTL.WPCLNO   and WCLHDR.WHDLCD = ? "
              + "and WCLHDR.WHCLNO =? "
              + "                   ", claims.get(x));
          prCount.next();
          int partCount = prCount.getInt(1);
          ResultSet npCount = executeForClaim("SELECT count(whclno) FROM wclhdr, wnpdtl WHERE WCLHDR.WHDLCD= WNPDTL.WNDLCD and "
              + "WCLHDR.WHCLNO= WNPDTL.WNCLNO and  WCLHDR.WHDLCD=? and "
              + "WCLHDR.WHCLNO=?                               ", claims.get(x));
          npCount.next();
          int noPartCount = npCount.getInt(1);
          int totalPartCount = partCount + noPartCount;
          boolean hasParts = (totalPartCount > 0);
          // Overwritten for each claim, so the header and the dealer name lookup use the last
          // claim's dealer code.
          dealerCode = claims.get(x).getDealerCode();
          ResultSet rs = executeForClaim("SELECT WHRPDT, WHMILE, WHVNPR, WHSENO FROM wclhdr WHERE "
              + "WHDLCD=? and "
              + "WHCLNO=?", claims.get(x));

          // Columns are read by position: 1 is the repair date, 2 the mileage, 3 the VIN prefix
          // and 4 the serial number.
          rs.next();
          String vinPrefix = rs.getString(3);
          String serialNumber = rs.getString(4);
          String repairDate = rs.getString(1);
          String mileage = rs.getString(2);
          DefaultTableModel laborDetails = warranty.getLaborDetails(claims.get(x).getDealerCode(),
              claims.get(x).getClaimNumber(), repairDate);
          DefaultTableModel subletDetails = warranty.getSubletLaborDetails(claims.get(x).getDealerCode(),
              claims.get(x).getClaimNumber());
          String positionCode = getMainPosCode(laborDetails, subletDetails);

          MVehicleInfo vehicleInfo = warranty.getVehicleInfo(vinPrefix, serialNumber);

          SimpleDateFormat sdfmonth = new SimpleDateFormat("mm/dd/YY");
          String soldDate = "";
          // Any failure converting the raw sold date leaves that column blank instead of stopping
          // the load.
          try {
            soldDate = Utilities.japanTimeASToStandartTwoYear(vehicleInfo.getRawSoldDate());
          }catch (Exception eee) {
            soldDate = "";
          }
          // Row numbers are 1-based per claim and shared by all of that claim's detail rows.
          int rowNumber = x + 1;
          // get Parts
          if (hasParts) {
            ResultSet rsp = executeForClaim("SELECT WPRDTL.WPITNO, WPRDTL.WPITTG, WPRDTL.WPITQT "
                + "FROM wclhdr, wprdtl "
                + "WHERE WCLHDR.WHDLCD = WPRDTL.WPDLCD and WCLHDR.WHCLNO= WPRDTL.WPCLNO and   "
                + "WCLHDR.WHDLCD = ? "
                + "and WCLHDR.WHCLNO =? ", claims.get(x));
            while (rsp.next()) {

              // The description comes from the parts price lookup keyed by the trimmed item
              // number; the printed name is quantity, hyphen, description, e.g. 2-FILTER.
              HashMap<String, String> pmap = parts.getPrice(rsp.getString(1).trim());

              allClaims.add(new MTransmittalHolder(rowNumber,
                  claims.get(x).getClaimNumber(), vinPrefix, serialNumber,
                  vehicleInfo.getModelCode(), soldDate, repairDate, mileage, positionCode,
                  rsp.getString(1),
                  rsp.getString(3).trim() + "-" + pmap.get("Description").trim(),
                  rsp.getString(2)));
            }

            ResultSet rsn = executeForClaim("SELECT WNPDTL.WNITNM, WNPDTL.WNITTG, WNPDTL.WNITQT FROM wclhdr, wnpdtl "
                + "WHERE WCLHDR.WHDLCD= WNPDTL.WNDLCD and WCLHDR.WHCLNO= WNPDTL.WNCLNO "
                + "and WCLHDR.WHDLCD=? and "
                + "WCLHDR.WHCLNO=?                             ", claims.get(x));
            while (rsn.next()) {
              // Non-part details use NPN as the part number and quantity-hyphen-name as the part
              // name.
              allClaims.add(new MTransmittalHolder(rowNumber,
                  claims.get(x).getClaimNumber(), vinPrefix, serialNumber,
                  vehicleInfo.getModelCode(), soldDate, repairDate, mileage, positionCode,
                  "NPN", rsn.getString(3) + "-" + rsn.getString(1), rsn.getString(2)));
            }
          }else {
            allClaims.add(new MTransmittalHolder(rowNumber,
                claims.get(x).getClaimNumber(), vinPrefix, serialNumber,
                vehicleInfo.getModelCode(), soldDate, repairDate, mileage, positionCode, "NA", "", ""));
          }
        }
        dealerName = warranty.getDealerNameFromCode(dealerCode);
      }catch (SQLTimeoutException e) {
        e.printStackTrace();
      }catch (SQLException e) {
        e.printStackTrace();
      }

      // Cancelling the dialog prints nothing, and printer errors are swallowed.
      PrinterJob job = PrinterJob.getPrinterJob();
      job.setPrintable(this);
      boolean ok = job.printDialog();
      if (ok) {
        try {
          job.print();
        }catch (PrinterException ex) {
          /* The job did not successfully complete */
        }
      }
    }

  }
  String dealerName;
  String dealerCode;
  Warranty warranty;

  // runs a query on the warranty's connection, its two "?" bound to the claim's dealer code and claim number
  private ResultSet executeForClaim(String sql, MClaim claim) throws SQLException {
    PreparedStatement ps = warranty.getConnection().prepareStatement(sql);
    ps.setString(1, claim.getDealerCode());
    ps.setString(2, claim.getClaimNumber());
    return ps.executeQuery();
  }

  /**
   * Returns column 0 of the first labor row whose column 9 equals Boolean true, otherwise of the
   * first sublet row whose column 6 is true, otherwise an empty string.
   */
  private String getMainPosCode(DefaultTableModel labor, DefaultTableModel sublet) {
    int laborCount = labor.getRowCount();
    String posCode = null;
    for (int x = 0; x < laborCount; x++) {

      if (labor.getValueAt(x, 9).equals(true)) {
        return labor.getValueAt(x, 0).toString();
      }
    }
    laborCount = sublet.getRowCount();
    for (int x = 0; x < laborCount; x++) {

      if (sublet.getValueAt(x, 6).equals(true)) {
        return sublet.getValueAt(x, 0).toString();
      }
    }
    return "";
  }

}
