/*
 * Checks warranty outputs against rows seeded in the database: the monthly claim status list and
 * its paging, the claim transmittal, the filled QR workbook and its printed form, and the service
 * history and claim export spreadsheets. rows() clears and reinserts all data once before the
 * tests, and claim() adds one claim with its labor line and its decision. The helpers list,
 * transmittal, form and inTmp build each output for the tests. Printed pages are rendered through
 * PrintedPage and searched for a string at pixel coordinates, so the x and y values are the layout
 * under test. One test blanks a failure code and leaves it blank, while the detail deletions in
 * another are rolled back.
 */
package ph.lannovel.warranty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.PrintedPage;
import ph.lannovel.StandIn;
import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MProperties;
import ph.lannovel.lang.pojo.MClaim;
import ph.lannovel.lang.pojo.MTransmittalHolder;
import ph.lannovel.parts.Parts;
import ph.lannovel.warranty.lang.beta.WarrantyPrint;
import ph.lannovel.warranty.lang.pojo.MWClaimsStatus;
import ph.lannovel.warranty.lang.pojo.MWLaborDetails;
import ph.lannovel.warranty.lang.pojo.MWPartsDetails;
import ph.lannovel.warranty.util.MWServiceHistoryExcel;
import ph.lannovel.warranty.util.WarrantyExport;

/**
 * The claim status list, the transmittal, the QR form and the Excel files on the stand-in, on claims
 * of dealers I10G (status list, 32 claims of I10H for paging) and I10J.
 */
public class WarrantyReportsTest {

    /**
     * Seeded vehicle; claim() spells it as prefix plus serial for I10J, and the other dealers'
     * claims point at the sibling serial ending 000002.
     */
    static final String VIN = "PAI10VIN004000001";
    /**
     * Folder that inTmp empties and uses as java.io.tmpdir, so each saved file can be found by its
     * name prefix.
     */
    static final File TMP = new File("target/i10-tmp");

