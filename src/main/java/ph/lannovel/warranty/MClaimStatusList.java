/*
 * Builds and prints a dealer's monthly warranty claim status report. setFilter turns the dealer,
 * month, year, batch and category into a SQL string. getList runs that SQL through the inherited
 * executeSQL, maps the rows to MWClaimsStatus objects, and tallies a count plus labor, parts and
 * total sums for the decisions APP, DIS and CUE. print() asks the user for a printer and paper,
 * then hands this object to a PrinterJob as a Printable inside a Book. The job calls
 * print(Graphics, PageFormat, int) once per page to draw the header, the fixed-width claim rows
 * and, on the last page, the totals. The calls must come in the order setFilter, getList, print,
 * because each step reads fields that the one before it sets.
 */
package ph.lannovel.warranty;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.util.Utilities;
import ph.lannovel.warranty.lang.pojo.MWClaimStatusSummary;
import ph.lannovel.warranty.lang.pojo.MWClaimsStatus;

/**
 * Extends MObject, which supplies the executeSQL used throughout, and implements Printable so that
 * a PrinterJob calls back into print(Graphics, PageFormat, int) for each page.
 */
public class MClaimStatusList extends MObject implements Printable {

    /**
     * Category codes passed to setFilter and tested in getTotalSummary's switch: 0 and 1 pick a
     * WHTSTY condition, and 2 picks the campaign query.
     */
    public static int GENERAL = 0;
    public static int PMS = 1;
    public static int CAMPAIGN = 2;
    /**
     * Batch values compared against the batch column; BATCH_NONE is printed as "1-2" in the report
     * header.
     */
    public static String BATCH_1 = "1";
    public static String BATCH_2 = "2";
    public static String BATCH_NONE = "";
    /**
     * Query text set by setFilter and run by getList; it stays null until setFilter has been
     * called.
     */
    String sql;
    List<MWClaimsStatus> claimsStatuses;
    String dealerCode;
    int month;
    int year;
    String batch;
    /**
     * Per-decision claim counts, filled by getList and drawn in the totals block of the last page.
     */
    int app = 0;
    int dis = 0;
    int cue = 0;
    int rap = 0;
    /**
     * Labor, parts and total sums per decision, reset and summed by getList.
     */
    double tAppLabor = 0, tAppParts = 0, tAppTotal = 0;
    double tDisLabor = 0, tDisParts = 0, tDisTotal = 0;
    double tCueLabor = 0, tCueParts = 0, tCueTotal = 0;

    int category;
    /**
     * Set by setFilter and read by print to choose between the campaign and general column
     * layouts.
     */
    boolean isCampaign;

