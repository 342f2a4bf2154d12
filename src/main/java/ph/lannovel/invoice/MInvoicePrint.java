/*
 * Prints one page of an invoice onto a preprinted form by drawing text at fixed coordinates. Some
 * positions take fields of the MInvoice and others take fixed text. The payment mode picks which
 * of four boxes gets a mark, and the current date is printed under the first signature. The
 * invoice must be supplied through the constructor or setmInvoice before startPrint, which shows
 * the print dialog and prints if the user confirms.
 */
package ph.lannovel.invoice;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import ph.lannovel.lang.pojo.MInvoice;

public class MInvoicePrint implements Printable
{
    /**
     * Because they are initialized from literals, these final fields are constant variables, which
     * lets them serve as case labels in print.
     */
    private final String cash = "cash";
    private final String financing = "financing";
    private final String leasing = "leasing";
    private final String bankpo = "bankpo";
    private MInvoice mInvoice;

    /**
     * Leaves mInvoice null, so setmInvoice must be called before printing.
     */
    public MInvoicePrint() {
    }

    public MInvoicePrint(MInvoice mInvoice) {
        this.mInvoice = mInvoice;
    }

    public void setmInvoice(MInvoice mInvoice) {
        this.mInvoice = mInvoice;
    }

    @Override
    public int print(Graphics g, PageFormat pf, int page) throws PrinterException
    {
        // Only page 0 exists.
        if (page > 0)
            return NO_SUCH_PAGE;
        // Coordinates are positions on the preprinted invoice form
        // BUYER INFORMATION
        g.drawString(mInvoice.getSoldToFirstName(), 65, 98);
        // No translation by the imageable origin is applied, so coordinates count from the paper's
        // top-left corner. Every drawn field must be non-null, because drawString rejects null.
        g.drawString(mInvoice.getAddress(), 65, 115);
        g.drawString(mInvoice.getProvince(), 65, 145);
        g.drawString("N/A", 65, 162);
        g.drawString("buyer@mail.example", 65, 176); // email
        
        g.drawString(mInvoice.getInvoiceNumber(), 495, 60);
        g.drawString("195156", 410, 50);
        g.drawString("6610870", 410, 62);
        g.drawString("6610870", 410, 72);
        g.drawString(mInvoice.getSex(), 410, 98);
        g.drawString(mInvoice.getZipCode(), 410, 115);
        g.drawString(mInvoice.getSalesman(), 410, 131);
        g.drawString(mInvoice.getContactNumber(), 410, 145);
        g.drawString("1234512fsda", 410, 162);
        g.drawString(mInvoice.getBranchCode(), 410, 176);
        
        g.drawString(mInvoice.getInvoiceDate(), 520, 101);
        g.drawString(mInvoice.getPaymentTerms(), 520, 115);
        
        // Vehicle Information
        g.drawString("FDLKJSD92198329", 97, 254);
        g.drawString("12LKJ1SD9210029", 97, 265);
        g.drawString("12LKJ1SD9210029", 97, 277);
        g.drawString("White", 97, 287);
        g.drawString("N/A", 55, 323);
        
        g.drawString("85524542542", 435, 253);
        g.drawString("50.1", 435, 265);
        g.drawString("0.1", 435, 277);
        g.drawString("Diesel", 435, 287);
        
        g.drawString("1000.00", 108, 401);
        g.drawString(mInvoice.getDownpayment(), 108, 415);
        g.drawString("2510.00", 108, 427);
        g.drawString("6.5", 108, 440);
        g.drawString("1000.00", 108, 453);
        g.drawString("BPO", 108, 467);
        g.drawString("100.00", 300, 401);
        g.drawString("5410.23", 300, 415);
        g.drawString("2510.00", 300, 427);
        g.drawString("6.5%", 300, 440);
        g.drawString("10", 300, 453);
        g.drawString("25140.00", 300, 467);
        
        // Payment Mode
        switch (mInvoice.getPaymentMode().trim()) // the host pads the stored mode with blanks
        {
            // Matching is exact and case-sensitive after trimming. A value such as Cash, or any
            // unknown mode, draws no mark, and a null mode throws.
            case cash:
                // The same mark is drawn at x 455 for every mode. Only its height differs, one box
                // per mode.
                g.drawString("\uf0fc", 455, 398);
                break;
            case financing:
                g.drawString("\uf0fc", 455, 424);
                break;
            case leasing:
                g.drawString("\uf0fc", 455, 449);
                break;
            case bankpo:
                g.drawString("\uf0fc", 455, 477);
                break;
            default:
                break;
        }
        
        // Signatories
        g.drawString("CMA", 47, 527);
        g.drawString("MCV", 182, 527);
        g.drawString("JJJ", 310, 527);
        g.drawString("MMK", 475, 527);
        
        // Today's date in MM/dd/yyyy form, so March 5 prints as 03/05 followed by the four-digit
        // year.
        DateFormat dFormat = new SimpleDateFormat("MM/dd/yyyy");
        Calendar cal = Calendar.getInstance();
        g.drawString(dFormat.format(cal.getTime()), 40, 540);
        g.drawString("06/29/2013", 175, 540);
        g.drawString("06/29/2013", 300, 540);
        g.drawString("06/29/2013", 465, 540);
        
        return PAGE_EXISTS;
    }
    
    public void startPrint()
    {
        // Cancelling the dialog prints nothing. A PrinterException is caught with no further
        // handling.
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
          /* The job did not successfully complete */
            }
        }
    }
}