    /**
     * Runs once for the class; it deletes before inserting, so a rerun starts from the same rows
     * whatever an earlier run left.
     */
    @BeforeClass
    public static void rows() throws Exception {
        Dialogs.start();
        StandIn.signOn();
        // Each entry is "table dealercolumn", and replacing the space with " WHERE " makes, for
        // example, DELETE FROM MVXBWTY.WCLHDR WHERE WHDLCD = 'I10G'; all six tables are cleared
        // for all three dealers.
        for (String t : "WCLHDR WHDLCD,WCLTRA WTDLCD,WPRDTL WPDLCD,WNPDTL WNDLCD,WLBDTL WLDLCD,WCMVIN WXDLCD".split(","))
            for (String dealer : new String[]{"I10G", "I10H", "I10J"}) StandIn.sql("DELETE FROM MVXBWTY." + t.replace(" ", " WHERE ") + " = '" + dealer + "'");
        // Reference rows are keyed with an I10R prefix, so a LIKE on that prefix removes only this
        // test's rows.
        for (String t : ("MVXBINT.DLRDMT1105 USERID,MVXBWTY.WFCDMA WFFLCD,MVXBWTY.WWGDEC WEDECD,MVXBWTY.WFLART WRPOCD,MVXBWTY.WWCDMA WWWOCD,"
                + "MVXBWTY.WDEFMA WDDFNO,MVXBDTALIV.MITMAS MMITNO,MVXBDTALIV.OPRBAS ODITNO,MVXBDTALIV.MITTRAZZ MTBANO").split(","))
            StandIn.sql("DELETE FROM " + t.replace(" ", " WHERE ") + " LIKE 'I10R%'");
        // Same pattern for tables keyed by VIN; the prefix catches both serials of the vehicle.
        for (String t : "MVXBDTALIV.MILOMA LMMFSN,GVDLIB.GVDHEAD GVEHID,GVDLIB.GVDOTHWTY GOVEHID,MVXBINT.ENGINES VIN".split(","))
            StandIn.sql("DELETE FROM " + t.replace(" ", " WHERE ") + " LIKE 'PAI10VIN004%'");
        // Dealer names, decision, failure, position, work and defect descriptions, the part with
        // its price, the model, and the sale date that the reports look up by code.
        StandIn.sql("INSERT INTO MVXBINT.DLRDMT1105 VALUES ('I10RUSR1', 'I10G', 'I10 STATUS MOTORS', 'PASIG', 1), ('I10RUSR2', 'I10J', 'I10 JAZZ MOTORS', 'MAKATI', 1),"
                + " ('I10RUSR3', 'I10H', 'I10 HUNDRED MOTORS', 'TAGUIG', 1)",
                "INSERT INTO MVXBWTY.WWGDEC VALUES ('I10R', 'I10 NOT A DEFECT')", "INSERT INTO MVXBWTY.WFCDMA VALUES ('I10RFA', 'I10 WORN OUT', 'A')", "INSERT INTO MVXBWTY.WFLART VALUES ('I10RPOS', 'I10 CLUTCH')",
                "INSERT INTO MVXBWTY.WWCDMA VALUES ('I10RW', 'I10 ADJUST')", "INSERT INTO MVXBWTY.WDEFMA VALUES ('I10RDEF', 'I10 SLIPPING', 'Q8')",
                "INSERT INTO MVXBDTALIV.MITMAS VALUES ('I10RPART', 'I10 CLUTCH DISC', 'G1', 'CB'), ('I10RMODEL', 'I10 PICKUP 4X4', 'I10MDL', 'CB')",
                "INSERT INTO MVXBDTALIV.OPRBAS VALUES ('DNP', 'I10RPART', 99.00)",
                "INSERT INTO MVXBDTALIV.MILOMA VALUES ('" + VIN + "', 'I10RMODEL', 'I10RLOT', 'WC777', '')",
                "INSERT INTO MVXBDTALIV.MITTRAZZ VALUES ('I10RLOT', 31, 'ENG777')",
                "INSERT INTO GVDLIB.GVDHEAD VALUES ('" + VIN + "', 'MARIA', 'L', 'SANTOS', '20240320')",
                "INSERT INTO GVDLIB.GVDOTHWTY VALUES ('" + VIN + "', '20240320'), ('PAI10VIN004000002', '20240320')", "INSERT INTO MVXBINT.ENGINES VALUES ('" + VIN + "', 'ENG777')");
        // status list of I10G for November 2026, batch 1: general, PMS and campaign claims
        String[] status = {"W 1 500.00 APP WSG", "W 1 250.00 DIS WSG I10R", "W 1 120.00 CUE WSG", "P 1 80.00 APP WSG", "X 1 60.00 APP WSG", "W 2 70.00 APP WSG"};
        // Each status string splits into at most four parts, type, batch, labor amount and
        // decision, so "W 1 250.00 DIS WSG I10R" gives decision "DIS WSG I10R" with the code I10R,
        // whose description the list prints.
        for (int n = 1; n <= 6; n++) {
            String[] c = status[n - 1].split(" ", 4);
            claim("I10G", "2026-800" + n, c[0], c[1], c[2], c[3]);
        }
        // Links claim 2026-8005 to campaign I10CMC with year 2026 and sequence 000003, which the
        // list shows as 2026-000003.
        StandIn.sql("INSERT INTO MVXBWTY.WCMVIN (WXCMNO, WXVINO, WXDLCD, WXCLNO, WXCCYR, WXSQNO) VALUES ('I10CMC', '" + VIN + "', 'I10G', '2026-8005', 2026, '000003')");
        // 32 general claims, 2026-8110 to 2026-8141, one more than a page holds, so the last one
        // spills onto page two.
        for (int n = 10; n < 42; n++) claim("I10H", "2026-81" + n, "W", "1", "10.00", "APP WSG");
        // transmittal and Excel claims of I10J: parts only, no-part-number items only, neither, both
        for (int n = 1; n <= 4; n++) claim("I10J", "2026-900" + n, "W", "", "100.00", n == 4 ? "CUE TSG" : "APP DLR");
        // Character 9 of the claim number is its last digit, so claims 2026-9001 to 9004 move from
        // November 3 to November 4 through 7, which gives the history and export distinct, ordered
        // dates.
        StandIn.sql("UPDATE MVXBWTY.WCLHDR SET WHRPDT = WHRPDT + CAST(SUBSTR(WHCLNO, 9, 1) AS INT) WHERE WHDLCD = 'I10J'");
        // Claim 9001 has one part line, 9002 one no-part-number item, 9003 neither, and 9004 two
        // part lines plus one item; for example, 9004's export amount is 99 + 3 × 99 + 2 × 5 =
        // 406.
        StandIn.sql("INSERT INTO MVXBWTY.WPRDTL (WPDLCD, WPCLNO, WPITNO, WPITQT, WPDNP, WPITTG) VALUES ('I10J', '2026-9001', 'I10RPART', 2, 99.00, 'TG1'),"
                + " ('I10J', '2026-9004', 'I10RPART', 1, 99.00, 'TG2'), ('I10J', '2026-9004', 'I10RPART', 3, 99.00, 'TG3')",
                "INSERT INTO MVXBWTY.WNPDTL (WNDLCD, WNCLNO, WNITNM, WNITTG, WNITQT, WNDNP) VALUES ('I10J', '2026-9002', 'I10 GREASE', 'TG4', 1, 40.00),"
                + " ('I10J', '2026-9004', 'I10 RAGS', 'TG5', 2, 5.00)");
    }

