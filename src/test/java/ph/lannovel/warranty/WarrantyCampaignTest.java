/*
 * Tests the campaign side of Warranty against the StandIn host, with dealer I10F. Class setup
 * clears every row keyed I10 or I10F and seeds three claims that sit on campaign I10CMB with no
 * basket yet. One test imports a CSV of VINs, saves a campaign basket and reads it back. Another
 * test moves the captured claims into numbered baskets, decides them, sets a batch and checks the
 * printed page. The last test maps basket rows through Hibernate on an in-memory H2 database. The
 * tests share the static year and the seeded rows, and each works on a campaign number of its own.
 */
package ph.lannovel.warranty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Font;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.table.DefaultTableModel;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.PrintedPage;
import ph.lannovel.StandIn;
import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.pojo.MCampaignDetails;
import ph.lannovel.warranty.lang.pojo.MWCampaignBasket;
import ph.lannovel.warranty.lang.pojo.MWCampaignSequence;
import ph.lannovel.warranty.lang.pojo.MWLaborDetails;
import ph.lannovel.warranty.lang.pojo.NWCampaignBasket;

/**
 * Setting up a campaign from a CSV of VINs on the stand-in, and the campaign baskets of dealer I10F
 * with their decisions, batch and printed page.
 */
public class WarrantyCampaignTest {

    /**
     * Host's current year, read once in setup; the basket tests expect it as the sequence year of
     * every new basket.
     */
    static int year;

    @BeforeClass
    public static void rows() throws Exception {
        Dialogs.start();
        StandIn.signOn();
        year = new Warranty(AccessAS.getConnection()).getASCurrentYear();
        // Deleting before inserting lets the class run again on the same host. The I10CPOS
        // position row is rewritten so the labor table later shows its description, "I10
        // STEERING".
        StandIn.sql("DELETE FROM MVXBWTY.WCMHDR WHERE WGCMNO LIKE 'I10%'", "DELETE FROM MVXBWTY.WCMLBR WHERE WBCMNO LIKE 'I10%'",
                "DELETE FROM MVXBWTY.WCMVIN WHERE WXCMNO LIKE 'I10%'", "DELETE FROM MVXBWTY.WCCHDR WHERE WCDLCD = 'I10F'",
                "DELETE FROM MVXBWTY.WCLHDR WHERE WHDLCD = 'I10F'", "DELETE FROM MVXBWTY.WCLTRA WHERE WTDLCD = 'I10F'",
                "DELETE FROM MVXBWTY.WLBDTL WHERE WLDLCD = 'I10F'", "DELETE FROM MVXBWTY.WPRDTL WHERE WPDLCD = 'I10F'",
                "DELETE FROM MVXBWTY.WFLART WHERE WRPOCD = 'I10CPOS'",
                "INSERT INTO MVXBWTY.WFLART VALUES ('I10CPOS', 'I10 STEERING')");
        // three claims of dealer I10F on campaign I10CMB, not yet in a basket
        for (int n = 1; n <= 3; n++) {
            // For n = 2 this gives claim '2026-6002', prefix PAI10VIN003 and serial 000002, which
            // join into the campaign VIN PAI10VIN003000002. The labor amount is 100 * n (100, 200,
            // 300) and the parts amount is 25.50 for every claim, which fixes the basket totals
            // checked on the printed page.
            String claim = "'2026-600" + n + "'", vin = "'PAI10VIN003', '00000" + n + "'";
            // WXCCYR 0 with an empty WXSQNO is how these VIN rows stand before any basket holds
            // them. The APP/DLR transaction is the decision the basket contents show as "APP-DLR".
            StandIn.sql("INSERT INTO MVXBWTY.WCLHDR (WHDLCD, WHCLNO, WHTSTY, WHRPDT, WHVNPR, WHSENO) VALUES ('I10F', " + claim
                    + ", 'X', DATE '2026-04-0" + n + "', " + vin + ")",
                    "INSERT INTO MVXBWTY.WCMVIN (WXCMNO, WXVINO, WXDLCD, WXCLNO, WXCCYR, WXSQNO) VALUES ('I10CMB', 'PAI10VIN00300000" + n
                    + "', 'I10F', " + claim + ", 0, '')",
                    "INSERT INTO MVXBWTY.WLBDTL (WLDLCD, WLCLNO, WLPOCD, WLWOCD, WLLBQT, WLOPHR, WLMNLB, WLOAMT) VALUES ('I10F', " + claim
                    + ", 'I10CPOS', 'I10W2', 1, 0.50, 'YES', " + (100 * n) + ")",
                    "INSERT INTO MVXBWTY.WPRDTL (WPDLCD, WPCLNO, WPITNO, WPITQT, WPDNP) VALUES ('I10F', " + claim + ", 'I10PART9', 1, 25.50)",
                    "INSERT INTO MVXBWTY.WCLTRA (WTDLCD, WTCLNO, WTDECI, WTGRID, WTRGDT, WTRGTM) VALUES ('I10F', " + claim
                    + ", 'APP', 'DLR', CURRENT_DATE, TIME '08:00:00')");
        }
    }

