/*
 * Checks BarcodeReceiving against host tables that the class setup fills. It covers whether an
 * invoice is known, saving it once into PITRCV and PITHDR with its user, date and time, the
 * messages each step leaves in Dialogs.messages, and the printing that follows. It also renders
 * the pages of MPartsReceivingBarcodePrint through PrintedPage and checks where rows, barcode
 * images and totals land. The save test needs I6BAR01 absent from PITRCV when it starts, which the
 * deletes in invoice() provide.
 */
package ph.lannovel.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.print.PrintServiceLookup;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.PrintedPage;
import ph.lannovel.StandIn;
import ph.lannovel.lang.pojo.MBarcode;
import ph.lannovel.lang.pojo.MReceivingBarcode;

/**
 * Barcode receiving of a supplier invoice and its printed barcode page.
 */
public class BarcodeReceivingTest {

    /**
     * The font the page text is drawn in, used to match text on the rendered pages.
     */
    private static final Font TEXT = new Font("Dialog", Font.PLAIN, 12);

    /** Invoice I6BAR01 (sea freight): lot L1, case C1 with two parts, case C2 with one; one part back-ordered. */
    @BeforeClass
    public static void invoice() throws Exception {
        Dialogs.start();
        // Rows with the I6BAR and I6R prefixes are deleted first, so each run starts from the same
        // data whatever an earlier run saved.
        StandIn.sql("delete from MPS4LIB.MSHEAD where SIINVN like 'I6BAR%'",
                "delete from MVXBINT.PSUPIVHL01 where SIINVN like 'I6BAR%'",
                "delete from MVXBDTALIV.MSLINE where SIDIVN like 'I6BAR%'",
                "delete from MVXBINT.PITRCV where SIDIVN like 'I6BAR%'",
                "delete from MVXBINT.PITHDR where SIDIVN like 'I6BAR%'",
                "delete from MVXBDTALIV.MITMAS where MMITNO like 'I6R%'",
                "delete from MVXBDTALIV.MITBAL where MBITNO like 'I6R%'",
                "delete from MVXBDTALIV.MPLINE where IBITNO like 'I6R%'",
                "delete from MVXBDTALIV.OOLINE where OBITNO like 'I6R%'",
                "insert into MPS4LIB.MSHEAD (SIINVN, SIFRET) values ('I6BAR01', 'S'), ('I6BAR03', 'X')",
                "insert into MVXBINT.PSUPIVHL01 (SIINVN) values ('I6BAR02')",
                "insert into MVXBDTALIV.MSLINE (SIDIVN, SIORDR, SILOT, SICASE, SIITEM, SIPPNO, SIQTY) values"
                + " ('I6BAR01', 'A457891S', 'L1', 'C1', '10', 'I6R-1', 4), ('I6BAR01', 'A457891S', 'L1', 'C1', '20', 'I6R-2', 2),"
                + " ('I6BAR01', 'A457891S', 'L1', 'C2', '30', 'I6R-3', 5)",
                "insert into MVXBDTALIV.MITMAS (MMITNO, MMITDS) values ('I6R-1', 'BOLT'), ('I6R-2', 'NUT'), ('I6R-3', 'WASHER')",
                "insert into MVXBDTALIV.MITBAL (MBITNO, MBWHLO, MBWHSL) values ('I6R-1', 'PRT', 'B1'), ('I6R-2', 'PRT', 'B2'), ('I6R-3', 'PRT', 'B3')",
                "insert into MVXBDTALIV.MPLINE (IBPUNO, IBPNLI, IBITNO) values ('457891S', 1, 'I6R-1'), ('457891S', 2, 'I6R-2'), ('457891S', 3, 'I6R-3')",
                "insert into MVXBDTALIV.OOLINE (OBCUNO, OBITNO, OBRNQT) values ('I6CUST', 'I6R-2', 3)");
    }