    /** A claim of November 2026 on the vehicle, its main labor line and its latest decision "DECI GRID [code]". */
    static void claim(String dealer, String number, String tsd, String batch, String labor, String decision) throws Exception {
        // The decision string is split on spaces; a missing third word leaves the decision code
        // blank.
        String[] d = decision.split(" ");
        StandIn.sql("INSERT INTO MVXBWTY.WCLHDR (WHDLCD, WHCLNO, WHTSTY, WHRONO, WHRPDT, WHMILE, WHVNPR, WHSENO, WHWTCE, WHPOCD, WHFCDA, WHACTN,"
                + " WDDFNO, WHCSNM, WHDFOR, WHPRMN, WHPRYR) VALUES ('" + dealer + "', '" + number + "', '" + tsd + "', 'RO" + number.substring(5)
                + "', DATE '2026-11-03', 15000, 'PAI10VIN004', '00000" + (dealer.equals("I10J") ? 1 : 2) + "', 'WC777', 'I10RPOS', 'I10RFA', 'ADJUSTED CLUTCH', 'I10RDEF',"
                + " 'MARIA SANTOS', '" + batch + "', 11, 2026)",
                "INSERT INTO MVXBWTY.WLBDTL (WLDLCD, WLCLNO, WLPOCD, WLWOCD, WLLBQT, WLOPHR, WLMNLB, WLOAMT) VALUES ('" + dealer + "', '" + number
                + "', 'I10RPOS', 'I10RW', 1, 1.00, 'YES', " + labor + ")",
                "INSERT INTO MVXBWTY.WCLTRA (WTDLCD, WTCLNO, WTDECI, WTGRID, WTDECD, WTRGDT, WTRGTM) VALUES ('" + dealer + "', '" + number + "', '"
                + d[0] + "', '" + d[1] + "', '" + (d.length > 2 ? d[2] : "") + "', DATE '2026-11-10', TIME '09:00:00')");
    }

    /**
     * setFilter only stores the criteria, and getList runs the search whose rows the page then
     * prints.
     */
    static MClaimStatusList list(String dealer, String batch, int category) throws Exception {
        MClaimStatusList list = StandIn.joined(new MClaimStatusList());
        list.setFilter(dealer, 11, 2026, batch, category);
        list.getList();
        return list;
    }