    /**
     * Stores the filter and builds the SQL but runs no query; getList has to be called afterwards
     * to fetch rows.
     */
    public void setFilter(String dealerCode, int month, int year, String batch, int category) {
        this.dealerCode = dealerCode;
        this.month = month;
        this.year = year;
        this.batch = batch;
        this.category = category;
        
         // Only categories 0 and 1 replace this default. Category 2 takes the campaign branch
         // below, and any other value keeps the default condition.
         String cond =  "='\'\'";
        switch (category) {
            case 0:
                cond = "<>'P' and  wclhdr.WHTSTY<>'X' ";
                break;
            case 1:
                cond = "='P' ";
                break;
        }
        
        // Every category except CAMPAIGN (2) goes through the general query. That query numbers
        // rows per dealer for the CTR column, filters on the WCLHDR month and year and on the
        // batch, and sorts by claim number.
        if (category != CAMPAIGN) {
            isCampaign = false;
            sql = "SELECT  row_number() over (partition by WPRCLML13.DEALER_CODE ) as rownumber, WCLHDR.WHCSNM as name, WPRCLML13.BATCH, WPRCLML13.DEALER_CODE, WPRCLML13.NAME as dealerName, WPRCLML13.BRANCH, "
                    + "WPRCLML13.CLAIM_NO, WPRCLML13.REPAIR_ORDER_NO, char(WPRCLML13.REPAIR_DATE,USA) as REPAIR_DATE, WPRCLML13.MILEAGE, WPRCLML13.VIN,  "
                    + "WPRCLML13.SOLD_DATE,  WPRCLML13.POSITION_DESCRIPTION, WPRCLML13.FAILURE_CODE_A_DESCRIPTION, WPRCLML13.TOTALLB as total_labor , "
                    + "WPRCLML13.TOTALPR as total_parts , wcltral01.wtrgdt, (WPRCLML13.TOTALLB + WPRCLML13.TOTALPR) as totalCost , wcltral01.wtrgdt , wcltral01.wtdeci "
                    + "FROM MVXBWTY.WPRCLML13 WPRCLML13, MVXBWTY.WCLTRAL01 WCLTRAL01, MVXBWTY.WCLHDR WCLHDR "
                    + "WHERE wcltral01.row#=1 and wcltral01.wtgrid= 'WSG' and wcltral01.wtdlcd=WPRCLML13.DEALER_CODE and WPRCLML13.DEALER_CODE=wclhdr.whdlcd and "
                    + "WPRCLML13.CLAIM_NO=wclhdr.whclno and wclhdr.WHTSTY" +cond 
                    + " "
                    + " and "
                    + "wcltral01.wtclno=WPRCLML13.CLAIM_NO  AND WCLTRAL01.WTRGDT>='2008-01-01' and dealer_code='" + quoteLiteral(dealerCode) + "' and  WCLHDR.WHPRMN = '" + month + "' AND WCLHDR.WHPRYR = '" + year + "' and batch  ='" + quoteLiteral(batch) + "' order by claim_no asc";

        } else {
            // The campaign query also joins WCMVIN to get a sequence number made of WXCCYR, a dash
            // and WXSQNO, plus a reference number. It sorts by that sequence and then by claim
            // number. It selects no customer name, sold date or failure description.
            isCampaign = true;
            sql = "SELECT  row_number() over (partition by WPRCLML13.DEALER_CODE ) as rownumber,\n"
                    + "           \n"
                    + "               \n"
                    + "                WPRCLML13.BATCH, WPRCLML13.DEALER_CODE, WPRCLML13.NAME as dealerName, WPRCLML13.BRANCH,\n"
                    + "               \n"
                    + "WCMVIN.WXCCYR||'-'||WCMVIN.WXSQNO as SequenceNumber, WCMVIN.WXCMNO as campaignReferenceNumber,\n"
                    + " WPRCLML13.CLAIM_NO,\n"
                    + "\n"
                    + " WPRCLML13.REPAIR_ORDER_NO, char(WPRCLML13.REPAIR_DATE,USA) as REPAIR_DATE,\n"
                    + "                WPRCLML13.MILEAGE, WPRCLML13.VIN,  \n"
                    + "                 WPRCLML13.POSITION_DESCRIPTION, \n"
                    + "                WPRCLML13.TOTALLB as total_labor , WPRCLML13.TOTALPR as total_parts , wcltral01.wtrgdt, (WPRCLML13.TOTALLB + WPRCLML13.TOTALPR) as totalCost , wcltral01.wtrgdt ,\n"
                    + "                wcltral01.wtdeci\n"
                    + "                FROM MVXBWTY.WPRCLML13 WPRCLML13 , MVXBWTY.WCLTRAL01 WCLTRAL01, MVXBWTY.WCLHDR WCLHDR, MVXBWTY.WCMVIN WCMVIN\n"
                    + "                WHERE\n"
                    + "                 wcltral01.row#=1 and wclhdr.whdlcd=WCMVIN.WXDLCD and WCLHDR.WHCLNO=WCMVIN.WXCLNO and\n"
                    + "                wcltral01.wtgrid= 'WSG' and wcltral01.wtdlcd=WPRCLML13.DEALER_CODE and WPRCLML13.DEALER_CODE=wclhdr.whdlcd and WPRCLML13.CLAIM_NO=wclhdr.whclno and wclhdr.WHTSTY = 'X' and\n"
                    + " wcltral01.wtclno=WPRCLML13.CLAIM_NO  AND WCLTRAL01.WTRGDT>='2008-01-01' and dealer_code='" + quoteLiteral(dealerCode) + "' and  WCLHDR.WHPRMN = '" + month + "' AND WCLHDR.WHPRYR = '" + year + "' and batch  ='" + quoteLiteral(batch) + "' order by WCMVIN.WXCCYR||'-'||WCMVIN.WXSQNO,claim_no asc";
        }
        System.out.println("XXX");
    }

