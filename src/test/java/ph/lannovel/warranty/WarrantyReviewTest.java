/*
 * Seeds the warranty tables with rows keyed by dealer codes that begin with I10, then checks
 * Warranty against them: claim loading, claim search, dashboard counts, the top-defect export, the
 * aging list and the version check. The @BeforeClass method first deletes every I10 row and the
 * fixed Q9, VIN and version rows, so a rerun starts from the same data. It then builds claims
 * through claim(), which writes one header plus one transaction per decision. The tests read
 * results back through row, trimmed, group and items, which flatten table models and check-box
 * trees into trimmed strings. The dashboard and aging decisions are dated from today rather than
 * fixed.
 */
package ph.lannovel.warranty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.StandIn;
import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MCheckBoxNode;
import ph.lannovel.parts.Parts;
import ph.lannovel.warranty.lang.pojo.MWClaimSummary;
import ph.lannovel.warranty.lang.pojo.MWTopDefects;
import ph.lannovel.warranty.util.MWTopDefectsExport;

/**
 * Loading a claim, the claim search, the dashboard counts and the version check on the stand-in,
 * on claims of dealers I10A to I10E.
 */
public class WarrantyReviewTest {

    /**
     * Equals 'PAI10VIN001' + '000001', the two VIN parts claim() writes into WHVNPR and WHSENO, so
     * every seeded claim points at the GVDHEAD owner row inserted in rows().
     */
    static final String VIN = "PAI10VIN001000001";
    /**
     * Read once per class run; the dashboard and aging decisions are dated relative to it, so the
     * expected counts follow the day the tests run.
     */
    static final LocalDate TODAY = LocalDate.now();