    /**
     * A fresh Warranty on AccessAS's connection for each call, so no state carries over between
     * calls on a Warranty object.
     */
    static Warranty warranty() {
        return new Warranty(AccessAS.getConnection());
    }

    /**
     * Trims every value of one column; a null value in that column would fail at trim.
     */
    static List<String> column(ResultSet rs, int column) throws Exception {
        List<String> out = new ArrayList<>();
        while (rs.next()) out.add(rs.getString(column).trim());
        return out;
    }

    @Test
    public void setsUpACampaignFromACsvOfVins() throws Exception {
        File csv = new File("target/i10-campaign.csv");
        // A header line plus two VIN rows; only the two data rows come back from the import.
        Files.writeString(csv.toPath(), "WVCMNO,WVVNPR,WVSENO\nI10CMA,PAI10VIN002,000001\nI10CMA,PAI10VIN002,000002\n");
        // The CSV is handed to Dialogs as the file the import reads, and the message list is
        // emptied so message indexes start at zero.
        Dialogs.file = csv;
        Dialogs.messages.clear();
        List<NWCampaignBasket> vins = warranty().browseCampaignBasket();
        // The second imported row, serial 000002; together with the size check this shows the
        // header line is not imported.
        assertEquals(List.of("I10CMA PAI10VIN002 000002"), vins.subList(1, 2).stream()
                .map(v -> v.getCampaignNumber().trim() + " " + v.getVinPrefix().trim() + " " + v.getVinSerial()).collect(Collectors.toList()));
        assertEquals(2, vins.size());
        assertEquals(List.of("CSV Import Complete!!"), Dialogs.messages);

        warranty().saveCampaignBasket(new MWCampaignBasket("I10CMA", "2026-01-15", "I10 BRAKE RECALL", "CHECK PADS", "", "2026-02-01", "2026-12-31"),
                List.of(new MWLaborDetails("I10CMA", "I10CPOS", "I10W2", "S2", "I10 INSPECT", "1", "0.50", "250.00")));
        // Messages pile up, so the save message sits at index 1, after the import's "CSV Import
        // Complete!!".
        assertEquals("Basket Saved!", Dialogs.messages.get(1));

        MCampaignDetails details = warranty().getCampaignDetails("I10CMA");
        assertEquals(List.of("I10CMA", "2026-01-15", "I10 BRAKE RECALL", "CHECK PADS"), List.of(details.getCampaignNumber().trim(),
                details.getReleaseDate(), details.getDescription1().trim(), details.getDescription2().trim()));
        // An empty filter lists every campaign, I10CMA among them, while a campaign number filter
        // narrows the list to that one campaign.
        assertTrue(column(warranty().getCampaignList(""), 1).contains("I10CMA"));
        assertEquals(List.of("I10CMA"), column(warranty().getCampaignList("I10CMA"), 1));
        assertEquals(List.of("PAI10VIN002000001", "PAI10VIN002000002"), column(warranty().getCampaignVINList("I10CMA"), 2));
        // Row 0 holds the saved labor line, with the position description joined in from WFLART.
        // Column 5 is empty, and the hours and quantity sit in columns 6 and 7, in that order.
        DefaultTableModel labor = warranty().getCampainLabor("I10CMA");
        assertEquals(List.of("I10CPOS", "I10 STEERING", "I10W2", "I10 INSPECT", "S2", "", "0.50", "1"),
                List.of(labor.getValueAt(0, 0), labor.getValueAt(0, 1), labor.getValueAt(0, 2), labor.getValueAt(0, 3),
                        labor.getValueAt(0, 4), labor.getValueAt(0, 5), labor.getValueAt(0, 6), labor.getValueAt(0, 7))
                        .stream().map(v -> v.toString().trim()).collect(Collectors.toList()));
    }

