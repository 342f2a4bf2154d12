/*
 * Prints a parts receiving report through java.awt.print and wraps the MPitrrp calls that save,
 * update, list and check receiving reports. Printing relies on state set earlier. The
 * savePartsReceivingReport overloads leave refNum and receivingReportNum on this instance. printMe
 * stores the table model, header map and summary flag, clears pageBreaks and opens the print
 * dialog. The printer job then calls print once per page index until it returns NO_SUCH_PAGE.
 * print draws a header at fixed positions, then either one summary page of totals or up to 25
 * table rows per page, then the instructions and two signatures.
 */
package ph.lannovel.parts.util;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ph.lannovel.lang.pojo.MPartsReceivingKey;
import ph.lannovel.parts.Parts;
import ph.lannovel.parts.persistence.controller.MPitrrp;
import ph.lannovel.parts.persistence.entity.Pitrrp;

public class PartsReceivingReport implements Printable {

    /**
     * Computed on the first print() call after each printMe, for that print's table.
     */
    int[] pageBreaks;
    /**
     * Holds the rows printed in non-summary mode; print reads columns 1 to 4 of each row.
     */
    DefaultTableModel tblMod;
    /**
     * Header and footer values keyed by fixed names. Every key that print reads must be present,
     * because a missing one makes toString throw.
     */
    HashMap<String, Object> hash;
    private boolean isSummary;

    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
        final Font font = new Font("Dialog", Font.PLAIN, 10);
        g.getFontMetrics(font);
        final int lineHeight = 14;
        final int charWidth = 5;
        int yOffset = lineHeight; // line spacing

        // Calculate number of lines per page and number of pages
        if (pageBreaks == null) {

            // Number of lines which can be printed on a page
            int linesPerPage = 25;

            // Number of page breaks
            int numBreaks;

            // Compute the numBreaks; the value at pageBreaks[i] is the
            // index of the line which starts page i+1
            // (since pages and arrays both use 0-based indexing)
            if (isSummary) {
                // 0 / 25 is 0, so a summary has no breaks and prints only page 0.
                numBreaks = 0 / linesPerPage;
            } else {
                // Subtracting one keeps exact multiples on one page. For example, 60 rows give
                // 59/25 = 2 breaks at rows 25 and 50, so three pages. 50 rows give 1 break. 0 rows
                // give -1/25 = 0 in Java, so one page with no rows.
                numBreaks = (tblMod.getRowCount() - 1) / linesPerPage;
            }

            // Allocate the array for page breaks
            pageBreaks = new int[numBreaks];

            // Create each page break
            for (int b = 0; b < numBreaks; b++) {
                pageBreaks[b] = (b + 1) * linesPerPage;
            }
        }

        // Check to see if we are done
        if (pageIndex > pageBreaks.length) {
            return NO_SUCH_PAGE;
        }

        Graphics2D g2d = (Graphics2D) g;
        // Coordinates below are then measured from the corner of the imageable area.
        g2d.translate(pf.getImageableX(), pf.getImageableY());

        g.setFont(new Font("Dialog", Font.PLAIN, 10));
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        g.drawString(df.format(new Date()), 260, 98);
        g.drawString(receivingReportNum, 470, 110);
        g.drawString(hash.get("SUPPLIERNAME").toString(), 105, 130);
        g.drawString(hash.get("SUPPLIERCODE").toString(), 380, 130);

        String invoiceNumber = hash.get("INVOICENO").toString();
        // INVOICENO must have at least two characters. One that starts with SJ is rewritten; for
        // example, SJ12345 becomes SJIB-12345.
        if (hash.get("INVOICENO").toString().substring(0, 2).equals("SJ")) {
            String half = hash.get("INVOICENO").toString().substring(2, hash.get("INVOICENO").toString().length());
            invoiceNumber = "SJIB-" + half;
        }
        g.drawString(invoiceNumber, 190, 145);

        g.drawString(refNum, 440, 145);

        // DELIVEREDBY is read only when TAG is IMP; otherwise the supplier name is printed again
        // on this line.
        if (hash.get("TAG").toString().equals("IMP")) {
            g.drawString(hash.get("DELIVEREDBY").toString(), 125, 164);
        } else {
            g.drawString(hash.get("SUPPLIERNAME").toString(), 125, 164);
        }


        int y = 259;
        if (isSummary) {
            y += yOffset;
            y += yOffset;
            g.drawString("CASES", 93, y);
            g.drawString("LINES", 203, y);
            g.drawString("QTY", 330, y);

            y += yOffset;
            g.drawString(hash.get("CASES").toString().trim(), 93, y);
            g.drawString(hash.get("TOTALCOUNT").toString().trim(), 203, y);
            g.drawString(hash.get("TOTALQTY").toString().trim(), 330, y);
        } else {

            // Find the range of lines to render on this page
            int start = (pageIndex == 0)
                    ? 0 : pageBreaks[pageIndex - 1];
            int end = (pageIndex == (pageBreaks.length)
                    ? tblMod.getRowCount() : pageBreaks[pageIndex]);

            for (int line = start; line < end; line++) {
                g.drawString(tblMod.getValueAt(line, 1).toString().trim(), 93, y);
                String description = tblMod.getValueAt(line, 2).toString();
                // Description is cut to 16 characters without trimming, so "Front brake pad
                // assembly" prints as "Front brake pad ".
                g.drawString(description.substring(0, Math.min(16, description.length())), 203, y);
                g.drawString(tblMod.getValueAt(line, 3).toString().trim(), 330, y);
                g.drawString(tblMod.getValueAt(line, 4).toString().trim(), 373, y);
                y += yOffset;
            }

            // Drawn 4 points above the next free baseline on every non-summary page, so the
            // closing note and totals repeat on each page, not only the last.
            g.drawString("''Nothing Follows''", 203, y - 4);
            g.drawString("Total: " + hash.get("TOTALCOUNT").toString().trim(), 93, y - 4);
            g.drawString("Total: " + hash.get("TOTALQTY").toString().trim(), 300, y - 4);
        }