    /**
     * Runs once before all tests, in three steps: deletes, reference rows, then claims. The loaded
     * claims are expected to resolve the dealer, position, defect and VIN rows inserted before
     * them.
     */
    @BeforeClass
    public static void rows() throws Exception {
        Dialogs.start();
        StandIn.signOn();
        // Each entry is a table and its key column; replacing the space gives, e.g., "DELETE FROM
        // MVXBWTY.WCLHDR WHERE WHDLCD LIKE 'I10%'".
        for (String t : ("MVXBWTY.WCLHDR WHDLCD,MVXBWTY.WCLTRA WTDLCD,MVXBWTY.WPRDTL WPDLCD,MVXBWTY.WNPDTL WNDLCD,MVXBWTY.WLBDTL WLDLCD,"
                + "MVXBWTY.WLBSBL WLDLCD,MVXBWTY.WDLTRA WDDLCD,MVXBWTY.WDPTRA WDDLCD,MVXBWTY.WDCTRA WDDLCD,MVXBWTY.WCMVIN WXDLCD,"
                + "MVXBINT.DLRDMT1105 DLRCDE,MVXBDTALIV.MITMAS MMITNO,MVXBDTALIV.OPRBAS ODITNO,MVXBWTY.WFLART WRPOCD,MVXBWTY.WWCDMA WWWOCD,"
                + "MVXBWTY.WDEFMA WDDFNO,MVXBWTY.WDTLMA WDTLNO,MVXBWTY.WDPSMA WDPSNO,MVXBWTY.WDVCMA WDVCNO").split(","))
            StandIn.sql("DELETE FROM " + t.replace(" ", " WHERE ") + " LIKE 'I10%'");
        // These rows are keyed by the VIN, the Q9 codes, the version setting and the current user,
        // none starting with I10, so they are deleted one by one. TRIM is needed on WDDFTY because
        // the defect type is stored with a leading blank, as ' Q9'.
        StandIn.sql("DELETE FROM GVDLIB.GVDHEAD WHERE GVEHID = '" + VIN + "'", "DELETE FROM MVXBWTY.WDEFTY WHERE TRIM(WDDFTY) = 'Q9'",
                "DELETE FROM MVXBWTY.WDTLSC WHERE WDTLSC = 'Q9'", "DELETE FROM MVXBWTY.WDPSCD WHERE WDPSCD = 'Q9'",
                "DELETE FROM MVXBWTY.WDVCCD WHERE WDVCCD = 'Q9'", "DELETE FROM MVXBWTY.WSETTINGS WHERE \"KEY\" = 'version'",
                "DELETE FROM MVXBWTY.WDLVSN WHERE DEALERNAME = USER");
        // Dealer I10A, named 'I10 MOTORS' at 'CUBAO', is expected back as 'I10 MOTORS - CUBAO',
        // and the GVDHEAD owner as 'JUAN D CRUZ'. The outside locations carry 22 and Q9, like the
        // WDTLSC row, and are expected under the 'I10 UNDERBODY' group. I10IN1 and I10IN2 carry 21
        // and an empty code, and land in the inside table.
        StandIn.sql("INSERT INTO MVXBINT.DLRDMT1105 VALUES ('I10USER', 'I10A', 'I10 MOTORS', 'CUBAO', 1)",
                "INSERT INTO GVDLIB.GVDHEAD VALUES ('" + VIN + "', 'JUAN', 'D', 'CRUZ', '20250115')",
                "INSERT INTO MVXBDTALIV.MITMAS VALUES ('I10PART1', 'I10 BRAKE PAD', 'G1', 'CB')",
                "INSERT INTO MVXBDTALIV.OPRBAS VALUES ('DNP', 'I10PART1', 155.00)",
                "INSERT INTO MVXBWTY.WFLART VALUES ('I10POS', 'I10 FRONT BRAKE'), ('I10POS2', 'I10 REAR BRAKE')",
                "INSERT INTO MVXBWTY.WWCDMA VALUES ('I10W1', 'I10 REPLACE')",
                // defect types kept right-aligned, one blank before the code, as the defect list looks them up
                "INSERT INTO MVXBWTY.WDEFTY VALUES (' Q9', 'I10 DEFECT TYPE')",
                "INSERT INTO MVXBWTY.WDEFMA VALUES ('I10DEF1', 'I10 NOISE', ' Q9'), ('I10DEF2', 'I10 LEAK', ' Q9')",
                "INSERT INTO MVXBWTY.WDTLSC VALUES ('Q9', 'I10 UNDERBODY', 22)",
                "INSERT INTO MVXBWTY.WDTLMA VALUES ('I10IN1', 'I10 DASHBOARD', 21, ''), ('I10IN2', 'I10 GLOVEBOX', 21, ''),"
                        + " ('I10OUT1', 'I10 FRONT AXLE', 22, 'Q9'), ('I10OUT2', 'I10 REAR AXLE', 22, 'Q9')",
                "INSERT INTO MVXBWTY.WDPSCD VALUES ('Q9', 'I10 DRIVING')",
                "INSERT INTO MVXBWTY.WDPSMA VALUES ('I10ST1', 'I10 BRAKING', 'Q9'), ('I10ST2', 'I10 IDLING', 'Q9')",
                "INSERT INTO MVXBWTY.WDVCCD VALUES ('Q9', 'I10 ROAD')",
                "INSERT INTO MVXBWTY.WDVCMA VALUES ('I10VC1', 'I10 WET ROAD', 'Q9'), ('I10VC2', 'I10 DRY ROAD', 'Q9')");
        // claim 2026-1001 of dealer I10A with every kind of detail line
        claim("I10A", "2026-1001", "W", "2026-03-05", "1", "I10POS");
        // One row of each detail kind for 2026-1001. Quantity 2 at 150.00 gives the 300.0 part
        // total expected later, 'YES' and 'NO' come back as true and false, and 1750.00 comes back
        // as 1,750.00. WDLTRA, WDPTRA and WDCTRA mark I10IN2, I10OUT1, I10ST2 and I10VC1 as
        // chosen.
        StandIn.sql("INSERT INTO MVXBWTY.WPRDTL (WPDLCD, WPCLNO, WPITNO, WPITQT, WPDNP, WPITTG, WPMNIT) VALUES ('I10A', '2026-1001', 'I10PART1', 2, 150.00, 'T1', 'YES')",
                "INSERT INTO MVXBWTY.WNPDTL (WNDLCD, WNCLNO, WNITNM, WNITTG, WNSTNM, WNORNO, WNITQT, WNDNP, WNMNIT) VALUES ('I10A', '2026-1001', 'I10 SEALANT', 'T2', 'I10 STORE', 'OR55', 1, 80.00, 'NO')",
                "INSERT INTO MVXBWTY.WLBSBL (WLDLCD, WLCLNO, WLPOCD, WLDESC, WLWOCD, WLSTNM, WLORNO, WLOAMT, WLMNLB) VALUES ('I10A', '2026-1001', 'I10POS', 'TOWING', 'W9', 'I10 TOWING CO', 'OR77', 500.00, 'NO')",
                "INSERT INTO MVXBWTY.WLBDTL (WLDLCD, WLCLNO, WLPOCD, WLWOCD, WLSWCD, WLLBQT, WLOPHR, WLMNLB, WLOAMT) VALUES ('I10A', '2026-1001', 'I10POS', 'I10W1', 'S1', 1, 1.50, 'YES', 1750.00)",
                "INSERT INTO MVXBWTY.WDLTRA VALUES ('I10A', '2026-1001', 'I10IN2', 'X'), ('I10A', '2026-1001', 'I10OUT1', 'X')",
                "INSERT INTO MVXBWTY.WDPTRA VALUES ('I10A', '2026-1001', 'I10ST2', 'X')",
                "INSERT INTO MVXBWTY.WDCTRA VALUES ('I10A', '2026-1001', 'I10VC1', 'X')",
                "INSERT INTO MVXBWTY.WCMVIN (WXCMNO, WXVINO, WXDLCD, WXCLNO, WXCCYR, WXSQNO) VALUES ('I10CMP1', '" + VIN + "', 'I10A', '2026-1001', 0, '')");
        // claims of I10B for the search
        claim("I10B", "2026-2001", "W", "2026-01-31", "2", "I10POS", "APP DLR 2026-02-10");
        // Two decisions; the search shows the later one, APP-WSG. Its empty batch is what the
        // 'N/A' batch filter is expected to match.
        claim("I10B", "2026-2002", "P", "2026-02-05", "", "I10POS", "APP DLR 2026-02-11", "APP WSG 2026-02-20");
        // The CUE at TSG is where its CUE-TSG status and its match on the TSG group filter come
        // from.
        claim("I10B", "2026-2003", "W", "2026-02-12", "1", "I10POS", "CUE TSG 2026-02-15");
        // Clearing the customer name makes 2026-2001 come back as SHIPPING CLAIM, both in its
        // loaded header and in its search row.
        StandIn.sql("UPDATE MVXBWTY.WCLHDR SET WHCSNM = NULL WHERE WHDLCD = 'I10B' AND WHCLNO = '2026-2001'");
        // the dashboard: I10C this month and last month, I10E in this year's second quarter and last year
        LocalDate first = TODAY.withDayOfMonth(1);
        // Latest decision of each I10C claim, at index n-1 for 2026-300n. Claim 1 is APP at DLR
        // today, 2 is CUE at WSG, 3 is APP TSG on the month's last day, 4 to 6 are APP WSG, and 7
        // is DIS WSG on the first of last month. These give the THIS_MONTH counts 1, 1, 1, 3, 0
        // and one LAST_MONTH disapproval.
        String[] latest = {"APP DLR " + TODAY, "CUE WSG " + first, "APP TSG " + TODAY.withDayOfMonth(TODAY.lengthOfMonth()),
            "APP WSG " + first, "APP WSG " + first, "APP WSG " + first, "DIS WSG " + first.minusMonths(1)};
        // '2026-300' + n gives 2026-3001 to 2026-3007. Claims 3 and 6 use position I10POS2 and the
        // rest I10POS; the top-defect list for this month is expected as I10POS 2 and I10POS2 1.
        for (int n = 1; n <= 7; n++) claim("I10C", "2026-300" + n, "W", "2026-01-01", "1", n == 3 || n == 6 ? "I10POS2" : "I10POS", latest[n - 1]);
        // May 15 of the current year falls in the second quarter and in the 1 to 31 May range
        // checked later.
        claim("I10E", "2026-5001", "W", "2026-01-01", "1", "I10POS", "DIS WSG " + TODAY.withMonth(5).withDayOfMonth(15));
        // July 1 of last year lies inside the June 1 to July 31 range of last year and in
        // LAST_YEAR, not in any quarter of this year.
        claim("I10E", "2026-5002", "W", "2026-01-01", "1", "I10POS", "DIS WSG " + TODAY.minusYears(1).withMonth(7).withDayOfMonth(1));
        // I10D: one claim pending for ten days, one since today
        claim("I10D", "2026-4001", "W", "2026-01-01", "1", "I10POS", "APP DLR " + TODAY.minusDays(10));
        claim("I10D", "2026-4002", "W", "2026-01-01", "1", "I10POS", "APP DLR " + TODAY);
    }

