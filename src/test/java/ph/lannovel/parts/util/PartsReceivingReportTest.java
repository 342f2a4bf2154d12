/*
 * Exercises PartsReceivingReport against MVXBINT.PITRRP: saving with and without a given number,
 * cancelling, finding, listing and printing. signOn starts Dialogs, builds the Parts every save
 * reads and updates, and clears rows whose supplier begins with I6. receiving builds the entry map
 * that both save and print read. Printing is checked through PrintedPage, which gives each page's
 * result code and the text drawn at a position.
 */
package ph.lannovel.parts.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.StandIn;
import ph.lannovel.lang.pojo.MPartsReceivingKey;
import ph.lannovel.parts.Parts;
import ph.lannovel.PrintedPage;
import ph.lannovel.parts.persistence.controller.MPitrrp;
import ph.lannovel.parts.persistence.entity.Pitrrp;

/**
 * The parts receiving report saved, changed, listed and printed through MPitrrp/Pitrrp
 * (Hibernate on the signed-on connection).
 */
public class PartsReceivingReportTest {

    /**
     * Font every checked line of printed text is expected to use.
     */
    private static final Font TEXT = new Font("Dialog", Font.PLAIN, 10);
    private static Parts parts;

    @BeforeClass
    public static void signOn() throws Exception {
        Dialogs.start();
        parts = StandIn.joined(new Parts());
        StandIn.sql("delete from MVXBINT.PITRRP where PVSUNO like 'I6%'");
    }

    /**
     * TOTALQTY 52 is what the detail page prints as the total, since the 26 printed quantities sum
     * to 351; TAG IMPORTED makes the deliverer print.
     */
    static HashMap<String, Object> receiving(String supplier, String invoice) {
        HashMap<String, Object> hash = new HashMap<>();
        hash.put("SUPPLIERCODE", supplier);
        hash.put("SUPPLIERNAME", "I6 SUPPLIER");
        hash.put("INVOICENO", invoice);
        hash.put("INSTRUCTIONS", "HANDLE WITH CARE");
        hash.put("TAG", MPitrrp.IMPORTED);
        hash.put("DELIVEREDBY", "I6 FORWARDER");
        hash.put("CASES", "2");
        hash.put("TOTALCOUNT", "26");
        hash.put("TOTALQTY", "52");
        hash.put("SIG1", "RECEIVER ONE");
        hash.put("SIG2", "CHECKER TWO");
        return hash;
    }

    /** Two saves without a report number get the next numbers; a given number is kept; only 'C' rows exist. */
    @Test
    public void savesUpdatesListsAndFindsReports() {
        PartsReceivingReport report = new PartsReceivingReport();
        MPartsReceivingKey a = report.savePartsReceivingReport(MPitrrp.COMPLETE, parts, receiving("I6SUP", "I6INV1"));
        MPartsReceivingKey b = report.savePartsReceivingReport(MPitrrp.COMPLETE, parts, receiving("I6SUP", "I6INV2"));
        assertNotNull(b);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A reference is the current year, a hyphen and four digits.
        assertTrue(a.getReferenceNumber(), a.getReferenceNumber().matches(year + "-\\d{4}"));
        // substring(5) skips the four-digit year and the hyphen.
        assertEquals(Integer.parseInt(a.getReferenceNumber().substring(5)) + 1, Integer.parseInt(b.getReferenceNumber().substring(5)));
        assertEquals(Integer.parseInt(a.getReportNumber()) + 1, Integer.parseInt(b.getReportNumber()));
        // After two saves Parts holds the report number after the last one, as a string.
        assertEquals(Integer.parseInt(b.getReportNumber()) + 1 + "", parts.getLastReceivingNumber());

        // Fifty past the last number keeps the given number clear of the sequence.
        int given = Integer.parseInt(b.getReportNumber()) + 50;
        MPartsReceivingKey c = report.savePartsReceivingReport(given, year + "-0000", MPitrrp.COMPLETE, parts, receiving("I6SUQ", "I6INV3"));
        assertEquals(given + "", c.getReportNumber());
        assertEquals(year + "-0000", c.getReferenceNumber());

        // a is cancelled; b and c stay.
        report.updatePartsReceivingReport(MPitrrp.CANCELLED, parts, a);
        assertFalse(report.isExist("I6SUP", "I6INV1"));
        assertFalse(report.isExist(Integer.parseInt(a.getReportNumber())));
        assertTrue(report.isExist("I6SUP", "I6INV2"));
        assertTrue(report.isExist(given));

        // The no-argument list includes the cancelled a: three rows.
        assertEquals(3, mine(report.getPartsReceivingList()));
        // With the boolean false the cancelled a is left out, so only b matches the supplier and
        // tag.
        assertEquals(1, mine(report.getPartsReceivingList(MPitrrp.IMPORTED, "I6SUP", "", "", false)));
        assertEquals(2, mine(report.getPartsReceivingList("", "I6SUP", "", "", true)));
        // Only with the boolean true is the cancelled a found by its invoice.
        assertEquals(1, mine(report.getPartsReceivingList("", "", "I6INV1", "", true)));
        assertEquals(0, mine(report.getPartsReceivingList("", "", "I6INV1", "", false)));
        // The report number filter is passed as a string.
        List<Pitrrp> byNumber = report.getPartsReceivingList("", "", "", "" + given, false);
        assertEquals(1, byNumber.size());
        // The invoice column comes back padded, hence the trim.
        assertEquals("I6INV3", byNumber.get(0).getPvivno().trim());
        assertEquals(3, mine(report.getPartsReceivingList("", "", "", "", true)));
    }