    /**
     * Reduces each row to "number decision", trimming the claim number, so a whole list compares
     * as one value.
     */
    static List<String> claims(List<MWClaimsStatus> rows) {
        return rows.stream().map(r -> r.getClaimNumber().trim() + " " + r.getDecision()).collect(Collectors.toList());
    }

    /**
     * Font the tests measure the status list with; the positions below assume it.
     */
    static final Font MONO = new Font("Monospaced", Font.PLAIN, 8);

    @Test
    public void listsAndPrintsTheClaimStatus() throws Exception {
        MClaimStatusList general = list("I10G", "1", MClaimStatusList.GENERAL);
        assertEquals(List.of("2026-8001 APP", "2026-8002 DIS", "2026-8003 CUE"), claims(general.getList()));
        PrintedPage page = new PrintedPage(general, 0);
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(general, 1).result);
        // Rows of the status list are spaced at the font height plus two pixels, so row n sits at
        // n * line.
        int line = page.image.createGraphics().getFontMetrics(MONO).getHeight() + 2;
        // Months are zero-based, so index 10 is November, named in the default locale as the
        // report names it.
        String month = new DateFormatSymbols().getMonths()[10];
        assertTrue(page.shows(MONO, "FOR THE MONTH OF " + month + " 2026", 5, 10 * line));
        assertTrue(page.shows(MONO, "DEALER: I10 STATUS MOTORS - PASIG", 5, 11 * line));
        assertTrue(page.shows(MONO, "2026-8001", 35, 18 * line));
        assertTrue(page.shows(MONO, "500.00", 5 * 157 - 6 * 5, 18 * line));
        assertTrue(page.shows(MONO, "I10 NOT A DEFECT", 5 * 148, 19 * line));
        // The amount appears on the accepted claim's row only, not on the disapproved claim's
        // description row beneath it.
        assertFalse(page.shows(MONO, "500.00", 5 * 157 - 6 * 5, 19 * line));
        // totals: one accepted at 500.00 labor, one disapproved at 250.00, one under evaluation at 120.00
        assertTrue(page.shows(MONO, "1", 5 * 41, 26 * line));
        assertTrue(page.shows(MONO, "500.00", 5 * 52, 26 * line));
        assertTrue(page.shows(MONO, "250.00", 5 * 86, 27 * line));
        assertTrue(page.shows(MONO, "120.00", 5 * 52, 28 * line));