    /**
     * Runs the query built by setFilter and rebuilds every tally from the returned rows. The list
     * is also kept in claimsStatuses, which print and print(Graphics, ...) read.
     */
    public List<MWClaimsStatus> getList() {

        try {
            // The mapper may return null; that case is replaced by an empty list below.
            claimsStatuses = new MRSMapper<MWClaimsStatus>().mapRersultSetToObject(executeSQL(sql), MWClaimsStatus.class);
            app = 0;
            dis = 0;
            rap = 0;
            cue = 0;
            // The totals are zeroed before summing so that repeated calls don't add on top of the
            // previous search.
            tAppLabor = tAppParts = tAppTotal = tDisLabor = tDisParts = tDisTotal = tCueLabor = tCueParts = tCueTotal = 0;
            // Clearing pageBreaks makes the next print recompute the page split for the new row
            // count.
            pageBreaks = null;
            if (null != claimsStatuses) {
                for (int x = 0; x < claimsStatuses.size(); x++) {
                    // The match is exact and case-sensitive, so decisions outside APP, DIS and
                    // CUE, or padded values, are listed but not counted. A null decision makes the
                    // String switch throw NullPointerException.
                    switch (claimsStatuses.get(x).getDecision()) {
                        case "APP":
                            app++;
                            // The amounts come back as strings. A value that Double.parseDouble
                            // cannot read throws NumberFormatException, which is not caught here.
                            tAppLabor += Double.parseDouble(claimsStatuses.get(x).getTotalLabor());
                            tAppParts += Double.parseDouble(claimsStatuses.get(x).getTotalParts());
                            tAppTotal += Double.parseDouble(claimsStatuses.get(x).getTotalCost());
                            break;
                        case "DIS":
                            dis++;
                            tDisLabor += Double.parseDouble(claimsStatuses.get(x).getTotalLabor());
                            tDisParts += Double.parseDouble(claimsStatuses.get(x).getTotalParts());
                            tDisTotal += Double.parseDouble(claimsStatuses.get(x).getTotalCost());
                            break;
                        case "CUE":
                            cue++;
                            tCueLabor += Double.parseDouble(claimsStatuses.get(x).getTotalLabor());
                            tCueParts += Double.parseDouble(claimsStatuses.get(x).getTotalParts());
                            tCueTotal += Double.parseDouble(claimsStatuses.get(x).getTotalCost());
                            break;
                    }
                }
                return claimsStatuses;
            } else {
                claimsStatuses = new ArrayList<>();
                return claimsStatuses;
            }
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(MClaimStatusList.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(MClaimStatusList.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Returned on a SQL failure and stored in claimsStatuses, so print() finds no claims
        // rather than the previous search's rows.
        claimsStatuses = new ArrayList<>();
        return claimsStatuses;
    }

    /**
     * Takes a 1-based month: 3 reads index 2 and gives the third month name in the default locale.
     * getMonths() has 13 entries, so 0 or any value above 13 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month - 1];
    }
    /**
     * Row index where each page after the first begins; null means the split must be recomputed.
     */
    int pageBreaks[];
    int pages;

    /**
     * Draws one page of the report in 8-point monospaced text, with rows placed on a grid of
     * 5-unit character columns. Pages hold 31 rows each, and the page index chooses which slice of
     * claimsStatuses to draw. It expects getList to have run and to have returned at least one
     * row.
     */
    @Override
    public int print(Graphics graphics, PageFormat pf, int pageIndex) throws PrinterException {
        Font font = new Font("Monospaced", Font.PLAIN, 8);
        FontMetrics metrics = graphics.getFontMetrics(font);
        // Each line advances by the font's height plus 2 units of spacing.
        int lineHeight = metrics.getHeight() + 2;
        // Column positions are multiples of this width, so charWidth * n places text at column n.
        int charWidth = 5;

        // Page breaks are worked out once per getList, on the first call, and reused for every later
        // page. The printing system may call print more than once for the same page index, so the
        // split must not change between calls.
        if (pageBreaks == null) {

            // 62 rows give (62-1)/31 = 1 break at 31, so page 0 draws rows 0-30 and page 1 draws
            // rows 31-61. 63 rows give breaks at 31 and 62, which is three pages. Zero rows give
            // no breaks.
            int linesPerPage = 31;
            int numBreaks = (claimsStatuses.size() - 1) / linesPerPage;
            pageBreaks = new int[numBreaks];
            for (int b = 0; b < numBreaks; b++) {
                pageBreaks[b] = (b + 1) * linesPerPage;
            }
        }

        // The number of pages is pageBreaks.length + 1, so any higher index ends the job.
        if (pageIndex > pageBreaks.length) {
            return NO_SUCH_PAGE;
        }

        Graphics2D g = (Graphics2D) graphics;
        // Moves the origin to the imageable area's corner so that all coordinates below are
        // measured from the printable margin.
        g.translate(pf.getImageableX(), pf.getImageableY());

        g.setFont(font);

        // The first line of text sits eight line heights down from the top.
        int y = 0;
        y += lineHeight;
        y += lineHeight;
        y += lineHeight;
        y += lineHeight;
        y += lineHeight;
        y += lineHeight;
        y += lineHeight;
        y += lineHeight;
        g.drawString("EXAMPLE MOTORS CORPORATION", charWidth, y);

        y += lineHeight;

        g.drawString("WARRANTY SERVICE CLAIM STATUS LIST (FINAL COPY)", charWidth, y);
        y += lineHeight;
        g.drawString("FOR THE MONTH OF " + getMonth(month) + " " + year, charWidth, y);

        y += lineHeight;

        // Reads dealer name and branch from the first row, which is why at least one row is
        // required.
        g.drawString("DEALER: " + this.claimsStatuses.get(0).getDealerName().trim() + " - " + this.claimsStatuses.get(0).getBranch(), charWidth, y);
        y += lineHeight;
        // This overwrites the batch field itself, so after printing it holds "1-2" until setFilter
        // is called again.
        if (batch.equals(BATCH_NONE)) {
            batch = "1-2";
        }

        g.drawString("BATCH TYPE: " + batch, charWidth, y);
        y += lineHeight;
        g.drawString("RUNTIME: " + new Date(), charWidth, y);
        y += lineHeight;
        // pageIndex is zero-based, so the first page is labeled 1.
        g.drawString("PAGE: " + (pageIndex + 1), charWidth, y);
        y += lineHeight;
        y += lineHeight;
        if (isCampaign) {
            g.drawString("CTR      SEQUENCE #        REF#         CLAIM #        RO #              VIN          REPAIR DATE     KM      POSITION DESCRIPTION        STATUS            Labor      Parts       Total", charWidth, y);
            y += lineHeight;
            g.drawString("------ --------------   ----------   -------------  ---------  --------------------  -------------  -------- --------------------------  --------      ------------ ----------- -------------", charWidth, y);
        } else {
            g.drawString("CTR     CLAIM #   RO NO.         CUSTOMER NAME             VIN         SOLD DATE   REPAIR DATE   KM     POSITION DESCRIPTION      A CODE DESC   STATUS      Labor      Parts        Total", charWidth, y);
            y += lineHeight;
            g.drawString("----- ---------- --------- ---------------------- ------------------- ------------ ----------- ------- ----------------------- ---------------- ------ ------------ ----------- -------------", charWidth, y);

        }

        y += lineHeight;

        // Page 0 starts at row 0. For example, page 2 starts at pageBreaks[1], and the last page
        // runs to the end of the list.
        int start = (pageIndex == 0) ? 0 : pageBreaks[pageIndex - 1];
        int end = (pageIndex == pageBreaks.length) ? claimsStatuses.size() : pageBreaks[pageIndex];

        for (int line = start; line < end; line++) {

            if (isCampaign) {
                // Each column starts at charWidth times its column number. For example, the claim
                // number begins at 5 * 38 = 190 units.
                g.drawString(claimsStatuses.get(line).getRowNumber(), charWidth, y);
                g.drawString(claimsStatuses.get(line).getSequenceNumber(), charWidth * 9, y);
                g.drawString(claimsStatuses.get(line).getCampaignReferenceNumber(), charWidth * 25, y);
                g.drawString(claimsStatuses.get(line).getClaimNumber(), charWidth * 38, y);
                g.drawString(claimsStatuses.get(line).getRoNumber(), charWidth * 52, y);
                g.drawString(claimsStatuses.get(line).getVin(), charWidth * 64, y);
                g.drawString(claimsStatuses.get(line).getRepairDate(), charWidth * 84, y);
                g.drawString(Utilities.formatNumberWithCommaNoDec(claimsStatuses.get(line).getMileage()), charWidth * 97, y);
                g.drawString(claimsStatuses.get(line).getPositionDescription(), charWidth * 108, y);
                g.drawString(claimsStatuses.get(line).getDecision(), charWidth * 135, y);
            } else {
                g.drawString(claimsStatuses.get(line).getRowNumber(), charWidth, y);
                g.drawString(claimsStatuses.get(line).getClaimNumber(), charWidth * 7, y);
                g.drawString(claimsStatuses.get(line).getRoNumber(), charWidth * 18, y);
                // A trimmed length above 20 means the raw string has at least 21 characters, so
                // substring(0, 20) cannot go out of range. The same reasoning covers substring(0,
                // 21) after a check for more than 20 characters and substring(0, 15) after a check
                // for more than 14.
                g.drawString(claimsStatuses.get(line).getCustomerName().trim().length() > 20 ? claimsStatuses.get(line).getCustomerName().substring(0, 20) : claimsStatuses.get(line).getCustomerName(), charWidth * 28, y);
                g.drawString(claimsStatuses.get(line).getVin(), charWidth * 50, y);
                g.drawString(claimsStatuses.get(line).getSoldDateUS(), charWidth * 69, y);
                g.drawString(claimsStatuses.get(line).getRepairDate(), charWidth * 81, y);
                g.drawString(Utilities.formatNumberWithCommaNoDec(claimsStatuses.get(line).getMileage()), charWidth * 93, y);
                g.drawString(claimsStatuses.get(line).getPositionDescription().trim().length() > 20 ? claimsStatuses.get(line).getPositionDescription().substring(0, 21) : claimsStatuses.get(line).getPositionDescription(), charWidth * 101, y);
                g.drawString(claimsStatuses.get(line).getFailureCodeADescription().trim().length() > 14 ? claimsStatuses.get(line).getFailureCodeADescription().substring(0, 15) : claimsStatuses.get(line).getFailureCodeADescription(), charWidth * 124, y);
                g.drawString(claimsStatuses.get(line).getDecision(), charWidth * 142, y);
            }
            // Trimmed and case-insensitive here, unlike the exact match in getList. Approved rows
            // show their amounts, and every other row shows the latest decision text from
            // getRemarks instead.
            if (claimsStatuses.get(line).getDecision().trim().equalsIgnoreCase("APP")) {
                // Right-aligns each amount so that it ends at column 157 (169 and 181 for the next
                // two). An 8-character string starts at 5 * 157 - 8 * 5 = 745.
                g.drawString(Utilities.formatNumberWithComma(claimsStatuses.get(line).getTotalLabor()), (charWidth * 157) - Utilities.formatNumberWithComma(claimsStatuses.get(line).getTotalLabor()).length() * charWidth, y);
                g.drawString(Utilities.formatNumberWithComma(claimsStatuses.get(line).getTotalParts()), (charWidth * 169) - Utilities.formatNumberWithComma(claimsStatuses.get(line).getTotalParts()).length() * charWidth, y);
                g.drawString(Utilities.formatNumberWithComma(claimsStatuses.get(line).getTotalCost()), (charWidth * 181) - Utilities.formatNumberWithComma(claimsStatuses.get(line).getTotalCost()).length() * charWidth, y);
            } else {
                // Runs one extra query for each non-approved row every time a page is rendered.
                g.drawString(getRemarks(dealerCode, claimsStatuses.get(line).getClaimNumber().trim()), charWidth * 148, y);
            }
            y += lineHeight;
        }

        // the last page carries the totals block
        if (pageIndex == pageBreaks.length) {
            // Stores the number of breaks, which equals the zero-based index of this last page.
            this.pages = pageBreaks.length;
            y += lineHeight;
            // The totals come from getList's counters. The TOTAL column draws labor plus parts,
            // not the tAppTotal, tDisTotal or tCueTotal sums.
            g.drawString("       CM NUMBER:                       CM DATE:", charWidth, y);
            y += lineHeight;
            g.drawString("---------------------------------------|------------|-------------|-------------|-----------------------|                        CHECKED BY:", charWidth, y);
            y += lineHeight;
            g.drawString("TOTALS                                 |  QUANTITY  |    LABOR    |    PARTS    |         TOTAL                                  A.B. SANTOS / C.D. REYES", charWidth, y);
            y += lineHeight;
            g.drawString("---------------------------------------|------------|-------------|-------------|-----------------------|                        --------------------------------------", charWidth, y);
            y += lineHeight;
            g.drawString("| TOTAL WSC ACCEPTED", charWidth, y);
            g.drawString(app + "", charWidth * 41, y);
            g.drawString(Utilities.formatNumberWithComma(tAppLabor + ""), charWidth * 52, y);
            g.drawString(Utilities.formatNumberWithComma(tAppParts + ""), charWidth * 66, y);
            g.drawString(Utilities.formatNumberWithComma(tAppLabor + tAppParts + ""), charWidth * 86, y);
            y += lineHeight;
            g.drawString("| TOTAL WSC DISAPPROVED                                                                                                          APPROVED BY:", charWidth, y);
            g.drawString(dis + "", charWidth * 41, y);
            g.drawString(Utilities.formatNumberWithComma(tDisLabor + ""), charWidth * 52, y);
            g.drawString(Utilities.formatNumberWithComma(tDisParts + ""), charWidth * 66, y);
            g.drawString(Utilities.formatNumberWithComma(tDisLabor + tDisParts + ""), charWidth * 86, y);
            y += lineHeight;
            g.drawString("| TOTAL WSC CLAIM UNDER EVALUATION                                                                                               E.F.GARCIA", charWidth, y);
            g.drawString(cue + "", charWidth * 41, y);
            g.drawString(Utilities.formatNumberWithComma(tCueLabor + ""), charWidth * 52, y);
            g.drawString(Utilities.formatNumberWithComma(tCueParts + ""), charWidth * 66, y);
            g.drawString(Utilities.formatNumberWithComma(tCueLabor + tCueParts + ""), charWidth * 86, y);
            y += lineHeight;
            g.drawString("--------------------------------------------------------------------------------------------------------|                        --------------------------------------", charWidth, y);

        }

        return Printable.PAGE_EXISTS;
    }

    /**
     * Prints through the job's default page format with no Book and no empty-list check, so
     * print(Graphics, ...) still needs at least one row in claimsStatuses. Only the approved
     * summary is fetched first.
     */
    public void printMeNotThisIsATrialThingy() {

        approved = getTotalSummary("APP");

        PrinterJob job = PrinterJob.getPrinterJob();

        job.setPrintable(this);
        job.setJobName("CSWS Claim Status");
        job.setPrintable(this);
        // Bring up the dialog
        boolean ok = job.printDialog();
        if (ok) {
            try {
                // Print the job
                job.print();
            } catch (PrinterException ex) {
                /* The job did not successfully complete */
            }

        }
    }
    /**
     * Summaries fetched by print() through getTotalSummary just before the job starts.
     */
    MWClaimStatusSummary approved;
    MWClaimStatusSummary disapproved;
    MWClaimStatusSummary cued;

    /**
     * Shows a message instead of printing when getList found no rows. claimsStatuses must already
     * be set by getList, otherwise isEmpty() throws NullPointerException. If the user cancels the
     * print dialog, nothing is printed.
     */
    public void print() {

        if (claimsStatuses.isEmpty()) {
            JOptionPane.showMessageDialog(null, "No Claims to be Printed");
        } else {
            approved = getTotalSummary("APP");
            disapproved = getTotalSummary("DIS");
            cued = getTotalSummary("CUE");
            System.out.println("S" + disapproved.getLabor());
            // Create a printer job object
            PrinterJob pPrinterJob = PrinterJob.getPrinterJob();
            pPrinterJob.setJobName("CSWS Claim Status");
            // Print dialog box
            if (pPrinterJob.printDialog()) {
                try {
                    PageFormat pPageFormat = pPrinterJob.defaultPage();
                    // paper orientation - portrait or landscape
                    pPageFormat.setOrientation(PageFormat.PORTRAIT);
                    // create paper and set its size
                    Paper pPaper = pPageFormat.getPaper();
                    // 35.56 cm is 14 inches, which is 1008 points. 25.94 cm is about 10.21 inches,
                    // which is about 735 points. The paper is therefore wider than it is tall even
                    // though the orientation is PORTRAIT.
                    double width = fromCMToPPI(35.56);
                    double height = fromCMToPPI(25.94);

                    // The imageable area starts 0.1 cm (about 2.83 points) in from the top-left
                    // corner. Its width and height are the paper size minus that same 0.1 cm.
                    pPaper.setSize(width, height);
                    // set the margins - here we set it at 0.1 cm
                    pPaper.setImageableArea(
                            fromCMToPPI(0.1),
                            fromCMToPPI(0.1),
                            width - fromCMToPPI(0.1),
                            height - fromCMToPPI(0.1));
                    // set the page
                    pPageFormat.setPaper(pPaper);
                    // display a page-setup dialog box
                    pPageFormat = pPrinterJob.pageDialog(pPageFormat);
                    // create a book
                    Book pBook = new Book();
                    // 80 rows give a count of 80, and 81 rows give 82. Pages past the last break
                    // are refused by print(Graphics, ...) returning NO_SUCH_PAGE.
                    int pageCount = claimsStatuses.size() % 40 == 0 ? claimsStatuses.size() : claimsStatuses.size() + 1;
                    // append - set the printable, page format, and the number of pages
                    pBook.append(this, pPageFormat, pageCount);
                    // set the printer job
                    pPrinterJob.setPageable(pBook);
                    // print
                    pPrinterJob.print();
                } catch (PrinterException ex) {
                    Logger.getLogger(MClaimStatusList.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Converts points to centimeters by dividing by 72 to get inches and then by inches per
     * centimeter. 72 points gives about 2.54 cm.
     */
    protected static double fromPPItoCM(double dpi) {
        return (dpi / 72.0) / 0.393700787;
    }

    /**
     * Converts centimeters to inches and then to points: 2.54 cm is 1 inch, which is 72 points.
     */
    protected static double fromCMToPPI(double cm) {
        return toPPI(cm * 0.393700787);
    }

    protected static double toPPI(double inch) {
        return (inch * 72d);
    }

    /**
     * Fetches the count and the labor, parts and total sums for one decision. This query also
     * joins GVDHEAD on VIN and filters on the month and year of WTRGDT, not on the WCLHDR period
     * fields used by the list. Any SQL failure returns a summary of zeros.
     */
    private MWClaimStatusSummary getTotalSummary(String decision) {

        try {
            MRSMapper<MWClaimStatusSummary> mapper = new MRSMapper<>();
            String cond = "=''";
            switch (category) {
                case 0:
                    cond = "<>'P' and  wclhdr.WHTSTY<>'X' ";
                    break;
                case 1:
                    cond = "='P' ";
                    break;
                // Unlike setFilter, category 2 is handled through this same query with WHTSTY =
                // 'X'.
                case 2:
                    cond = "='X' ";
                    break;
            }

            ResultSet rss = executeSQL("SELECT  count(wcltral01.wtrgdt) as qty, \n"
                    + "sum(" + "WPRCLML13.TOTALLB" + ") as labor , sum(" + "WPRCLML13.TOTALPR" + ") as parts , sum( (" + "WPRCLML13.TOTALLB" + " + \n" + "WPRCLML13.TOTALPR" + ")) as total \n"
                    + "FROM MVXBWTY.WPRCLML13 WPRCLML13, GVDLIB.GVDHEAD GVDHEAD , MVXBWTY.WCLTRAL01 WCLTRAL01, MVXBWTY.WCLHDR WCLHDR WHERE GVDHEAD.GVEHID=WPRCLML13.VIN and wcltral01.row#=1 and wcltral01.wtgrid= 'WSG' and wcltral01.wtdlcd=WPRCLML13.DEALER_CODE and WPRCLML13.DEALER_CODE=wclhdr.whdlcd and "
                    + "WPRCLML13.CLAIM_NO=wclhdr.whclno and wclhdr.WHTSTY" + cond + " "
                    + " and "
                    + "wcltral01.wtclno=WPRCLML13.CLAIM_NO  AND WCLTRAL01.WTRGDT>='2008-01-01' and dealer_code='" + quoteLiteral(dealerCode) + "' and  MONTH(wtrgdt) = '" + month + "' AND YEAR(wtrgdt) = '" + year + "' and batch  ='" + quoteLiteral(batch) + "'");

            // A null mapping result gives a summary of zeros; otherwise the first row is used.
            List<MWClaimStatusSummary> cl = mapper.mapRersultSetToObject(rss, MWClaimStatusSummary.class);
            System.out.println("ss " + (cl == null ? 0 : cl.size()));
            if (null == cl) {
                return new MWClaimStatusSummary("0", "0", "0", "0");
            } else {
                return cl.get(0);
            }
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(MClaimStatusList.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(MClaimStatusList.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new MWClaimStatusSummary("0", "0", "0", "0");
    }

    /**
     * Returns the description of the most recent decision for one claim, sorted by registration
     * date and then time, newest first. try-with-resources closes the ResultSet.
     */
    private String getRemarks(String dealerCode, String claimNo) {
        
        
         
        try (ResultSet rx = this.executeSQL("select WEDEDS from mvxbwty.wcltra, mvxbwty.WWGDEC where  WTDLCD='" + quoteLiteral(dealerCode) + "' and wtclno='" + quoteLiteral(claimNo) + "' and WTDECD = WEDECD ORDER BY  WTRGDT desc, WTRGTM desc")) {
            
                // The result of next() is not checked. With no matching row, getString throws
                // SQLException, which the handlers below turn into an empty string.
                rx.next();
                return rx.getString("WEDEDS");
            
        } catch (SQLTimeoutException ex) {
            Logger.getLogger(MClaimStatusList.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(MClaimStatusList.class.getName()).log(Level.SEVERE, null, ex);
        }

        return "";
    }

    /**
     * Doubles single quotes so that a value can sit inside a quoted SQL literal: D'X becomes D''X.
     * A null input returns null, and string concatenation writes it as the text null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
