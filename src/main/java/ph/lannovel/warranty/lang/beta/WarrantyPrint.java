/*
 * Draws one warranty claim onto a single printed page at fixed coordinates, taking every value
 * from the MWarrantyQR held in the field. printMe opens a print dialog and, if the user confirms,
 * starts a PrinterJob that calls print. print draws the header fields first. It then draws the
 * labor and sublet rows with their shared total, the parts and no-part-number rows with theirs,
 * and finally the grand total and footer. The totals are local BigDecimals rebuilt on every call,
 * so repeated calls for the same page draw the same output.
 */
package ph.lannovel.warranty.lang.beta;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import ph.lannovel.util.Utilities;
import ph.lannovel.warranty.MWarrantyQR;
import ph.lannovel.warranty.lang.pojo.MWLaborDetails;
import ph.lannovel.warranty.lang.pojo.MWPartsDetails;
import ph.lannovel.warranty.util.WarrantyUtil;

public class WarrantyPrint implements Printable {

    /**
     * The source of every drawn value, read again on each print call; the setter can replace it
     * between print runs.
     */
    private MWarrantyQR mWarrantyQR;

    /**
     * Keeps the reference as given; a null only shows up inside print, where the resulting
     * exception is caught and logged.
     */
    public WarrantyPrint(MWarrantyQR mWarrantyQR) {

        this.mWarrantyQR = mWarrantyQR;

    }

