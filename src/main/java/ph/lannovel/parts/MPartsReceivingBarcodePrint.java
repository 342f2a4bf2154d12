package ph.lannovel.parts;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.swing.JOptionPane;

import ph.lannovel.lang.pojo.MReceivingBarcode;
import ph.lannovel.util.Utilities;

/**
 * Prints receiving rows 13 to a page, each with its barcode image, and puts the totals row
 * under the rows of the last page only.
 */
public class MPartsReceivingBarcodePrint implements Printable
{
    int[] pageBreaks;
    String startDate;
    String endDate;

    List<MReceivingBarcode> receivingBarcodes;
    MReceivingBarcode totals;

    float totalline = 0;
    float totalqty = 0;
    float totalbackorder = 0;

    public MPartsReceivingBarcodePrint(List<MReceivingBarcode> receivingBarcodes, MReceivingBarcode totals)
    {
        this.receivingBarcodes = receivingBarcodes;
        this.totals = totals;
    }

    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
    {
        Font font = new Font("Dialog", Font.PLAIN, 8);
        FontMetrics metrics = g.getFontMetrics(font);
        // Get the line height
        int lineHeight = metrics.getHeight();
        // Determine the page breaks, 13 lines per page
        if (pageBreaks == null)
        {
            int linesPerPage = 13;
            // Example: 27 rows give (27-1)/13 = 2 breaks at 13 and 26, so three pages; 13 rows
            // give no break and one page. An empty list gives (0-1)/13 = 0 in integer division, so
            // one page with headers and totals only.
            int numBreaks = (receivingBarcodes.size() - 1) / linesPerPage;
            pageBreaks = new int[numBreaks];
            for (int b = 0; b < numBreaks; b++)
            {
                pageBreaks[b] = (b + 1) * linesPerPage;
            }
        }
        // There is always one more page than breaks, so pageBreaks.length itself is still a valid
        // page index.
        if (pageIndex > pageBreaks.length)
        {
            return NO_SUCH_PAGE;
        }
        /* User (0,0) is typically outside the imageable area, so we must
         * translate by the X and Y values in the PageFormat to avoid clipping
         * Since we are drawing text we should also set the font
         */
        Graphics2D g2d = (Graphics2D) g;
        g2d.translate(pf.getImageableX(), pf.getImageableY());
        g.setFont(new Font("Dialog", Font.BOLD, 16));   // Bold
        g.drawString("PARTS BARCODE RECEIVING PROGRAM", 123, 50);
        g.setFont(new Font("Dialog", Font.PLAIN, 12));
        int y = 70;
        g.drawString("INVOICE#", 37, 75);
        g.drawString("LOT#", 140, 75);
        g.drawString("CASE#", 178, 75);
        g.drawString("BARCODE", 300, 75);
        g.drawString("LINES", 439, 75);
        g.drawString("QTY", 480, 75);
        g.drawString("BACK-", 512, 75);
        g.drawString("ORDER", 512, 86);
        // Draw each line that is on this page.
        // Increment 'y' position by 50 for each line.
        int start = (pageIndex == 0) ? 0 : pageBreaks[pageIndex - 1];
        // The last page runs to the end of the list, so it can hold up to 13 rows.
        int end = (pageIndex == pageBreaks.length)
                ? receivingBarcodes.size() : pageBreaks[pageIndex];

        for (int line = start; line < end; line++)
        {
            // The first row lands at y = 120, and a full page of 13 rows ends at y = 720.
            y += 50;
            g.drawString(receivingBarcodes.get(line).getInvoiceNumber(), 40, y);
            g.drawString(receivingBarcodes.get(line).getLotNumber(), 124, y);
            g.drawString(receivingBarcodes.get(line).getCaseNumber(), 190, y);
            // The image top sits 15 above the text baseline, and its height comes from the 8-point
            // Dialog metrics, not from the 12-point font used for the text.
            g.drawImage(receivingBarcodes.get(line).getBarcode(), 213, y - 15, 230, lineHeight + 13, null);
            g.drawString(receivingBarcodes.get(line).getLines(), 450, y);
            g.drawString(receivingBarcodes.get(line).getQuantity(), 484, y);
            // The regex drops a trailing dot and any zeros after it: "12.0" becomes "12" and "12."
            // becomes "12", but "12.50" is left as is.
            g.drawString(receivingBarcodes.get(line).getBackorder().replaceAll("\\.0*$", ""), 515, y);
        }
        // Totals go 50 below the last row drawn, or at y = 120 when the page has no rows.
        if (pageIndex == pageBreaks.length)
        {
        g.drawString("Total Case: " + Utilities.formatNumberWithCommaNoDec(totals.getCaseNumber()), 40, y + 50);
        g.drawString("Total Lines: " + Utilities.formatNumberWithCommaNoDec(totals.getLines()), 160, y + 50);
        g.drawString("Total Quantity: " + Utilities.formatNumberWithCommaNoDec(totals.getQuantity()), 290, y + 50);
        g.drawString("Total Backorder: " + Utilities.formatNumberWithCommaNoDec(totals.getBackorder()), 435, y + 50);
        }
        return PAGE_EXISTS;
    }
    /**
     * The totals are reset first. The job prints only if the user confirms the dialog, so
     * cancelling prints nothing; a printer error is shown to the user.
     */
    public void MPartsShippingstartPrint()
    {
        totalline = 0;
        totalqty = 0;
        totalbackorder = 0;
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        boolean ok = job.printDialog();
        if (ok)
        {
            try
            {
                job.print();

            } catch (PrinterException ex)
            {
                JOptionPane.showMessageDialog(null, "Printing failed!");
            }
        }
    }
}