    /** A claim header and its transactions, decisions given as "DECI GRID yyyy-mm-dd". */
    static void claim(String dealer, String number, String tsd, String registered, String batch, String position, String... decisions) throws Exception {
        // The repair order is 'RO' plus the number after its fifth character, so 2026-1001 gives
        // RO1001. Every header shares the VIN parts, repair date 2026-03-05, mileage 12000, defect
        // I10DEF1 and customer name. Only dealer, number, type, registration date, batch and
        // position vary.
        StandIn.sql("INSERT INTO MVXBWTY.WCLHDR (WHDLCD, WHCLNO, WHTSTY, WHRONO, WHRPDT, WHMILE, WHREFL, WHVNPR, WHSENO, WHWTCE, WHPOCD,"
                + " WHFCDA, WHFCDB, WHFCDC, WHPLNO, WHACTN, WHRSLT, WHCRCT, WHRGDT, WHRGTM, WDDFNO, WHCSNM, WHDFOR, WHPRMN, WHPRYR)"
                + " VALUES ('" + dealer + "', '" + number + "', '" + tsd + "', 'RO" + number.substring(5) + "', DATE '2026-03-05', 12000, 'N',"
                + " 'PAI10VIN001', '000001', 'WC1001', '" + position + "', 'FA', 'FB', 'FC', 'ABC123', 'REPLACED PADS', 'OK', 'N', DATE '" + registered
                + "', TIME '08:00:00', 'I10DEF1', 'JUAN DELA CRUZ', '" + batch + "', 3, 2026)");
        // Each decision must split into three parts: decision, group and date. Fewer parts throw
        // ArrayIndexOutOfBoundsException. The hour is the part count, so a well-formed decision is
        // stamped 03:00:00, and the decisions of one claim differ only by date.
        for (String d : decisions) {
            String[] p = d.split(" ");
            StandIn.sql("INSERT INTO MVXBWTY.WCLTRA (WTDLCD, WTCLNO, WTDECI, WTGRID, WTRGDT, WTRGTM) VALUES ('" + dealer + "', '" + number
                    + "', '" + p[0] + "', '" + p[1] + "', DATE '" + p[2] + "', TIME '0" + p.length + ":00:00')");
        }
    }

