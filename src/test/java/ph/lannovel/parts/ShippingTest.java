/*
 * Drives Shipping through loading, sorting, saving and exporting against host tables.
 * masterAndOrders seeds the item master with I6P-A and I6P-B but not I6P-C, gives only I6P-A an
 * order line under order 457890S, and gives I6P-B the alternate I6P-BB. Each test builds a new
 * Shipping through loaded, so Dialogs.messages.get(0) is always the load message and later
 * messages follow it. run(country) must come before saveData or exportToExcel, which act on the
 * lists it fills.
 */
package ph.lannovel.parts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ph.lannovel.Dialogs;
import ph.lannovel.StandIn;
import ph.lannovel.lang.pojo.MAirFreight;
import ph.lannovel.lang.pojo.MShippingDetails;

/**
 * A freight shipping CSV loaded into the staging file, checked against the item master and
 * the order lines, saved and exported.
 */
public class ShippingTest {

    /**
     * Column order the test rows follow: invoice, item number, reference, case, item line,
     * description, quantity and FOB.
     */
    private static final String HEADER = "SIDIVN,MMITNO,IAYRE1,SICASE,SIITEM,MMITDS,SIQTY,SIFOB";
    /** Sea reference: its order number is 45 + 7890S. */
    private static final String SEA = "AB123-45-67890S";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void masterAndOrders() throws Exception {
        Dialogs.start();
        // Removes I6 rows left by earlier runs from the master, order lines, alternates and both
        // shipment files, so counts and the already-exists check start clean.
        StandIn.sql("delete from MVXBDTALIV.MITMAS where MMITNO like 'I6%'",
                "delete from MVXBDTALIV.MPLINE where IBITNO like 'I6%'",
                "delete from MVXBDTALIV.MITALT69 where MAITNO like 'I6%'",
                "delete from MPS4LIB.MSHEAD where SIINVN like '%I6%'",
                "delete from MPS4LIB.MSLINE where SIDIVN like '%I6%'",
                "delete from MVXBDTALIV.MSLINE where SIDIVN like '%I6%'",
                "insert into MVXBDTALIV.MITMAS (MMITNO, MMITDS) values ('I6P-A', 'BOLT'), ('I6P-B', 'NUT')",
                "insert into MVXBDTALIV.MPLINE (IBPUNO, IBPNLI, IBITNO) values ('457890S', 1, 'I6P-A')",
                "insert into MVXBDTALIV.MITALT69 (MAITNO, MAALIT) values ('I6P-B', 'I6P-BB')");
    }

    /**
     * createTempFile gives each call its own file, so several loads in one test do not overwrite
     * each other; with no rows the file is empty.
     */
    private Shipping loaded(String... rows) throws Exception {
        File csv = File.createTempFile("shipping", ".csv", dir.getRoot());
        Files.write(csv.toPath(), String.join("\n", rows).getBytes());
        Dialogs.file = csv;
        Dialogs.messages.clear();
        Shipping shipping = StandIn.joined(new Shipping());
        shipping.loadFromCsv();
        return shipping;
    }