    @Test
    public void putsCapturedClaimsInBasketsAndDecidesThem() throws Exception {
        // The three seeded claims count as captured for I10F, all under the single campaign
        // I10CMB.
        assertEquals(3, warranty().getCapturedCampaignClaimCount("I10F"));
        assertEquals(List.of("I10CMB"), warranty().getCapturedCampaignNumber("I10F").stream().map(String::trim).collect(Collectors.toList()));
        List<NWCampaignBasket> captured = warranty().getCapturedCampaign("I10CMB", "I10F");
        assertEquals(3, captured.size());

        Dialogs.messages.clear();
        // The first basket takes sequence 000001, because setup removed I10F's basket headers. The
        // success message reports the year and the sequence.
        MWCampaignSequence first = warranty().setCampaignBasket("I10F", List.of("2026-6001", "2026-6002"));
        assertEquals(List.of(year + "", "000001", "I10F"), List.of(first.getYear(), first.getSequence(), first.getDealerCode()));
        assertEquals("Save successful! \n\nSequence Year: " + year + "\nSequence Number: 000001", Dialogs.messages.get(0));
        // The next basket takes the next sequence, and after it no captured claims are left.
        assertEquals("000002", warranty().setCampaignBasket("I10F", List.of("2026-6003")).getSequence());
        assertEquals(0, warranty().getCapturedCampaignClaimCount("I10F"));

        String today = warranty().getASCurrentDate();
        // With status "ALL" and today as both ends of the date range, both baskets are listed.
        // Adding the campaign prefix, year and sequence narrows the list to one basket, and a
        // status filter of "7" matches neither basket.
        List<MWCampaignSequence> baskets = warranty().getCampaignBasketList("", "", "", "I10F", "ALL", today, today);
        assertEquals(List.of("000001", "000002"), baskets.stream().map(MWCampaignSequence::getSequence).sorted().collect(Collectors.toList()));
        assertEquals(List.of("000002"), warranty().getCampaignBasketList("I10C", year + "", "000002", "I10F", "N/A", today, today)
                .stream().map(MWCampaignSequence::getSequence).collect(Collectors.toList()));
        assertEquals(List.of(), warranty().getCampaignBasketList("", "", "", "I10F", "7", today, today));

        List<NWCampaignBasket> contents = warranty().getCampaignBasketContents(year + "", "000001", "I10F");
        // Each line shows claim, joined VIN, position, labor total, parts total and
        // decision-group, for example 2026-6002 with 200.00 labor and 25.50 parts.
        assertEquals(List.of("2026-6001 PAI10VIN003000001 I10CPOS 100.00 25.50 APP-DLR", "2026-6002 PAI10VIN003000002 I10CPOS 200.00 25.50 APP-DLR"),
                contents.stream().map(b -> b.getClaimNumber().trim() + " " + b.getVinPrefix().trim() + b.getVinSerial().trim() + " "
                        + b.getPositionCode().trim() + " " + b.getTotalLabor() + " " + b.getTotalParts() + " " + b.getDecision())
                        .collect(Collectors.toList()));

        warranty().updateCampaignBasketDecision("I10F", List.of("2026-6001", "2026-6002"), Warranty.APPROVED);
        warranty().updateCampaignBasketDecision("I10F", List.of("2026-6003"), Warranty.DISAPPROVED, "RC1", "I10 NOT COVERED");
        // a remark longer than the record takes: no claim gets the decision, and the caller hears of it
        try {
            // The remark is 252 characters, four characters repeated 63 times. The row check below
            // shows that 6001 and 6002 still read APP afterwards, so none of the claims got the
            // failed decision.
            warranty().updateCampaignBasketDecision("I10F", List.of("2026-6001", "2026-6002"), Warranty.DISAPPROVED, "RC1", "I10 ".repeat(63));
            fail("batch decision shown as saved");
        } catch (Exception expected) {
        }
        // Batch 2 and processing month 12 go only to basket 000001's claims, so 6003 keeps an
        // empty batch and month 0.
        warranty().setBasketBatchNumber("I10F", "I10CMB", 2, year + "", "000001", 12, 2026);
        // ROW# = 1 leaves a single row for each claim, as the three expected rows show, joined to
        // its header for batch and month.
        ResultSet rs = AccessAS.getConnection().createStatement().executeQuery("SELECT WTCLNO, WTDECI, WTGRID, WTREMA, WTDECD, WHDFOR, WHPRMN"
                + " FROM MVXBWTY.WCLTRAL01 JOIN MVXBWTY.WCLHDR ON WHDLCD = WTDLCD AND WHCLNO = WTCLNO WHERE \"ROW#\" = 1 AND WTDLCD = 'I10F' ORDER BY WTCLNO");
        List<String> rows = new ArrayList<>();
        while (rs.next()) {
            List<String> row = new ArrayList<>();
            for (int c = 1; c <= 7; c++) row.add(rs.getString(c).trim());
            rows.add(String.join("|", row));
        }
        // The batch approval is recorded with group WSG and the remark "Batch Decision Making".
        // The disapproval keeps its own remark and reason code RC1.
        assertEquals(List.of("2026-6001|APP|WSG|Batch Decision Making||2|12", "2026-6002|APP|WSG|Batch Decision Making||2|12",
                "2026-6003|DIS|WSG|I10 NOT COVERED|RC1||0"), rows);

        // the basket's page: header, one line a claim, totals
        first.setChangeDate(today);
        // Contents are read again after the decisions so the page prints the current rows. The
        // change date set above is what the page header shows.
        contents = warranty().getCampaignBasketContents(year + "", "000001", "I10F");
        PrintedPage page = new PrintedPage(new WarrantyBatchPrint("I10 MOTORS", first, contents), 0);
        // Asking for page index 1 gives NO_SUCH_PAGE, so a two-claim basket prints on one page.
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(new WarrantyBatchPrint("I10 MOTORS", first, contents), 1).result);
        Font header = new Font("CampaignBasketHeader", Font.PLAIN, 10), line = new Font("CampaignBasket", Font.PLAIN, 8);
        assertTrue(page.shows(header, "I10 MOTORS", 40, 138, false));
        assertTrue(page.shows(header, "000001", 385, 138, false));
        assertTrue(page.shows(line, "2026-6002", 67, 227, false));
        assertTrue(page.shows(line, "PAI10VIN003000002", 67, 238, false));
        Font totals = new Font("Totalfooter", Font.BOLD, 10);
        // The totals cover claims 6001 and 6002: labor 100 + 200 = 300.00, parts 2 × 25.50 =
        // 51.00, grand total 351.00.
        assertTrue(page.shows(totals, "300.00", 330, 727, false));
        assertTrue(page.shows(totals, "51.00", 411, 727, false));
        assertTrue(page.shows(totals, "351.00", 507, 727, false));
    }

    @Test
    public void basketRowsOfOneCampaignStayApartAsEntities() throws Exception {
        // The schema is generated from NWCampaignBasket's annotations on a fresh in-memory
        // database, which is closed with the session.
        try (SessionFactory factory = new Configuration().addAnnotatedClass(NWCampaignBasket.class).setProperty("hibernate.connection.url", "jdbc:h2:mem:i27")
                .setProperty("hibernate.hbm2ddl.auto", "create").buildSessionFactory(); Session session = factory.openSession()) {
            session.doWork(c -> {
                // The generated key is dropped so the two rows can both be inserted. They share
                // campaign, year, sequence and dealer and differ only in claim number.
                c.createStatement().execute("ALTER TABLE NWCampaignBasket DROP PRIMARY KEY");
                c.createStatement().execute("INSERT INTO NWCampaignBasket (campnumber, cyear, sqno, dealercode, claimnumber) VALUES"
                        + " ('I10CMB', '0', '', 'I10F', '2026-6001'), ('I10CMB', '0', '', 'I10F', '2026-6002')");
            });
            // Both claim numbers must come back, so the session keeps the two rows as two entities
            // and does not fold them into one.
            assertEquals(List.of("2026-6001", "2026-6002"), session.createQuery("from NWCampaignBasket order by claimNumber", NWCampaignBasket.class)
                    .list().stream().map(NWCampaignBasket::getClaimNumber).collect(Collectors.toList()));
        }
    }
}