        g.drawString(hash.get("INSTRUCTIONS").toString().trim(), 55, 618);

        g.drawString("", 55, 670);

        int xWidth = 165;
        int aveWidth = 5;

        String sig1 = hash.get("SIG1").toString().trim();
        String sig2 = hash.get("SIG2").toString().trim();

        // For example, a 10-character SIG1 gives (165 - 50) / 5 = 23 and prints at x 228. A
        // 10-character SIG2 gives (165 - 50) / 2 = 57 and prints at x 432. Names over 33
        // characters give negative offsets.
        int aveX1 = (xWidth - (sig1.length() * aveWidth)) / 5;
        int aveX2 = (xWidth - (sig2.length() * aveWidth)) / 2;

        g.drawString(sig1, 205 + aveX1, 670);
        g.drawString(sig2, 375 + aveX2, 670);

        return PAGE_EXISTS;
    }

    /**
     * Prints with the state the last printMe left, including its pageBreaks, which are not cleared
     * here.
     */
    public void actionPerformed(ActionEvent e) {

        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        boolean ok = job.printDialog();
        if (ok) {
            try {
                job.print();
            } catch (PrinterException ex) {
                JOptionPane.showMessageDialog(null, "Printing failed!");
            }
        }
    }

    /**
     * The cast needs a DefaultTableModel behind the table, or it throws ClassCastException.
     * Clearing pageBreaks makes print recompute them for this table.
     */
    public void printMe(int reportNumber, String refNum, HashMap<String, Object> hashReceiving, JTable table, boolean isSummary) {
        tblMod = (DefaultTableModel) table.getModel();
        this.hash = hashReceiving;
        this.isSummary = isSummary;
        pageBreaks = null;
        this.receivingReportNum = reportNumber + "";
        this.refNum = refNum;
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        boolean ok = job.printDialog();
        if (ok) {
            try {
                job.print();
            } catch (PrinterException ex) {
                JOptionPane.showMessageDialog(null, "Printing failed!");
            }
        }
    }

    /**
     * Keeps receivingReportNum and refNum from the last save or print, or empty strings if there
     * was none.
     */
    public void printMe(HashMap<String, Object> hashReceiving, JTable table, boolean isSummary) {
        tblMod = (DefaultTableModel) table.getModel();
        this.hash = hashReceiving;
        this.isSummary = isSummary;
        pageBreaks = null;
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        boolean ok = job.printDialog();
        if (ok) {
            try {
                job.print();
            } catch (PrinterException ex) {
                JOptionPane.showMessageDialog(null, "Printing failed!");
            }
        }
    }

    MPitrrp reports = new MPitrrp();
    String receivingReportNum = "";
    String refNum = "";

    public MPartsReceivingKey savePartsReceivingReport(String status, Parts parts, HashMap<String, Object> hash) {
        try {
            // The reference number is drawn first and used by the insert, and the report number is
            // then read back by refNum. A NullPointerException or SQLException returns null, and
            // refNum may already be updated by then.
            refNum = parts.getSequenceClaimNumber("MVXBINT", "PITRRPL01", "RECEIVING_NO");
            reports.insert(status, refNum, hash);
            receivingReportNum = reports.getReceivingReportNumber(refNum);

            return new MPartsReceivingKey(receivingReportNum, refNum);
        } catch (NullPointerException | SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public MPartsReceivingKey savePartsReceivingReport(int reportNumber, String refNum, String status, Parts parts, HashMap<String, Object> hash) {
        try {
            // The given reportNumber is kept only until the lookup below replaces it with the
            // stored value. Only NullPointerException is caught, and it returns null.
            this.receivingReportNum = reportNumber + "";
            this.refNum = refNum;
            reports.insert(reportNumber, status, refNum, hash);
            receivingReportNum = reports.getReceivingReportNumber(refNum);

            return new MPartsReceivingKey(receivingReportNum, refNum);
        } catch (NullPointerException ex) {
            Logger.getLogger(PartsReceivingReport.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    public void updatePartsReceivingReport(String status, Parts parts, MPartsReceivingKey key) {
        try {
            // A null key throws inside the try and is only printed, so no status changes.
            reports.changeStatus(status, key.getReportNumber());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public List<Pitrrp> getPartsReceivingList() {
        return reports.getLists();
    }

    public List<Pitrrp> getPartsReceivingList(String type, String supplierCode, String supplierInvoice, String referenceNumber, boolean status) {
        return reports.getLists(type, supplierCode, supplierInvoice, referenceNumber, status);
    }

    public boolean isExist(String supplierNumber, String invoiceNumber) {
        return reports.isExist(supplierNumber, invoiceNumber);
    }
    
    public boolean isExist(int receivingNumber) {
        return reports.isExist(receivingNumber);
    }
}