    /** Both countries sort the rows: all, not in the item master, found but not ordered (with the alternate, for its own row only); FOB as an amount. */
    @Test
    public void runSortsTheStagedRowsForBothCountries() throws Exception {
        // One row per outcome: I6P-B is in the master but not ordered, I6P-A is ordered, I6P-C is
        // not in the master.
        Shipping shipping = loaded(HEADER, "SJI6001,I6P-B," + SEA + ",C1,2,NUT,2,10.10",
                "SJI6001,I6P-A," + SEA + ",C1,1,BOLT,4,20.20", "SJI6001,I6P-C," + SEA + ",C2,3,WASHER,1,0.30");
        assertEquals("Import Complete! Proceed on Saving!", Dialogs.messages.get(0));
        // Both countries must give the same lists and summary.
        for (int country : new int[] {Shipping.CHINA, Shipping.THAILAND}) {
            assertTrue(shipping.run(country));
            // The full list keeps all three rows whatever their outcome.
            assertEquals(3, shipping.getShippingList().size());
            assertEquals("I6P-C", shipping.getNoMitmas().get(0).getItemNumber());
            assertEquals(1, shipping.getNoMitmas().size());
            MShippingDetails notOrdered = shipping.getNotOrdered().get(0);
            assertEquals(1, shipping.getNotOrdered().size());
            // The not-ordered row carries the order number taken from the reference and its
            // alternate item number.
            assertArrayEquals(new String[] {"I6P-B", "457890S", "I6P-BB", "2"}, new String[] {notOrdered.getItemNumber(),
                notOrdered.getIayre1(), notOrdered.getNewItemNumber(), notOrdered.getQuantity()});
            assertTrue(shipping.isHasNotOrdered());
            // Rows 1 and 2 of the full list (I6P-A and I6P-C) and the no-master row all have an
            // empty new item number.
            assertEquals("||", shipping.getShippingList().get(1).getNewItemNumber() + "|" + shipping.getShippingList().get(2).getNewItemNumber()
                + "|" + shipping.getNoMitmas().get(0).getNewItemNumber());
            MAirFreight summary = shipping.getSummary();
            // Totals traced: 3 rows, quantity 2+4+1 = 7, FOB 10.10+20.20+0.30 = 30.60; the invoice
            // SJI6001 is shown as SJIB-I6001.
            assertArrayEquals(new String[] {"Sea Freight", "SJIB-I6001", "SJI6001", "3", "7", "30.60"}, new String[] {summary.getFreightType(),
                summary.getInvoiceOriginalNumber(), summary.getInvoiceNumber(), summary.getTotalItems(), summary.getTotalQuantity(), summary.getTotalFob()});
        }
    }

    /** A new invoice with every part ordered is saved once; then it exists with its upload date. */
    @Test
    public void savesANewInvoiceOnce() throws Exception {
        Shipping shipping = loaded(HEADER, "I6SHP02,I6P-A," + SEA + ",C1,1,BOLT,4,10.50", "I6SHP02,I6P-A," + SEA + ",C2,2,BOLT,3,7.50");
        // Before any save the pre-summary has an invoice and freight type but an empty upload
        // date.
        MAirFreight pre = shipping.getPreSummary();
        assertEquals("I6SHP02|Sea Freight|", pre.getInvoiceNumber().trim() + "|" + pre.getFreightType() + "|" + pre.getDateUploaded());
        assertTrue(shipping.run(Shipping.CHINA));
        assertFalse(shipping.isExisted());
        assertTrue(shipping.saveData());
        assertEquals("Save successful!", Dialogs.messages.get(1));
        String yyyymmdd = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Header traced: quantity 4+3 = 7, 2 items, freight code S and today's date as yyyyMMdd.
        assertEquals("|S|7|2|" + yyyymmdd, HostRows.of("select SIINVO, SIFRET, SITQTY, SITITM, SIDATR from MPS4LIB.MSHEAD where SIINVN = 'I6SHP02'"));
        // Each line's SIITEM is ten times the CSV item line (1 to 10, 2 to 20).
        assertEquals("C1|10|I6P-A|4;C2|20|I6P-A|3", HostRows.of("select SICASE, SIITEM, SIPPNO, SIQTY from MVXBDTALIV.MSLINE where SIDIVN = 'I6SHP02' order by SICASE"));
        // The same Shipping reports the invoice as existing once it is saved.
        assertTrue(shipping.isExisted());
        // Both summaries show the upload date as MM/dd/yyyy, unlike the yyyyMMdd stored in the
        // header.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        assertEquals(today, shipping.getSummary().getDateUploaded());
        assertEquals(today, shipping.getPreSummary().getDateUploaded());
        // The second save of the same invoice is refused and reports why at messages index 2.
        assertFalse(shipping.saveData());
        assertEquals("Invoice Number already Exist!", Dialogs.messages.get(2));
    }