    /** A known invoice is saved once into PITRCV and PITHDR, then its barcodes print. */
    @Test
    public void savesAnInvoiceOnceThenPrintsIt() throws Exception {
        BarcodeReceiving receiving = StandIn.joined(new BarcodeReceiving("I6BAR01"));
        Dialogs.messages.clear();
        // Printing before the invoice is saved gives only the "still not processed" message.
        receiving.printBarcode();
        assertTrue(receiving.isExisted());
        SimpleDateFormat time = new SimpleDateFormat("HHmmss");
        // The time as HHmmss is read just before and after the first save, so the stamped PHTRTM
        // must fall between the two readings.
        int before = Integer.parseInt(time.format(new Date()));
        receiving.saveInvoiceNumber();
        int after = Integer.parseInt(time.format(new Date()));
        // A second save is refused with "already processed" and adds no rows: PITRCV still holds
        // exactly the three lines below.
        receiving.saveInvoiceNumber();
        assertEquals("[Invoice Number still not processed, Invoice Number has been saved!, Invoice Number already processed]",
                Dialogs.messages.toString());
        assertEquals("I6BAR01|L1|C1|A457891S|I6R-1|1|BOLT|4|B1|457891S|1|I6R-1;I6BAR01|L1|C1|A457891S|I6R-2|2|NUT|2|B2|457891S|2|I6R-2;"
                + "I6BAR01|L1|C2|A457891S|I6R-3|3|WASHER|5|B3|457891S|3|I6R-3",
                HostRows.of("select * from MVXBINT.PITRCV where SIDIVN = 'I6BAR01' order by SIPPNO"));
        String[] header = HostRows.of("select PHTOIT, PHUSID, PHTRDT, PHTRTM from MVXBINT.PITHDR where SIDIVN = 'I6BAR01'").split("\\|");
        // PHTOIT holds the 3 saved lines, alongside the signed-on user and today's date.
        assertEquals("3|DEALER01|" + new SimpleDateFormat("yyyyMMdd").format(new Date()), header[0] + "|" + header[1] + "|" + header[2]);
        int stamped = Integer.parseInt(header[3]);
        assertTrue(header[3], before <= stamped && stamped <= after);
        // With any print service present printBarcode would open a print dialog, so the rest runs
        // only when there is none, where it reports that no service was found.
        Assume.assumeTrue("prints only where no printer would open its dialog", PrintServiceLookup.lookupPrintServices(null, null).length == 0);
        Dialogs.messages.clear();
        receiving.printBarcode();
        assertEquals("[No print service found.]", Dialogs.messages.toString());
    }

    /** An invoice is known from the supplier invoice file or the shipment header; an unknown one is refused; one saved with no lines (type X) has nothing to print. */
    @Test
    public void refusesAnUnknownInvoice() throws Exception {
        // I6BAR02 is only in the supplier invoice file, yet counts as known.
        assertTrue(StandIn.joined(new BarcodeReceiving("I6BAR02")).isExisted());
        BarcodeReceiving unknown = StandIn.joined(new BarcodeReceiving("I6BAR09"));
        assertFalse(unknown.isExisted());
        Dialogs.messages.clear();
        unknown.saveInvoiceNumber();
        assertEquals("[Invoice Number does not exist]", Dialogs.messages.toString());
        // I6BAR03 is in the shipment header with type X and has no lines: it saves, but printing
        // finds nothing.
        BarcodeReceiving noLines = StandIn.joined(new BarcodeReceiving("I6BAR03"));
        Dialogs.messages.clear();
        noLines.saveInvoiceNumber();
        noLines.printBarcode();
        assertEquals("[Invoice Number has been saved!, Invoice Number has no lines]", Dialogs.messages.toString());
    }

    /** 13 rows a page; each row has the Code 39 image of invoice+lot+case; totals on the last page only, a zero total as 0. */
    @Test
    public void barcodePagesHoldThirteenRowsAndTotalsOnTheLast() throws Exception {
        List<MReceivingBarcode> rows = new ArrayList<>();
        // 14 rows of 2 lines and 5 parts each; at 13 a page they fill page 0 and put C14 alone on
        // page 1, so page 2 does not exist.
        for (int i = 1; i <= 14; i++) rows.add(new MReceivingBarcode("I6INV", "L1", "C" + i, "2", "5", "0.0"));
        // The totals row: 14 cases, 28 lines, 70 parts.
        MPartsReceivingBarcodePrint print = new MPartsReceivingBarcodePrint(rows, new MReceivingBarcode("I6INV", null, "14", "28", "70", "0.0"));
        PrintedPage first = new PrintedPage(print, 0), last = new PrintedPage(print, 1);
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(print, 2).result);
        assertEquals(Printable.PAGE_EXISTS, last.result);
        // The barcode image is expected at the height of an 8-point line plus 13.
        int lineHeight = first.image.createGraphics().getFontMetrics(new Font("Dialog", Font.PLAIN, 8)).getHeight();
        // The image for invoice, lot and case run together, as the page should draw it for C12.
        BufferedImage code = new MBarcode("I6INVL1C12").getBarcodeBi();
        // Row n sits at y 70 + 50n, so C12 is at 670 and the first row of a page at 120.
        assertTrue(first.shows(TEXT, "C12", 190, 70 + 12 * 50));
        // The image is drawn at x 213, 15 above its row's text, and 230 wide.
        assertTrue(first.shows(code, 213, 70 + 12 * 50 - 15, 230, lineHeight + 13));
        // Row C1's back order of 0.0 shows as 0.
        assertTrue(first.shows(TEXT, "0", 515, 120));
        assertTrue(last.shows(TEXT, "C14", 190, 120));
        // The totals come one row under C14, at y 170.
        assertTrue(last.shows(TEXT, "Total Case: 14", 40, 170));
        assertTrue(last.shows(TEXT, "Total Quantity: 70", 290, 170));
        assertTrue(last.shows(TEXT, "Total Backorder: 0", 435, 170));
    }
}