    /** A save refused for a missing entry begins no transaction: the sign-on still commits each statement. */
    @Test
    public void refusedSavesLeaveTheSignOnCommitting() throws Exception {
        PartsReceivingReport report = new PartsReceivingReport();
        HashMap<String, Object> hash = receiving("I6SUR", "I6INV4");
        // Without INVOICENO both save forms return null.
        hash.remove("INVOICENO");
        assertNull(report.savePartsReceivingReport(MPitrrp.COMPLETE, parts, hash));
        // Auto-commit must still be on after each refusal.
        assertTrue(StandIn.signOn().getAutoCommit());
        assertNull(report.savePartsReceivingReport(7, "0006-0007", MPitrrp.COMPLETE, parts, hash));
        assertTrue(StandIn.signOn().getAutoCommit());
    }

    /**
     * Counts only this test's suppliers (I6SUP and I6SUQ), leaving out the print test's I6PRT and
     * the refused I6SUR.
     */
    private static int mine(List<Pitrrp> rows) {
        return (int) rows.stream().filter(r -> r.getPvsuno().startsWith("I6SU")).count();
    }

    /** Each printMe works out its own pages: a summary on one; a detail 25 lines a page with header, "SJ" shown as "SJIB-", deliverer for imports, totals. */
    @Test
    public void printsTwentyFiveLinesAPageAndTheSummaryOnOne() throws Exception {
        // Runs only where no print service exists, otherwise the test is skipped.
        Assume.assumeTrue(PrinterJob.lookupPrintServices().length == 0);
        PartsReceivingReport report = new PartsReceivingReport();
        HashMap<String, Object> hash = receiving("I6PRT", "SJ6004");
        DefaultTableModel rows = new DefaultTableModel(0, 5);
        // 26 rows overflow the 25-line page; the trailing space in each part number and
        // descriptions past 16 characters test trimming and cutting.
        for (int i = 1; i <= 26; i++) rows.addRow(new Object[] {"", "P" + i + " ", "A DESCRIPTION LONGER THAN SIXTEEN", " " + i, "PC"});
        JTable table = new JTable(rows);
        // The summary fits on one page, so page index 1 does not exist.
        report.printMe(hash, table, true);
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(report, 1).result);
        report.printMe(6004, "2026-6004", hash, table, false);
        PrintedPage first = new PrintedPage(report, 0), second = new PrintedPage(report, 1);
        assertEquals(Printable.PAGE_EXISTS, second.result);
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(report, 2).result);
        assertTrue(first.shows(TEXT, "6004", 470, 110));
        assertTrue(first.shows(TEXT, "2026-6004", 440, 145));
        // The invoice SJ6004 is shown as SJIB-6004.
        assertTrue(first.shows(TEXT, "SJIB-6004", 190, 145));
        assertTrue(first.shows(TEXT, "I6 FORWARDER", 125, 164));
        assertTrue(first.shows(TEXT, "P25", 93, 259 + 24 * 14));
        // The description is cut to its first 16 characters.
        assertTrue(first.shows(TEXT, "A DESCRIPTION LO", 203, 259));
        assertTrue(second.shows(TEXT, "P26", 93, 259));
        // On page two the 26th line is at y 259 and the total is one line below, raised by 4.
        assertTrue(second.shows(TEXT, "Total: 52", 300, 259 + 14 - 4));
        assertTrue(second.shows(TEXT, "HANDLE WITH CARE", 55, 618));
        // Printing the summary again gives one page, not the detail's two.
        report.printMe(hash, table, true);
        PrintedPage summary = new PrintedPage(report, 0);
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(report, 1).result);
        // CASES appears on the summary's third line.
        assertTrue(summary.shows(TEXT, "CASES", 93, 259 + 2 * 14));
    }
}