    /** An invoice known only from the supplier invoice file, with no shipment header, has a pre-summary with no upload date. */
    @Test
    public void preSummaryOfAnInvoiceWithNoShipmentHeader() throws Exception {
        // Seeds only the supplier invoice file, with no MSHEAD row for I6SHP05.
        StandIn.sql("delete from MVXBINT.PSUPIVHL01 where SIINVN = 'I6SHP05'", "insert into MVXBINT.PSUPIVHL01 (SIINVN) values ('I6SHP05')");
        MAirFreight pre = loaded(HEADER, "I6SHP05,I6P-A," + SEA + ",C1,1,BOLT,4,10.50").getPreSummary();
        assertEquals("I6SHP05|Sea Freight|", pre.getInvoiceNumber().trim() + "|" + pre.getFreightType() + "|" + pre.getDateUploaded());
    }

    /** Refusals: parts not ordered, parts not in the item master, an empty file. */
    @Test
    public void refusesWhatCannotBeSaved() throws Exception {
        // Index 1 is used because index 0 holds the load message from loaded.
        Shipping notOrdered = loaded(HEADER, "I6SHP03,I6P-B," + SEA + ",C1,1,NUT,1,1.00");
        notOrdered.run(Shipping.CHINA);
        notOrdered.saveData();
        assertEquals("Has Items that is not Ordered!", Dialogs.messages.get(1));
        Shipping noMaster = loaded(HEADER, "I6SHP03,I6P-Z," + SEA + ",C1,1,ROD,1,1.00");
        noMaster.run(Shipping.CHINA);
        noMaster.saveData();
        assertEquals("Some Parts are not in Item master", Dialogs.messages.get(1));
        // Loading an empty file fails as an invalid format.
        loaded();
        assertEquals("Failed to import CSV File. \nInvalid Format", Dialogs.messages.get(0));
    }

    /** The .xls holds the three lists, one sheet each, last created first. */
    @Test
    public void exportsTheListsToExcel() throws Exception {
        // Gives one row to each of the three lists, so every sheet has one data row.
        Shipping shipping = loaded(HEADER, "I6SHP04,I6P-A," + SEA + ",C1,1,BOLT,4,10.50",
                "I6SHP04,I6P-B," + SEA + ",C1,2,NUT,2,3.25", "I6SHP04,I6P-C," + SEA + ",C2,3,WASHER,1,1.00");
        shipping.run(Shipping.CHINA);
        File xls = new File(dir.getRoot(), "report.xls");
        Dialogs.file = xls;
        shipping.exportToExcel();
        Workbook book = Workbook.getWorkbook(xls);
        // The sheet for the last list comes first.
        assertArrayEquals(new String[] {"Not in Item Master", "Not Ordered Parts", "Parts Shipping"}, book.getSheetNames());
        Sheet all = book.getSheet("Parts Shipping"), notOrdered = book.getSheet("Not Ordered Parts"), noMaster = book.getSheet("Not in Item Master");
        // A header row plus the three data rows.
        assertEquals(4, all.getRows());
        // getCell takes column then row, so columns 3 to 5 of row 3 hold the third part's number,
        // description and quantity.
        assertEquals("I6P-C|WASHER|1", all.getCell(3, 3).getContents() + "|" + all.getCell(4, 3).getContents() + "|" + all.getCell(5, 3).getContents());
        // This sheet's columns are case, order number, item, description, alternate and quantity.
        assertEquals("C1|457890S|I6P-B|NUT|I6P-BB|2", String.join("|", cells(notOrdered, 1)));
        assertEquals("C2|" + SEA + "|3|I6P-C|WASHER|1", String.join("|", cells(noMaster, 1)));
        book.close();
    }

    /**
     * Reads the first six columns of one row.
     */
    private static String[] cells(Sheet sheet, int row) {
        String[] cells = new String[6];
        for (int c = 0; c < 6; c++) cells[c] = sheet.getCell(c, row).getContents();
        return cells;
    }
}