    /**
     * A new Warranty on each call, built on whatever AccessAS.getConnection() returns.
     */
    static Warranty warranty() {
        return new Warranty(AccessAS.getConnection());
    }

    /**
     * Finds the direct child of the tree root whose user object prints as the name in brackets, so
     * 'I10 UNDERBODY' matches '[I10 UNDERBODY]'. It returns null when none matches, and items()
     * then fails with NullPointerException.
     */
    static DefaultMutableTreeNode group(Object tree, String name) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree;
        for (int i = 0; i < root.getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(i);
            if (child.getUserObject().toString().equals("[" + name + "]")) return child;
        }
        return null;
    }

    /** The item nodes of a tree group as "text" or "text*" when checked. */
    static List<String> items(DefaultMutableTreeNode group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each item's user object is an MCheckBoxNode; its text comes from toString and its
            // checked state from isSelected.
            MCheckBoxNode node = (MCheckBoxNode) ((DefaultMutableTreeNode) group.getChildAt(i)).getUserObject();
            out.add(node + (node.isSelected() ? "*" : ""));
        }
        return out;
    }

    @Test
    public void loadsAClaimWithItsDetailsAndTrees() throws Exception {
        // Loads 2026-1001 into one map keyed by names such as LFULLNAME, PARTS and WHAT, holding
        // header fields, detail tables and trees together.
        HashMap<String, Object> claim = warranty().getWarrantyClaimInfo("I10A", "2026-1001", StandIn.joined(new Parts()));
        // REPAIRDATE is claim()'s DATE 2026-03-05 in month/day/year form. CUSTOMERNAME is the VIN
        // owner's three name parts joined by spaces, and BATCH is the '1' passed to claim().
        assertEquals(List.of("JUAN DELA CRUZ", "I10 MOTORS - CUBAO", "03/05/2026", "JUAN D CRUZ", "I10DEF1", "1"), trimmed(Stream.of(
                "LFULLNAME", "DEALERNAME", "REPAIRDATE", "CUSTOMERNAME", "DEFECTNUMBER", "BATCH").map(claim::get).collect(Collectors.toList())));
        // The part row shows the claim's own price 150.00, not the 155.00 in OPRBAS, and 2 ×
        // 150.00 = 300.0 as its total.
        assertEquals(List.of("I10PART1", "I10 BRAKE PAD", "2", "150.00", "T1", "300.0", "true"), row(claim.get("PARTS"), 0));
        assertEquals(List.of("I10 SEALANT", "T2", "I10 STORE", "OR55", "1", "80.00", "false"), row(claim.get("NPN"), 0));
        assertEquals(List.of("I10POS", "TOWING", "W9", "I10 TOWING CO", "OR77", "500.00", "false"), row(claim.get("SL"), 0));
        // Position and operation codes come back next to their WFLART and WWCDMA descriptions, and
        // the sixth column is expected empty.
        assertEquals(List.of("I10POS", "I10 FRONT BRAKE", "I10W1", "I10 REPLACE", "S1", "", "1.50", "1", "1,750.00", "true"), row(claim.get("LABOR"), 0));
        assertEquals("I10 NOISE", claim.get("WHATVIEW").toString().trim());
        // Full trees list every item of a group and star the chosen ones; the matching VIEW tree
        // or list keeps only those. The WHAT choice comes from the header's I10DEF1, the others
        // from the WDLTRA, WDPTRA and WDCTRA rows.
        assertEquals(List.of("I10 NOISE*", "I10 LEAK"), items(group(claim.get("WHAT"), "I10 DEFECT TYPE")));
        assertEquals(List.of("I10 FRONT AXLE*", "I10 REAR AXLE"), items(group(claim.get("WHEREOUTSIDE"), "I10 UNDERBODY")));
        assertEquals(List.of("I10 FRONT AXLE"), items(group(claim.get("WHEREOUTSIDEVIEW"), "I10 UNDERBODY")));
        assertEquals(List.of("I10 BRAKING", "I10 IDLING*"), items(group(claim.get("WHEN"), "I10 DRIVING")));
        assertEquals(List.of("I10 IDLING"), items(group(claim.get("WHENVIEW"), "I10 DRIVING")));
        assertEquals(List.of("I10 WET ROAD*", "I10 DRY ROAD"), items(group(claim.get("HOW"), "I10 ROAD")));
        assertEquals(List.of("I10 WET ROAD"), items(group(claim.get("HOWVIEW"), "I10 ROAD")));
        // The inside table lists every inside location in the database, so only rows whose code
        // column starts with I10 are compared; the first column is the check state.
        DefaultTableModel inside = (DefaultTableModel) claim.get("WHEREINSIDE");
        List<List<String>> mine = new ArrayList<>();
        for (int r = 0; r < inside.getRowCount(); r++) if (row(inside, r).get(2).startsWith("I10")) mine.add(row(inside, r));
        assertEquals(List.of(List.of("false", "I10 DASHBOARD", "I10IN1"), List.of("true", "I10 GLOVEBOX", "I10IN2")), mine);
        // Only I10IN2 was chosen, so the inside view holds a single row.
        assertEquals(1, ((DefaultTableModel) claim.get("WHEREINSIDEVIEW")).getRowCount());
        assertEquals(List.of("I10 FRONT AXLE"), trimmed(claim.get("WHEREOUTSIDELIST")));
        // The campaign number comes from the WCMVIN row tying I10CMP1 to this dealer and claim.
        assertEquals("I10CMP1", warranty().getClaimCampaignNumber("I10A", "2026-1001").trim());
        // a shipping claim has no customer name
        assertEquals("SHIPPING CLAIM", warranty().getWarrantyClaimInfo("I10B", "2026-2001", StandIn.joined(new Parts())).get("LFULLNAME"));
    }

    @Test
    public void aLoadedClaimLeavesNoStatementOpenEvenWhenAListStopsPartway() throws Exception {
        // The connection from StandIn.watched records each Statement created through it, so every
        // one can be checked with isClosed after the load.
        List<Statement> opened = new ArrayList<>();
        Connection watched = StandIn.watched(opened);
        new Warranty(watched).getClaimOperationDetails("I10A", "2026-1001", "I10DEF1");
        // More than nine statements shows the load ran through its detail and tree queries rather
        // than stopping early.
        assertTrue(opened.size() > 9);
        for (Statement statement : opened) assertTrue(statement.isClosed());
        // a state with no description stops the state lists partway
        StandIn.sql("INSERT INTO MVXBWTY.WDPSMA VALUES ('I10ST3', NULL, 'Q9')");
        // Cleared so only the statements of the failing load are checked.
        opened.clear();
        // The NULL description is expected to throw NullPointerException partway. It is swallowed
        // so the close check below still runs, and the finally removes I10ST3 so later tests see
        // the original state list.
        try {
            new Warranty(watched).getClaimOperationDetails("I10A", "2026-1001", "I10DEF1");
        } catch (NullPointerException stopped) {
        } finally {
            StandIn.sql("DELETE FROM MVXBWTY.WDPSMA WHERE WDPSNO = 'I10ST3'");
        }
        for (Statement statement : opened) assertTrue(statement.isClosed());
    }

    @Test
    public void aMissingClaimGivesNullAndAMessage() throws Exception {
        // Cleared first so the list holds only what this load reports.
        Dialogs.messages.clear();
        // 2026-1999 has no header, so the load returns null and shows the connection message.
        assertNull(warranty().getWarrantyClaimInfo("I10A", "2026-1999", StandIn.joined(new Parts())));
        assertEquals(List.of("Can't fetch the Data! \n-Please Check the Connection. "), Dialogs.messages);
    }

    /** The status and claim number of each row that getClaimList puts in the table, in order. */
    static List<String> search(String claim, String tsd, String decision, String group, String batch, String rights) throws Exception {
        // Each search fills a new JTable. Dealer I10B and the February 2026 window are fixed, so
        // only the filters passed in vary.
        JTable table = new JTable();
        warranty().getClaimList("I10B", claim, tsd, decision, group, "2026-02-01", "2026-02-28", batch, table, rights);
        List<String> found = new ArrayList<>();
        // Column 1 holds the status and column 2 the claim number, joined as e.g. 'Pending
        // 2026-2001'.
        for (int r = 0; r < table.getRowCount(); r++) found.add(table.getValueAt(r, 1) + " " + table.getValueAt(r, 2).toString().trim());
        return found;
    }

    @Test
    public void searchesClaimsByEachFilter() throws Exception {
        JTable table = new JTable();
        // With every filter at ALL and rights '1', all three February claims of I10B are returned.
        warranty().getClaimList("I10B", "", "ALL", "ALL", "ALL", "2026-02-01", "2026-02-28", "ALL", table, "1");
        // Row 0 in full: a true first column, status Pending, the shipping-claim name, the VIN
        // joined from its two parts, the decision date, the mileage and the dealer.
        assertEquals(List.of("true", "Pending", "2026-2001", "SHIPPING CLAIM", VIN, "2026-02-10", "12000", "I10B"), row(table.getModel(), 0));
        // The expected order is 2001, 2003, 2002, not claim-number order.
        assertEquals(List.of("Pending 2026-2001", "CUE-TSG 2026-2003", "APP-WSG 2026-2002"), search("", "ALL", "ALL", "ALL", "ALL", "1"));
        assertEquals(List.of("CUE-TSG 2026-2003"), search("2026-2003", "ALL", "ALL", "ALL", "ALL", "1"));
        assertEquals(List.of("APP-WSG 2026-2002"), search("", "P", "ALL", "ALL", "ALL", "1"));
        // Decision APP matches both the DLR-level APP of 2001 and the WSG APP of 2002.
        assertEquals(List.of("Pending 2026-2001", "APP-WSG 2026-2002"), search("", "ALL", "APP", "ALL", "ALL", "1"));
        assertEquals(List.of("CUE-TSG 2026-2003"), search("", "ALL", "ALL", "TSG", "ALL", "1"));
        assertEquals(List.of("Pending 2026-2001"), search("", "ALL", "ALL", "ALL", "2", "1"));
        // 'N/A' matches 2026-2002, the one claim seeded with an empty batch.
        assertEquals(List.of("APP-WSG 2026-2002"), search("", "ALL", "ALL", "ALL", "N/A", "1"));
        // rights 6 go by the header's registration date: 2026-2001 was registered in January
        assertEquals(List.of("APP-WSG 2026-2002", "CUE-TSG 2026-2003"), search("", "ALL", "ALL", "ALL", "ALL", "6"));
        Dialogs.messages.clear();
        // A claim number with no match leaves the table empty and shows one message.
        assertEquals(List.of(), search("2026-9999", "ALL", "ALL", "ALL", "ALL", "1"));
        assertEquals(List.of("No Claim Found!"), Dialogs.messages);
    }

    @Test
    public void countsTheDashboardForEachPeriod() throws Exception {
        // THIS_MONTH counts for I10C, in the order pending, CUE, APP at TSG, approved,
        // disapproved.
        MWClaimSummary month = warranty().getClaimSummary("I10C", Warranty.THIS_MONTH);
        assertEquals(List.of(1, 1, 1, 3, 0), List.of(month.getPending(), month.getCue(), month.getApptsg(), month.getApproved(), month.getDisapproved()));
        assertEquals(1, warranty().getClaimSummary("I10C", Warranty.LAST_MONTH).getDisapproved());
        // The range bounds are passed wrapped in single quotes, e.g. '2025-06-01' and '2025-07-31'
        // when run in 2026, and catch only 2026-5002.
        MWClaimSummary range = warranty().getClaimSummary("I10E", "'" + TODAY.minusYears(1).withMonth(6).withDayOfMonth(1) + "'",
                "'" + TODAY.minusYears(1).withMonth(7).withDayOfMonth(31) + "'");
        assertEquals(List.of(0, 1), List.of(range.getApproved(), range.getDisapproved()));
        // APP WSG this month counts claims 4, 5 and 6. APP TSG counts claim 3, dated on the
        // month's last day.
        assertEquals(3, warranty().getClaimCount("I10C", Warranty.APPROVED, Warranty.WARRANTY_SERVICE_GROUP, Warranty.THIS_MONTH));
        assertEquals(1, warranty().getClaimCount("I10C", Warranty.APPROVED, Warranty.TECHNICAL_SERVICE_GROUP, Warranty.THIS_MONTH));
        // 2026-5001, on May 15, counts in SECOND_QUARTER. FIRST_QUARTER counts none, and LAST_YEAR
        // counts 2026-5002.
        assertEquals(1, warranty().getClaimCount("I10E", Warranty.DISAPPROVED, Warranty.WARRANTY_SERVICE_GROUP, Warranty.SECOND_QUARTER));
        assertEquals(0, warranty().getClaimCount("I10E", Warranty.DISAPPROVED, Warranty.WARRANTY_SERVICE_GROUP, Warranty.FIRST_QUARTER));
        assertEquals(1, warranty().getClaimCount("I10E", Warranty.DISAPPROVED, Warranty.WARRANTY_SERVICE_GROUP, Warranty.LAST_YEAR));
        // An explicit quoted range, 1 to 31 May this year, also catches 2026-5001.
        assertEquals(1, warranty().getClaimCount("I10E", Warranty.DISAPPROVED, Warranty.WARRANTY_SERVICE_GROUP,
                "'" + TODAY.withMonth(5).withDayOfMonth(1) + "'", "'" + TODAY.withMonth(5).withDayOfMonth(31) + "'"));

        List<MWTopDefects> top = warranty().getTopDefects("I10C", Warranty.THIS_MONTH);
        // Position codes are trimmed before comparing; the list is expected in descending count.
        assertEquals(List.of("I10POS 2", "I10POS2 1"), top.stream().map(d -> d.getPositionCode().trim() + " " + d.getCount()).collect(Collectors.toList()));
        // Any earlier file is deleted so the checks read only this export's output.
        File xls = new File("target/i10-top-defects.xls");
        xls.delete();
        // toExcel is expected to write to the file set on Dialogs.file.
        Dialogs.file = xls;
        assertTrue(new MWTopDefectsExport().toExcel(top));
        jxl.Workbook book = jxl.Workbook.getWorkbook(xls);
        // jxl's getCell takes column then row. Column 2 of row 2 holds the first position's
        // description, I10 FRONT BRAKE for I10POS, and column 3 of row 3 holds the second
        // position's count, 1.
        assertEquals("I10 FRONT BRAKE", book.getSheet(0).getCell(2, 2).getContents().trim());
        assertEquals("1", book.getSheet(0).getCell(3, 3).getContents());
        // A file inside a folder that does not exist makes toExcel return false.
        Dialogs.file = new File("target/i10-no-such-folder/top.xls");
        assertFalse(new MWTopDefectsExport().toExcel(top));

        // The aging list covers all dealers, so only the presence or absence of the two I10D
        // claims is checked.
        List<String> aging = warranty().getAgingPendingCount(Warranty.APPROVED, Warranty.DEALER).stream()
                .map(c -> c.getDealerCode().trim() + " " + c.getClaimNumber().trim()).collect(Collectors.toList());
        assertTrue(aging.contains("I10D 2026-4001"));
        assertFalse(aging.contains("I10D 2026-4002"));
    }

    /**
     * True when any showing window named notificationFrame has a label containing the text; used
     * to poll for the update notice.
     */
    static boolean notified(String text) {
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w.isShowing() && "notificationFrame".equals(w.getName()) && labels(w).stream().anyMatch(l -> l.contains(text))) return true;
        return false;
    }

    /**
     * Collects label texts depth-first through nested containers; a null label text becomes the
     * string 'null' through String.valueOf.
     */
    static List<String> labels(java.awt.Container c) {
        List<String> out = new ArrayList<>();
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.JLabel) out.add(String.valueOf(((javax.swing.JLabel) k).getText()));
            if (k instanceof java.awt.Container) out.addAll(labels((java.awt.Container) k));
        }
        return out;
    }

    /**
     * Reads the version row keyed by the SQL USER, the same key rows() deletes. getString needs a
     * current row, so that row must exist.
     */
    static String recordedVersion() throws Exception {
        ResultSet r = AccessAS.getConnection().createStatement().executeQuery("SELECT VERSION FROM MVXBWTY.WDLVSN WHERE DEALERNAME = USER");
        r.next();
        return r.getString(1).trim();
    }

    @Test
    public void checksTheVersionAndRecordsIt() throws Exception {
        // The setting holds I10-2.0, and the user's recorded version starts at I10-0.9.
        StandIn.sql("INSERT INTO MVXBWTY.WSETTINGS VALUES ('version', 'I10-2.0')",
                "INSERT INTO MVXBWTY.WDLVSN (DEALERNAME, VERSION) VALUES (USER, 'I10-0.9')");
        // Running the current version records it, and after a 1.5 s wait no update notice is
        // showing.
        warranty().checkVersion("I10-2.0");
        assertEquals("I10-2.0", recordedVersion());
        Thread.sleep(1500);
        assertFalse(notified("Update Available"));
        // Running an older version records I10-1.0 as well. The notice naming I10-2.0 is then
        // polled for up to 150 × 100 ms = 15 s, since it need not appear at once.
        warranty().checkVersion("I10-1.0");
        assertEquals("I10-1.0", recordedVersion());
        // The expected text runs 'Download' straight into the version, with no space between.
        for (int i = 0; i < 150 && !notified("Update Available! Click to DownloadI10-2.0"); i++) Thread.sleep(100);
        assertTrue(notified("Update Available! Click to DownloadI10-2.0"));
    }

    /**
     * Row r of a DefaultTableModel as trimmed strings, one per column.
     */
    static List<String> row(Object table, int r) {
        DefaultTableModel model = (DefaultTableModel) table;
        return trimmed(IntStream.range(0, model.getColumnCount()).mapToObj(c -> model.getValueAt(r, c)).collect(Collectors.toList()));
    }

    /**
     * Accepts any List and trims each element's toString; a null element throws
     * NullPointerException.
     */
    static List<String> trimmed(Object list) {
        return ((List<?>) list).stream().map(o -> o.toString().trim()).collect(Collectors.toList());
    }
}