    @Override
    public int print(Graphics graphics, PageFormat pageFormat,
            int pageIndex) throws PrinterException {

        // When PrinterJob asks for index 1 it gets NO_SUCH_PAGE, which ends the job after one
        // page.
        if (pageIndex > 0) {            /* We have only one page, and 'page'
             is zero-based */
            return NO_SUCH_PAGE;
        }

        // A single try block covers all drawing, so the first exception stops every field after
        // it. Examples are a null field passed to drawString or an amount that BigDecimal cannot
        // parse. The page is still reported as existing.
        try {

            String dealerName = mWarrantyQR.getDealerName();
            String customerName = mWarrantyQR.getCustomerName();
            String tsdType = mWarrantyQR.getWarrantyType();
            String completeVIN = mWarrantyQR.getVin();
            String repairDate = mWarrantyQR.getDateRepaired();
            String mileage = mWarrantyQR.getKilometerReading();
            String engineNo = mWarrantyQR.getEngineNumber();
            String soldDate = mWarrantyQR.getDateSold();
            String positionCode = mWarrantyQR.getFailureCodePosition();
            String failCodeA = mWarrantyQR.getFailureCodeA();
            String failCodeB = mWarrantyQR.getFailureCodeB();
            String failCodeC = mWarrantyQR.getFailureCodeC();
            String plateNumber = mWarrantyQR.getPlateNumber();
            String WarrantyCert = mWarrantyQR.getWarrantyCertificate();
            String RONumber = mWarrantyQR.getRepairOrderNumber();
            String defectOrigin = mWarrantyQR.getDefectOrigin();

// User (0,0) is typically outside the imageable area, so we must
// translate by the X and Y values in the PageFormat to avoid clipping.
            Graphics2D g2d = (Graphics2D) graphics;
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

            // The font is set before charWidth is measured, so the right-alignment arithmetic
            // below uses the metrics of the glyphs actually drawn.
            graphics.setFont(new Font("Serif", Font.PLAIN, 11));
            // The width of a digit is used for every character. A right-aligned value is drawn at
            // x = right edge - length * charWidth.
            int charWidth = graphics.getFontMetrics().charWidth('0');
            // These are fixed shifts: topadj raises the header rows by 30, and xtopadj moves the
            // right-hand header column 25 to the right. lbadj raises the labor rows by 10, and
            // pradj leaves the parts rows where they are. For example, dealerName lands at (425,
            // 80).
            int topadj = 30;
            int lbadj = 10;
            int pradj = 0;
            int xtopadj = 25;

            // A name longer than 28 characters is cut to its first 28; a null name throws here and
            // ends the drawing.
            if (dealerName.length() > 28) {
                graphics.drawString(dealerName.substring(0, 28), 400 + xtopadj, 110 - topadj);
            } else {
                graphics.drawString(dealerName, 400 + xtopadj, 110 - topadj);
            }

            if (customerName.length() > 28) {
                graphics.drawString(customerName.substring(0, 28), 400 + xtopadj, 130 - topadj);
            } else {
                graphics.drawString(customerName, 400 + xtopadj, 130 - topadj);
            }

            graphics.drawString(RONumber, 400 + xtopadj, 150 - topadj);

            // dealer code left-padded with zeros to four digits
            graphics.drawString(("0000" + mWarrantyQR.getDealerCode()).substring(mWarrantyQR.getDealerCode().length()), 40, 150 - topadj);

            graphics.drawString(mWarrantyQR.getSequenceNumber(), 100, 150 - topadj);

            graphics.drawString(mWarrantyQR.getYear(), 170, 150 - topadj);

            // The second header row sits at y = 205 - 30 + 10 = 185. completeVIN at x 245 falls
            // between the plate number and the engine number, although it is drawn later.
            graphics.drawString(tsdType, 510 + xtopadj, 205 - topadj + 10);

            graphics.drawString(engineNo, 410 + xtopadj, 205 - topadj + 10);

            graphics.drawString(WarrantyCert, 40, 205 - topadj + 10);

            graphics.drawString(plateNumber, 115 + xtopadj, 205 - topadj + 10);

            // The third header row sits at y = 260 - 30 + 10 = 240; mileage uses a fixed x of 250
            // with no xtopadj shift.
            graphics.drawString(mileage, 250, 260 - topadj + 10);

            graphics.drawString(completeVIN, 220 + xtopadj, 205 - topadj + 10);

            graphics.drawString(repairDate, 145, 260 - topadj + 10);

            graphics.drawString(soldDate, 40, 260 - topadj + 10);

            graphics.drawString(positionCode, 310 + xtopadj, 260 - topadj + 10);

            graphics.drawString(failCodeA, 410 + xtopadj, 260 - topadj + 10);

            graphics.drawString(failCodeB, 465 + xtopadj, 260 - topadj + 10);

            graphics.drawString(failCodeC, 510 + xtopadj, 260 - topadj + 10);

            int rowOffset = 0;

            // Both totals start at zero and only grow inside the loops, so an empty list leaves
            // its total at zero.
            BigDecimal laborTotal = BigDecimal.ZERO;
            BigDecimal partsTotal = BigDecimal.ZERO;

            // This is the right edge for the labor and sublet amounts; it changes to 575 before
            // the labor total is drawn.
            int initialLocation = 550;

            // Labor rows start at y = 310 and move down 10 per row. Sublet rows reuse rowOffset, so they
            // continue directly below the labor rows.
            for (int z = 0; z < mWarrantyQR.getmWLaborDetails().size(); z++) {

                graphics.drawString(mWarrantyQR.getmWLaborDetails().get(z).getPositionCode(), 40, 320 + rowOffset - lbadj);
                graphics.drawString(mWarrantyQR.getmWLaborDetails().get(z).getWorkCode(), 80, 320 + rowOffset - lbadj);

                String desc = mWarrantyQR.getmWLaborDetails().get(z).getLaborDescription();

                // A description of up to 37 characters is drawn whole; a longer one is cut to its
                // first 36, so a 38-character text loses two characters.
                if (desc.length() > 37) {
                    graphics.drawString(mWarrantyQR.getmWLaborDetails().get(z).getLaborDescription().substring(0, 36), 115, 320 + rowOffset - lbadj);
                } else {
                    graphics.drawString(desc, 115, 320 + rowOffset - lbadj);
                }

                graphics.drawString(mWarrantyQR.getmWLaborDetails().get(z).getLaborQuantity(), 355, 320 + rowOffset - lbadj);
                graphics.drawString(mWarrantyQR.getmWLaborDetails().get(z).getOperationHours(), 430, 320 + rowOffset - lbadj);

                // amounts are right-aligned against initialLocation
                graphics.drawString(mWarrantyQR.getmWLaborDetails().get(z).getOperationAmount(),
                        initialLocation - (mWarrantyQR.getmWLaborDetails().get(z).getOperationAmount().length() * charWidth), 320 + rowOffset - lbadj);

                // The total is parsed from the same amount string that was drawn, after
                // Utilities.formatNumberWithoutComma. Labor amounts are drawn as stored, not
                // passed through formatNumberWithComma as the parts amounts are.
                laborTotal = laborTotal.add(new BigDecimal(Utilities.formatNumberWithoutComma(mWarrantyQR.getmWLaborDetails().get(z).getOperationAmount())));

                // Nothing caps the number of rows: with 17 labor and sublet rows together, the
                // last one lands at y 470, the y of the first parts row.
                rowOffset += 10;

            }

            // Sublet amounts are added to laborTotal, so the labor total covers both lists.
            for (int z = 0; z < mWarrantyQR.getmWSubletLaborDetails().size(); z++) {

                graphics.drawString(mWarrantyQR.getmWSubletLaborDetails().get(z).getPositionCode(), 40, 320 + rowOffset - lbadj);
                // Sublet rows have no quantity or hours columns and take their code from
                // getSubWorkCode instead of getWorkCode.
                graphics.drawString(mWarrantyQR.getmWSubletLaborDetails().get(z).getSubWorkCode(), 80, 320 + rowOffset - lbadj);

                // This uses the same cut as the labor rows: text over 37 characters is drawn as
                // its first 36.
                if (mWarrantyQR.getmWSubletLaborDetails().get(z).getLaborDescription().length() > 37) {

                    graphics.drawString(mWarrantyQR.getmWSubletLaborDetails().get(z).getLaborDescription().substring(0, 36), 115, 320 + rowOffset - lbadj);

                } else {

                    graphics.drawString(mWarrantyQR.getmWSubletLaborDetails().get(z).getLaborDescription(), 115, 320 + rowOffset - lbadj);

                }

                graphics.drawString(mWarrantyQR.getmWSubletLaborDetails().get(z).getOperationAmount(),
                        initialLocation - (mWarrantyQR.getmWSubletLaborDetails().get(z).getOperationAmount().length() * charWidth), 320 + rowOffset - lbadj);

                laborTotal = laborTotal.add(new BigDecimal(Utilities.formatNumberWithoutComma(mWarrantyQR.getmWSubletLaborDetails().get(z).getOperationAmount())));

                rowOffset += 10;

            }
            // The right edge moves from 550 to 575 only after the labor rows are drawn, because
            // those rows must keep the 550 edge. For example, an 8-character total is drawn at x =
            // 575 - 8 * charWidth.
            initialLocation = 575;

            // The labor total is drawn at y 595 against the new 575 edge and covers both the labor
            // and the sublet amounts.
            graphics.drawString(Utilities.formatNumberWithComma(String.valueOf(laborTotal)),
                    initialLocation - (Utilities.formatNumberWithComma(String.valueOf(laborTotal)).length() * charWidth), 595);

            // Parts rows restart at offset 0 because they have their own base y of 470. Their
            // amounts rely on initialLocation already being 575.
            rowOffset = 0;

            for (int z = 0; z < mWarrantyQR.getmWPartsDetails().size(); z++) {

                graphics.drawString(mWarrantyQR.getmWPartsDetails().get(z).getPartNumber(), 40, 470 + rowOffset - pradj);
                graphics.drawString(mWarrantyQR.getmWPartsDetails().get(z).getDescription(), 130, 470 + rowOffset - pradj);
                graphics.drawString(mWarrantyQR.getmWPartsDetails().get(z).getQuantity(), 320, 470 + rowOffset - pradj);
                graphics.drawString(mWarrantyQR.getmWPartsDetails().get(z).getPartTag(), 365, 470 + rowOffset - pradj);
                // Unit amounts are right-aligned against x 485 and line totals against 575. For
                // example, a 6-character unit amount starts at 485 - 6 * charWidth.
                graphics.drawString(Utilities.formatNumberWithComma(mWarrantyQR.getmWPartsDetails().get(z).getUnitAmount()),
                        485 - (Utilities.formatNumberWithComma(mWarrantyQR.getmWPartsDetails().get(z).getUnitAmount()).length() * charWidth),
                        470 + rowOffset - pradj);
                graphics.drawString(Utilities.formatNumberWithComma(mWarrantyQR.getmWPartsDetails().get(z).getTotalAmount()),
                        initialLocation - Utilities.formatNumberWithComma(mWarrantyQR.getmWPartsDetails().get(z).getTotalAmount()).length() * charWidth,
                        470 + rowOffset - pradj);

                // Only the line total is added here; quantity is not applied, unlike the
                // no-part-number rows.
                partsTotal = partsTotal.add(new BigDecimal(Utilities.formatNumberWithoutComma(mWarrantyQR.getmWPartsDetails().get(z).getTotalAmount())));

                rowOffset += 10;

            }

            // items without a part number: amount times quantity
            for (int z = 0; z < mWarrantyQR.getmWNoPartNumberDetails().size(); z++) {

                // No-part-number rows reuse rowOffset, so they continue below the parts rows.
                graphics.drawString("NPN", 40, 470 + rowOffset - pradj);
                graphics.drawString(mWarrantyQR.getmWNoPartNumberDetails().get(z).getDescription(), 130, 470 + rowOffset - pradj);
                graphics.drawString(mWarrantyQR.getmWNoPartNumberDetails().get(z).getQuantity(), 320, 470 + rowOffset - pradj);
                graphics.drawString(mWarrantyQR.getmWNoPartNumberDetails().get(z).getPartTag(), 365, 470 + rowOffset - pradj);
                // The drawn value is totalAmount times quantity, formatted like the other amounts.
                // For example, "100" and "2" draw "200.00". The x offset uses the formatted length
                // of totalAmount.
                graphics.drawString(Utilities.formatNumberWithComma(new BigDecimal(Utilities.formatNumberWithoutComma(mWarrantyQR.getmWNoPartNumberDetails().get(z).getTotalAmount()))
                        .multiply(new BigDecimal(Utilities.formatNumberWithoutComma(mWarrantyQR.getmWNoPartNumberDetails().get(z).getQuantity()))) + ""),
                        initialLocation - Utilities.formatNumberWithComma(mWarrantyQR.getmWNoPartNumberDetails().get(z).getTotalAmount()).length() * charWidth,
                        470 + rowOffset - pradj);

                // The same product that was drawn above goes into partsTotal; for example, an
                // amount of "50" with quantity "3" adds 150.
                partsTotal = partsTotal.add(new BigDecimal(Utilities.formatNumberWithoutComma(mWarrantyQR.getmWNoPartNumberDetails().get(z).getTotalAmount())).multiply(new BigDecimal(Utilities.formatNumberWithoutComma(mWarrantyQR.getmWNoPartNumberDetails().get(z).getQuantity()))));

                rowOffset += 10;

            }

            // The parts total is drawn at y 620, after both parts loops, so it includes the
            // no-part-number products.
            graphics.drawString(Utilities.formatNumberWithComma(String.valueOf(partsTotal)),
                    initialLocation - (Utilities.formatNumberWithComma(String.valueOf(partsTotal)).length() * charWidth),
                    620);

            // defectOrigin sits at x 50, between the parts total row and the grand total row.
            graphics.drawString(defectOrigin, 50, 640);
           
            // The grand total is laborTotal plus partsTotal. For example, 1500 and 820.50 give
            // 2320.50 before formatting; it is drawn at y 650.
            graphics.drawString(Utilities.formatNumberWithComma(String.valueOf(laborTotal.add(partsTotal))),
                    initialLocation - (Utilities.formatNumberWithComma(String.valueOf(laborTotal.add(partsTotal))).length() * charWidth),
                    650);

            // The marker shares y 595 with the labor total but sits on the left at x 95.
            if (mWarrantyQR.isHasSkipCampaign()) {
                graphics.drawString("***", 95, 595);
            }
            // This is the last field drawn, so a failure here only loses the service manager line.
            graphics.drawString(WarrantyUtil.getServiceManager(), 95, 605);
        } catch (Exception ex) {
            Logger.getLogger(WarrantyPrint.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        // This line is reached both after success and after a logged exception; either way the
        // page counts as printed.
        return PAGE_EXISTS;
    }

    /**
     * Prints only if the user confirms the dialog; cancelling returns with nothing sent. A
     * PrinterException from job.print is swallowed, so callers get no signal of failure.
     */
    public void printMe() {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        boolean ok = job.printDialog();
        if (ok) {
            try {
                job.print();
            } catch (PrinterException ex) {
                /* The job did not successfully complete */
            }
        }
    }

    /**
     * @return the mWarrantyQR
     */
    public MWarrantyQR getmWarrantyQR() {
        return mWarrantyQR;
    }

    /**
     * @param mWarrantyQR the mWarrantyQR to set
     */
    public void setmWarrantyQR(MWarrantyQR mWarrantyQR) {
        // print keeps no other state, so the next print call reads only this new object.
        this.mWarrantyQR = mWarrantyQR;
    }

}