        // a search that fails leaves no claims to print, not those of the search before
        Connection closed = DriverManager.getConnection("jdbc:as400://localhost;naming=sql;libraries=" + AccessAS.LIBRARIES, StandIn.USER, StandIn.PASSWORD);
        closed.close();
        general.setConnection(closed);
        // The failed search empties the list instead of keeping the three claims it found before.
        assertEquals(List.of(), general.getList());
        Dialogs.messages.clear();
        general.print();
        assertEquals(List.of("No Claims to be Printed"), Dialogs.messages);
    }

    @Test
    public void filtersByCategoryAndBatchAndBreaksPagesAt31Lines() throws Exception {
        // Same dealer and batch, other categories: type P is the PMS claim and type X the campaign
        // claim.
        assertEquals(List.of("2026-8004 APP"), claims(list("I10G", "1", MClaimStatusList.PMS).getList()));
        MClaimStatusList campaign = list("I10G", "1", MClaimStatusList.CAMPAIGN);
        assertEquals(List.of("2026-8005 APP"), claims(campaign.getList()));
        // Year and sequence from the campaign link join as year-sequence.
        assertEquals("2026-000003", campaign.getList().get(0).getSequenceNumber());
        PrintedPage page = new PrintedPage(campaign, 0);
        int line = page.image.createGraphics().getFontMetrics(MONO).getHeight() + 2;
        assertTrue(page.shows(MONO, "2026-000003", 45, 18 * line));
        assertTrue(page.shows(MONO, "I10CMC", 125, 18 * line));
        // Batch 2 holds only claim 8006, so the batch filter is applied on top of the category.
        assertEquals(List.of("2026-8006 APP"), claims(list("I10G", "2", MClaimStatusList.GENERAL).getList()));
        // a PMS claim with a blank failure code, which has no description
        StandIn.sql("UPDATE MVXBWTY.WCLHDR SET WHFCDA = '' WHERE WHDLCD = 'I10G' AND WHCLNO = '2026-8004'");
        MClaimStatusList many = list("I10G", "1", MClaimStatusList.PMS);
        // A blank failure code prints "NOT DEFINED" in the description column.
        assertTrue(new PrintedPage(many, 0).shows(MONO, "NOT DEFINED", 5 * 124, 18 * line));

        // each search breaks its own pages: 1 claim, then 32, then 3
        many.setFilter("I10H", 11, 2026, "1", MClaimStatusList.GENERAL);
        // Reusing one list object for a new filter must not keep rows or page breaks from the
        // earlier search.
        assertEquals(32, many.getList().size());
        // Page one holds 31 rows, from y 18 to 18 + 30, so the 31st claim, 2026-8140, is its last.
        assertTrue(new PrintedPage(many, 0).shows(MONO, "2026-8140", 35, (18 + 30) * line));
        PrintedPage last = new PrintedPage(many, 1);
        assertTrue(last.shows(MONO, "2026-8141", 35, 18 * line));
        // The count on page two totals all 32 claims, not only the one row on that page.
        assertTrue(last.shows(MONO, "32", 5 * 41, 24 * line));
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(many, 2).result);
        many.setFilter("I10G", 11, 2026, "1", MClaimStatusList.GENERAL);
        many.getList();
        // Back to three claims: the third sits on row 20 and there is no second page.
        assertTrue(new PrintedPage(many, 0).shows(MONO, "2026-8003", 35, 20 * line));
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(many, 1).result);
    }

    /** The transmittal of I10J's claims; printMe ends in the print dialog, which where no printer is set up is a message the test answers. */
    static TransmittalPrint transmittal(String... numbers) throws Exception {
        ArrayList<MClaim> claims = new ArrayList<>();
        for (String n : numbers) claims.add(new MClaim("I10J", n));
        TransmittalPrint transmittal = new TransmittalPrint();
        transmittal.printMe(claims, "11/01/2026", "11/30/2026", new Warranty(AccessAS.getConnection()), StandIn.joined(new Parts()));
        return transmittal;
    }

    /**
     * One string per transmittal line: line id, claim, part number, part name with quantity
     * prefix, and tag. A claim with neither parts nor items gives "NA" and two blanks, hence "NA
     * ".
     */
    static List<String> lines(TransmittalPrint transmittal) {
        return transmittal.allClaims.stream().map(h -> h.getId() + " " + h.getClaimNumber() + " " + h.getPartNumber().trim() + " "
                + h.getPartName().trim() + " " + h.getPartTag().trim()).collect(Collectors.toList());
    }

    @Test
    public void buildsAndDrawsTheTransmittal() throws Exception {
        // Skipped where a printer is installed, since the dialog would then not be answered.
        Assume.assumeTrue(PrinterJob.lookupPrintServices().length == 0);
        TransmittalPrint transmittal = transmittal("2026-9001", "2026-9002", "2026-9003", "2026-9004");
        // Ids count claims, not lines: claim 4 carries three lines, its parts before its
        // no-part-number item.
        assertEquals(List.of("1 2026-9001 I10RPART 2-I10 CLUTCH DISC TG1", "2 2026-9002 NPN 1-I10 GREASE TG4", "3 2026-9003 NA  ",
                "4 2026-9004 I10RPART 1-I10 CLUTCH DISC TG2", "4 2026-9004 I10RPART 3-I10 CLUTCH DISC TG3", "4 2026-9004 NPN 2-I10 RAGS TG5"),
                lines(transmittal));
        MTransmittalHolder first = transmittal.allClaims.get(0);
        // The sale date 20240320 is printed as 03/20/24.
        assertEquals(List.of("I10MDL", "03/20/24", "I10RPOS"), List.of(first.getModelCode().trim(), first.getSoldDate(), first.getPositionCode().trim()));

        PrintedPage page = new PrintedPage(transmittal, 0);
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(transmittal, 1).result);
        Font font = new Font("Dialog", Font.PLAIN, 8);
        // The transmittal rows use the bare font height, without the two pixels of the status
        // list.
        int line = page.image.createGraphics().getFontMetrics(font).getHeight();
        assertTrue(page.shows(font, "Sender: I10J I10 JAZZ MOTORS - MAKATI", 5, 2 * line));
        assertTrue(page.shows(font, "For the Period of 11/01/2026 to 11/30/2026", 5, 3 * line));
        assertTrue(page.shows(font, "2026-9002", 20, 9 * line));
        assertTrue(page.shows(font, "Y: _ N: _", 5 * 109, 9 * line));
        // The Y/N box is drawn only on a claim's first line.
        assertFalse(page.shows(font, "Y: _ N: _", 5 * 109, 10 * line));
        // Row 12 is 9004's second part, TG3; the claim number is not repeated there.
        assertFalse(page.shows(font, "2026-9004", 20, 12 * line));
        assertTrue(page.shows(font, "TG3", 5 * 103, 12 * line));
    }

    @Test
    public void findsAClaimsPartsWhenTheOtherDetailFileIsEmpty() throws Exception {
        Assume.assumeTrue(PrinterJob.lookupPrintServices().length == 0);
        java.sql.Connection connection = AccessAS.getConnection();
        // Deletes run inside a transaction, and each rollback puts the detail rows back for the
        // other tests.
        connection.setAutoCommit(false);
        try {
            // With no rows in the no-part-number table, the part lines of 9001 must still be
            // found.
            connection.createStatement().executeUpdate("DELETE FROM MVXBWTY.WNPDTL");
            assertEquals(List.of("1 2026-9001 I10RPART 2-I10 CLUTCH DISC TG1"), lines(transmittal("2026-9001")));
            connection.rollback();
            // And the reverse: with no part rows, 9002's grease item must still appear.
            connection.createStatement().executeUpdate("DELETE FROM MVXBWTY.WPRDTL");
            assertEquals(List.of("1 2026-9002 NPN 1-I10 GREASE TG4"), lines(transmittal("2026-9002")));
        } finally {
            connection.rollback();
            connection.setAutoCommit(true);
        }
    }

    /**
     * One fixed QR claim with a given main labor amount: one labor line, one other-labor line of
     * 300.00, one part at 198.00 and one item at 40.00.
     */
    static MWarrantyQR form(String labor) {
        return new MWarrantyQR("I10 JAZZ MOTORS", "MARIA L SANTOS", "RO9001", "10", "000004", "2026", VIN, "ENG777", "TR1", "ABC777", "W",
                "03/20/2024", "11/03/2026", "15000", "I10RPOS", "FA", "FB", "FC", "1", "CLUTCH SLIPS", "ADJUSTED CLUTCH", "MANUFACTURING",
                List.of(new MWLaborDetails("I10RPOS", "I10RW", "I10 ADJUST", "S1", "1", "1.00", labor)),
                List.of(new MWLaborDetails("I10RPOS", "TOW", "I10 TOWING", "S9", "1", "0", "300.00")),
                List.of(new MWPartsDetails("I10RPART", "I10 CLUTCH DISC", "2", "TG1", "99.00", "198.00")),
                List.of(new MWPartsDetails("", "I10 GREASE", "2", "TG4", "", "40.00")), "WC777");
    }

    @Test
    public void fillsTheQrTemplateAndDrawsTheForm() throws Exception {
        // Supplies the service manager name written to row 32, column 10 of the sheet.
        MProperties.setProperties("ServiceManager", "I10 SERVICE MGR", "Warranty");
        MWarrantyQR qr = form("1,250.00");
        // The QR template is copied from the test resources to where the form reads it, creating
        // the folder first.
        Files.createDirectories(new File(qr.getTemplateLocation()).getAbsoluteFile().getParentFile().toPath());
        try (InputStream template = getClass().getResourceAsStream("/templates/QR.xls")) {
            Files.copy(template, new File(qr.getTemplateLocation()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File saved = inTmp(() -> qr.saveReport(), "~WQR100000042026.xls");
        // the saved file is closed before it is opened
        for (Path fd : Files.list(Paths.get("/proc/self/fd")).collect(Collectors.toList()))
            assertFalse(saved.toPath().toRealPath().equals(Files.readSymbolicLink(fd)));
        Sheet sheet = WorkbookFactory.create(saved).getSheetAt(0);
        assertEquals("I10 JAZZ MOTORS", sheet.getRow(5).getCell(14).getStringCellValue());
        assertEquals(VIN, sheet.getRow(11).getCell(0).getStringCellValue());
        assertEquals("FC", sheet.getRow(14).getCell(16).getStringCellValue());
        assertEquals("I10 SERVICE MGR", sheet.getRow(32).getCell(10).getStringCellValue());
        assertEquals("MANUFACTURING", sheet.getRow(35).getCell(17).getStringCellValue());
        // not corrected and no decisions: the lower cell of each pair keeps its mark
        assertEquals(List.of("X", ""), List.of(sheet.getRow(26).getCell(15).getStringCellValue(), sheet.getRow(26).getCell(18).getStringCellValue()));
        assertEquals(List.of("X", ""), List.of(sheet.getRow(43).getCell(1).getStringCellValue(), sheet.getRow(43).getCell(4).getStringCellValue()));

        PrintedPage page = new PrintedPage(new WarrantyPrint(qr), 0);
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(new WarrantyPrint(qr), 1).result);
        Font serif = new Font("Serif", Font.PLAIN, 11);
        // Amounts are right-aligned at x 575, so each x is 575 minus the string's length in digit
        // widths, for example 575 - 8 * w for "1,550.00".
        int w = page.image.createGraphics().getFontMetrics(serif).charWidth('0');
        assertTrue(page.shows(serif, "I10 JAZZ MOTORS", 425, 80));
        assertTrue(page.shows(serif, "I10 TOWING", 115, 320));
        assertTrue(page.shows(serif, "80.00", 575 - 5 * w, 480));
        // Labor total: 1,250.00 + 300.00 = 1,550.00; parts total at y 620: 198.00 + 80.00 =
        // 278.00; grand total 1,550.00 + 278.00 = 1,828.00.
        assertTrue(page.shows(serif, "1,550.00", 575 - 8 * w, 595));
        assertTrue(page.shows(serif, "278.00", 575 - 6 * w, 620));
        assertTrue(page.shows(serif, "1,828.00", 575 - 8 * w, 650));
        // large amounts add up to the cent
        PrintedPage large = new PrintedPage(new WarrantyPrint(form("1,234,567.89")), 0);
        // 1,234,567.89 + 300.00 = 1,234,867.89, then + 278.00 = 1,235,145.89, checked to the cent.
        assertTrue(large.shows(serif, "1,234,867.89", 575 - 12 * w, 595));
        assertTrue(large.shows(serif, "1,235,145.89", 575 - 12 * w, 650));
    }

    /**
     * Lets the lambdas passed to inTmp throw checked exceptions.
     */
    interface Job {
        void run() throws Exception;
    }

    /** Runs a job that saves in the temp folder (given with its separator, as Windows gives it) and opens the file. */
    static File inTmp(Job job, String name) throws Exception {
        TMP.mkdirs();
        // Files from earlier runs are removed so that exactly one file can match the prefix.
        for (File f : TMP.listFiles()) f.delete();
        String tmp = System.getProperty("java.io.tmpdir");
        // The trailing separator is part of the value; the saver is expected to append the file
        // name directly.
        System.setProperty("java.io.tmpdir", TMP.getAbsolutePath() + File.separator);
        try {
            job.run();
        } catch (Exception opening) {
            // no program here opens .xls files
        } finally {
            // The old temp folder is restored even when the job throws.
            System.setProperty("java.io.tmpdir", tmp);
        }
        File[] saved = TMP.listFiles((d, n) -> n.startsWith(name));
        // Exactly one file must start with the expected name.
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void writesTheServiceHistoryAndTheClaimExport() throws Exception {
        // The history template is placed at this relative path and deleted in finally whether or
        // not create succeeds.
        File template = new File(".\\Includes\\WarrantyHistory.xls");
        try (InputStream in = getClass().getResourceAsStream("/templates/WarrantyHistory.xls")) {
            Files.copy(in, template.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Warranty warranty = new Warranty(AccessAS.getConnection());
        File saved;
        try {
            saved = inTmp(() -> new MWServiceHistoryExcel(VIN, warranty).create(), "~Service History " + VIN);
        } finally {
            template.delete();
        }
        // jxl addresses cells as (column, row); column 1 of rows 1 to 4 is the header.
        jxl.Sheet history = jxl.Workbook.getWorkbook(saved).getSheet(0);
        assertEquals("MARIA L SANTOS", history.getCell(1, 1).getContents());
        assertEquals(VIN, history.getCell(1, 2).getContents());
        assertEquals("ENG777", history.getCell(1, 3).getContents().trim());
        assertEquals("03/20/2024", history.getCell(1, 4).getContents());
        List<String> claimRows = new ArrayList<>();
        for (int r = 7; r < history.getRows(); r++)
            claimRows.add(history.getCell(1, r).getContents() + "|" + history.getCell(2, r).getContents() + "|" + history.getCell(5, r).getContents() + "|" + history.getCell(8, r).getContents());
        // Only the vehicle's I10J claims appear, in date order; 9004's second part takes a row of
        // its own with blank claim cells, and the no-part-number items are absent.
        assertEquals(List.of("2026-9001|2026-11-04|I10 CLUTCH|I10 CLUTCH DISC", "2026-9002|2026-11-05|I10 CLUTCH|", "2026-9003|2026-11-06|I10 CLUTCH|",
                "2026-9004|2026-11-07|I10 CLUTCH|I10 CLUTCH DISC", "|||I10 CLUTCH DISC"), claimRows);

        File xls = new File("target/i10-export.xls");
        xls.delete();
        // Dialogs.file is the file the export writes to, and Dialogs.messages collects the shown
        // messages.
        Dialogs.file = xls;
        Dialogs.messages.clear();
        ArrayList<MClaim> claims = new ArrayList<>(List.of(new MClaim("I10J", "2026-9001"), new MClaim("I10J", "2026-9004")));
        assertTrue(StandIn.joined(new WarrantyExport()).toExcel(claims));
        assertEquals(List.of("Export complete!"), Dialogs.messages);
        jxl.Sheet export = jxl.Workbook.getWorkbook(xls).getSheet(0);
        // a file that cannot be written is no success
        Dialogs.file = new File("target/i10-no-such-folder/export.xls");
        Dialogs.messages.clear();
        assertFalse(StandIn.joined(new WarrantyExport()).toExcel(claims));
        assertEquals(List.of(), Dialogs.messages);
        // Reads the first export's sheet, loaded before the failed export; row 2 is 9001, whose
        // 198 is 2 × 99.00.
        assertEquals(List.of("2026-9001", "RO9001", "MARIA L SANTOS", "CBU", "11/04/2026", VIN, "I10 PICKUP 4X4", "100", "198", "Pending"),
                List.of(0, 1, 3, 4, 5, 7, 8, 9, 10, 12).stream().map(c -> export.getCell(c, 2).getContents().trim()).collect(Collectors.toList()));
        assertEquals(List.of("2026-9004", "406", "CUE-TSG"), List.of(0, 10, 12).stream().map(c -> export.getCell(c, 3).getContents().trim())
                .collect(Collectors.toList()));
    }
}
