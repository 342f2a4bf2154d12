/*
 * Tests the claim-entry side of Warranty against the StandIn host, on one Warranty built on the
 * signed-on connection. Setup takes the host year, derives claim numbers, deletes every I7-keyed
 * row in the tables used, makes sure the TSD types exist, then seeds dealers, vehicles, owners,
 * items, coverage, campaigns, reference codes and flat rates. Helpers write claim headers and
 * transactions directly, build table and tree models in the shape the entry screen passes, and
 * submit a whole claim. Tests that write claims use dealer codes of their own, such as I7D3 to
 * I7D7 and I7N0 to I7N2, so their rows never meet. The vehicle-A history is shared and guarded
 * against a second insert.
 */
package ph.lannovel.warranty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.StandIn;
import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MCheckBoxNode;
import ph.lannovel.lang.pojo.MVehicleInfo;
import ph.lannovel.parts.HostRows;

/**
 * Warranty claims, entry side, on the stand-in as a screen calls them: a Warranty on
 * AccessAS's connection after sign-on. Rows of this test are keyed I7.
 */
public class WarrantyEntryTest {

    /**
     * Shared by every test; built in setup after StandIn.signOn.
     */
    static Warranty w;
    static int year;
    /**
     * Claim numbers of the host year, e.g. 2024 gives "2024-0001", "2024-0002" and "2024-0003".
     */
    static String c1, c2, c3;

    @BeforeClass
    public static void setUp() throws Exception {
        Dialogs.start();
        w = new Warranty(StandIn.signOn());
        year = w.getASCurrentYear();
        c1 = year + "-0001";
        c2 = year + "-0002";
        c3 = year + "-0003";
        // Each pair is a table and the column its I7 rows are found by. Defect types are matched
        // trimmed because they are stored with a leading blank, and location codes by their
        // description because the code itself is the number 97.
        String[][] keyed = {{"mvxbint.dlrdmt1105", "dlrcde"}, {"mvxbdtaliv.miloma", "lmmfsn"}, {"gvdlib.gvdhead", "gvehid"},
            {"gvdlib.gvdothwty", "govehid"}, {"mvxbdtaliv.mitmas", "mmitno"}, {"mvxbdtaliv.mittrazz", "mtbano"}, {"mvxbint.invsmy", "lmmfsn"},
            {"mvxbwty.wwtycv", "wcmocd"}, {"mvxbwty.wcmvin", "wxcmno"}, {"mvxbwty.wcmhdr", "wgcmno"}, {"mvxbwty.wclhdr", "whdlcd"},
            {"mvxbwty.wcltra", "wtdlcd"}, {"mvxbwty.wlbdtl", "wldlcd"}, {"mvxbwty.wlbsbl", "wldlcd"}, {"mvxbwty.wnpdtl", "wndlcd"},
            {"mvxbwty.wprdtl", "wpdlcd"}, {"mvxbwty.wdltra", "wddlcd"}, {"mvxbwty.wdptra", "wddlcd"}, {"mvxbwty.wdctra", "wddlcd"},
            {"mvxbwty.wwgdec", "wedecd"}, {"mvxbwty.wdfoma", "wddocd"}, {"mvxbwty.wfcdma", "wfflcd"}, {"mvxbwty.wwcdma", "wwwocd"},
            {"mvxbwty.wdefty", "trim(wddfty)"}, {"mvxbwty.wdefma", "wddfno"}, {"mvxbwty.wdtlcd", "wdtlds"}, {"mvxbwty.wdtlsc", "wdtlsc"},
            {"mvxbwty.wdtlma", "wdtlno"}, {"mvxbwty.wdpscd", "wdpscd"}, {"mvxbwty.wdpsma", "wdpscd"}, {"mvxbwty.wdvccd", "wdvccd"},
            {"mvxbwty.wdvcma", "wdvccd"}, {"mvxbwty.wpmrat", "wspcde"}, {"kzpplib.wvcdmal01", "wvmocd"}, {"mvxbwty.wfrtpml01", "wmflrt"},
            {"mvxbwty.wflart", "wrpocd"}};
        for (String[] k : keyed) StandIn.sql("delete from " + k[0] + " where " + k[1] + " like 'I7%'");
        // TSD types are inserted only when missing, by selecting from the one-row
        // sysibm.sysdummy1, so these shared codes are neither duplicated nor deleted by the I7
        // cleanup.
        for (String t : new String[]{"A", "E", "P", "Q", "X"}) StandIn.sql("insert into mvxbwty.wtsdty (wststy, wsdesc) select '" + t + "', 'TYPE "
            + t + "' from sysibm.sysdummy1 where not exists (select 1 from mvxbwty.wtsdty where wststy = '" + t + "')");
        // Vehicle A is covered by model I7MDL1's 50000 km and 3 years. D is on campaign I7CMP001,
        // and E is on I7CMP002 with no dealer or claim yet. G's model has no coverage row. B and C
        // are shipping stock invoiced to different payers. The flat rates give I7P001 an
        // engine-specific 1.2 hours and a generic 9.9, and I7P002 only a generic 0.5.
        StandIn.sql(
            "insert into mvxbint.dlrdmt1105 (userid, dlrcde, name, branch, dlrrecid) values ('I7USER1', 'I7D1', 'I7 MOTORS', 'MAKATI', 1),"
                + " ('I7USER2', 'I7D2', 'I7 AUTO', 'CEBU', 1)",
            // sold vehicles (A; D under a campaign; G of a model without coverage), shipping stock paid by this dealer (B) and by another (C)
            "insert into mvxbdtaliv.miloma (lmmfsn, lmitno, lmbano, lmmfit, lmarla) values ('I7PFXA00001', 'I7ITEM1', 'I7LOT1', 'WC0001', ''),"
                + " ('I7PFXD00004', 'I7ITEM1', 'I7LOT1', 'WC0004', ''), ('I7PFXG00007', 'I7ITEM2', 'I7LOT1', 'WC0007', ''),"
                + " ('I7PFXB00002', 'I7ITEM2', 'I7LOT2', 'WC0002', '03012024'), ('I7PFXC00003', 'I7ITEM2', 'I7LOT2', 'WC0003', '03012024')",
            "insert into gvdlib.gvdhead (gvehid, gcstfnam, gcstmi, gcstlast) values ('I7PFXA00001', 'MAXIMILIANOSS', 'Q', 'DELACRUZSANTOS'),"
                + " ('I7PFXD00004', 'ANA', 'B', 'REYES'), ('I7PFXG00007', '', '', 'I7 LANNOVEL MOTOR SALES CORPORATION')",
            "insert into gvdlib.gvdothwty (govehid, godtesld) values ('I7PFXA00001', '20240115'), ('I7PFXD00004', '20240115'), ('I7PFXG00007', '20240115')",
            "insert into mvxbdtaliv.mitmas (mmitno, mmitgr, mmitds, mmitty) values ('I7ITEM1', 'I7MDL1', 'I7 MONTERO', 'CB'), ('I7ITEM2', 'I7MDL2', 'I7 L300', 'CK')",
            "insert into mvxbdtaliv.mittrazz (mtbano, mtttyp, mtbre2) values ('I7LOT1', 31, '4D56E00001'), ('I7LOT2', 31, '4D56E00002')",
            "insert into mvxbint.invsmy (lmmfsn, uapyno, uaivdt) values ('I7PFXB00002', 'DEALER01', '02012024'), ('I7PFXC00003', 'XOTHER99', '02012024')",
            "insert into mvxbwty.wwtycv (wcmocd, wcmile, wcyear) values ('I7MDL1', 50000, 3)",
            "insert into mvxbwty.wcmhdr (wgcmno, wgrldt, wgdsc1, wgdsc2, wgdsc3) values ('I7CMP001', '2024-02-01', 'D1', 'FUEL PUMP', 'D3'),"
                + " ('I7CMP002', '2024-02-01', 'D1', 'AIRBAG', 'D3')",
            "insert into mvxbwty.wcmvin (wxcmno, wxvino, wxdlcd, wxclno) values ('I7CMP001', 'I7PFXD00004', '', ''), ('I7CMP002', 'I7PFXE00005', '', '')",
            "insert into mvxbwty.wwgdec (wedecd, wededs) values ('I7A', 'PARTS REPLACED')",
            "insert into mvxbwty.wdfoma (wddocd, wddods) values ('I7O', 'ORIGIN')",
            "insert into mvxbwty.wfcdma (wfflcd, wfdesc, wffctp) values ('I7F1', ' NOISE ', 'A'), ('I7F2', 'LEAK', 'B'), ('I7F3', 'ANY', ' ')",
            "insert into mvxbwty.wflart (wrpocd, wrdesc) values ('I7P001', 'ENGINE'), ('I7P002', 'BRAKE')",
            "insert into mvxbwty.wwcdma (wwwocd, wwdesc) values ('I7W', 'REPLACE')",
            // defect types are kept right-aligned, one blank before the code
            "insert into mvxbwty.wdefty (wddfty, wddtds) values (' I7', 'MECHANICAL')",
            "insert into mvxbwty.wdefma (wddfno, wddnds, wddfty) values ('I7DF1', 'BROKEN', ' I7')",
            "insert into mvxbwty.wdtlcd (wdtlcd, wdtlds) values (97, 'I7 INSIDE')",
            "insert into mvxbwty.wdtlsc (wdtlsc, wdtsds, wdtlcd) values ('I7S', 'DASH', 97)",
            "insert into mvxbwty.wdtlma (wdtlno, wdlnds, wdtlcd, wdtlsc) values ('I7N1', 'GLOVEBOX', 97, 'I7S')",
            "insert into mvxbwty.wdpscd (wdpscd, wdpsds) values ('I7C', 'DRIVING')",
            "insert into mvxbwty.wdpsma (wdpsno, wdpnds, wdpscd) values ('I7C1', 'AT SPEED', 'I7C')",
            "insert into mvxbwty.wdvccd (wdvccd, wdvcds) values ('I7V', 'WEATHER')",
            "insert into mvxbwty.wdvcma (wdvcno, wdvnds, wdvccd) values ('I7V1', 'RAIN', 'I7V')",
            "insert into mvxbwty.wpmrat (wspcde, wsegpr, wspmr1, wspmr2) values ('I7PMS', '4D5', 1.5, 2.5)",
            "insert into kzpplib.wvcdmal01 (wvmocd, wvpcde) values ('I7MDL1', 'I7FR')",
            "insert into mvxbwty.wfrtpml01 (wmflrt, wmpocd, wmwocd, wmhspv, wmhspn, wmhspc, wmadwo, wmhour, wmmxqt) values"
                + " ('I7FR', 'I7P001', 'I7W', '4D5', 'N', 'C', 'A1', 1.2, 1), ('I7FR', 'I7P001', 'I7W', '', 'N', 'C', 'A1', 9.9, 1),"
                + " ('I7FR', 'I7P002', 'I7W', '', 'N', 'C', 'A2', 0.5, 2)");
    }

    // helpers --------------------------------------------------------------------------------

    /**A value as the screen shows it, whatever the column's type: trimmed, a decimal without trailing zeros.**/
    static String plain(String value) {
        // null passes through unchanged.
        if (value == null) return null;
        value = value.trim();
        // Only a signed decimal with a fraction is rescaled: "1.50" becomes "1.5" and "2.00"
        // becomes "2". Integers and text are only trimmed.
        return value.matches("-?\\d+\\.\\d+") ? new java.math.BigDecimal(value).stripTrailingZeros().toPlainString() : value;
    }

    /**
     * The first two columns of every row as "code|description", both trimmed; a null in either
     * would fail.
     */
    static List<String> read(ResultSet r) throws SQLException {
        List<String> out = new ArrayList<>();
        while (r.next()) out.add(r.getString(1).trim() + "|" + r.getString(2).trim());
        return out;
    }

    /**
     * The header has type A, prefix I7PFX, repair date 2024-03-01, today as registration and
     * last-change date, and change number 0. One labor line follows at I7P001: 1.2 hours, 600.
     */
    static void claim(String dealer, String claim, String serial, String mileage, String decision, String group) throws SQLException {
        StandIn.sql("insert into mvxbwty.wclhdr (whdlcd, whclno, whtsty, whvnpr, whseno, whmile, whrpdt, whrgdt, whlmdt, wchno) values ('"
                + dealer + "', '" + claim + "', 'A', 'I7PFX', '" + serial + "', '" + mileage + "', '2024-03-01', current_date, current_date, 0)",
            "insert into mvxbwty.wlbdtl (wldlcd, wlclno, wlpocd, wlwocd, wlswcd, wllbqt, wlophr, wlmnlb, wloamt) values ('"
                + dealer + "', '" + claim + "', 'I7P001', 'I7W', '', '1', '1.2', 'YES', '600')");
        // With a null decision no transaction row is written, so the claim stays undecided.
        if (decision != null) transaction(dealer, claim, decision, group, "00:00:01");
    }

    /**
     * The time orders the transactions of a claim. In the shared history, c2's DIS at 00:00:02
     * follows its APP at 00:00:01 and its status reads "DIS-WSG".
     */
    static void transaction(String dealer, String claim, String decision, String group, String time) throws SQLException {
        StandIn.sql("insert into mvxbwty.wcltra (wtdlcd, wtclno, wtdeci, wtgrid, wtrema, wtdecd, wtdocd, wtrgdt, wtrgtm, wtusid) values ('"
            + dealer + "', '" + claim + "', '" + decision + "', '" + group + "', 'R', '', '', current_date, '" + time + "', 'I7USER1')");
    }

    static DefaultTableModel model(Object[]... rows) {
        // The column count comes from the first row, or is 10 when no row is given, which matches
        // the labor table's width.
        DefaultTableModel m = new DefaultTableModel(0, rows.length == 0 ? 10 : rows[0].length);
        for (Object[] row : rows) m.addRow(row);
        return m;
    }

    static TreeModel tree(String... checkedCodes) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        for (String code : checkedCodes) root.add(new DefaultMutableTreeNode(new MCheckBoxNode(code, true, code, "G")));
        // Every tree also carries an unchecked I7NO node, so the tests show that unchecked codes
        // are not saved.
        root.add(new DefaultMutableTreeNode(new MCheckBoxNode("unchecked", false, "I7NO", "G")));
        return new DefaultTreeModel(root);
    }

    /**A claim as the entry screen sends it: one row in each table, one code checked in each tree.**/
    static boolean submit(String dealer, String claim, String serial, String campaign) {
        // The default remark is the one later found on the first transaction as "first
        // submission".
        return submit(dealer, claim, serial, campaign, "first submission");
    }

    static boolean submit(String dealer, String claim, String serial, String campaign, String remarks) {
        // Each table has one row. Amounts such as "1,200.50" carry thousands separators and are
        // stored without them. The location table has I7N1 checked and I7N9 unchecked, and the
        // trees check I7N2, I7C1 and I7V1.
        return w.submitWarrantyClaim(dealer, claim, "JUAN CRUZ", "A", "RO1", "03/01/2024", "12000", "N", "I7PFX", serial, "WC0001", "I7P001",
            "I7F1", "I7F2", "I7F3", "ABC123", "REPLACED", "OK", "",
            model(new Object[]{"I7P001", "ENGINE", "I7W", "REPLACE", "S1", "", "1.2", "2", "1,200.50", true}),
            model(new Object[]{"I7P002", "TOWING", "I7W", "SHOP", "OR9", "2,500.00", false}),
            model(new Object[]{"I7PART1", "GASKET", "3", "1,000.00", "T1", "3000", true}),
            model(new Object[]{"CLIP", "T2", "STORE", "OR1", "2", "150.00", false}),
            "I7DF1", model(new Object[]{true, "GLOVEBOX", "I7N1"}, new Object[]{false, "DOOR", "I7N9"}),
            tree("I7N2"), tree("I7C1"), tree("I7V1"), remarks, campaign);
    }

    // vehicle information ----------------------------------------------------------------------

    @Test
    public void vehicleInfoReadsTheOwnerRowsElseTheItemTables() throws Exception {
        MVehicleInfo v = w.getVehicleInfo("I7PFX", "A00001");
        // The expectation keeps eleven characters each of first and last name and leaves out the
        // middle initial: MAXIMILIANOSS becomes MAXIMILIANO and DELACRUZSANTOS becomes
        // DELACRUZSAN.
        assertEquals("MAXIMILIANO DELACRUZSAN", v.getFullName());
        // Item type CB reads as CBU. The sold date comes both raw as yyyymmdd and as mm/dd/yyyy.
        assertEquals(Arrays.asList("I7MDL1", "I7 MONTERO", "CBU", "WC0001", "20240115", "01/15/2024", "4D56E00001"), Arrays.asList(v.getModelCode(),
            v.getModelDescription(), v.getAssemblyType(), v.getWarrantyCertificate(), v.getRawSoldDate(), v.getSoldDate(), v.getEngineNumber().trim()));
        // no owner rows (HY109): the item tables, prefix and serial trimmed
        MVehicleInfo s = w.getVehicleInfo("I7PFX ", "B00002 ");
        // Item type CK reads as CKD, and with no owner rows the name and sold dates are empty.
        assertEquals(Arrays.asList("", "I7MDL2", "CKD", "WC0002", "", ""), Arrays.asList(s.getFullName(), s.getModelCode(), s.getAssemblyType(),
            s.getWarrantyCertificate(), s.getRawSoldDate(), s.getEngineNumber()));
        // A serial found in no table gives null.
        assertNull(w.getVehicleInfo("I7PFX", "Z99999"));
        // a company owner: no first or middle name, the company's name in full as the last name
        assertEquals("I7 LANNOVEL MOTOR SALES CORPORATION", w.getVehicleInfo("I7PFX", "G00007").getFullName());
    }

    // new-claim vehicle check ------------------------------------------------------------------

    static List<String> items(JComboBox<String> combo) {
        List<String> out = new ArrayList<>();
        // Trims each entry of the combo box.
        for (int i = 0; i < combo.getItemCount(); i++) out.add(combo.getItemAt(i).trim());
        return out;
    }

    static List<String> codes(List<String> types) {
        List<String> out = new ArrayList<>();
        // The code before the first dash: "E-Goodwill" gives "E", while "Select TSD Type:" is kept
        // whole.
        for (String type : types) out.add(type.split("-")[0]);
        return out;
    }

    static List<Object> row(DefaultTableModel m) {
        List<Object> out = new ArrayList<>();
        // Row 0 only, with strings trimmed and other values left as they are.
        for (int i = 0; i < m.getColumnCount(); i++) out.add(m.getValueAt(0, i) instanceof String ? ((String) m.getValueAt(0, i)).trim() : m.getValueAt(0, i));
        return out;
    }

    @Test
    public void newClaimVehicleCheckOffersTheTsdTypesOfItsCoverage() {
        Dialogs.start();
        JComboBox<String> combo = new JComboBox<>();
        // Repaired a month after sale at 5000 km, within both limits. Columns 7 and 8 stay empty
        // because A is on no campaign.
        DefaultTableModel m = w.getVehicleInfo("I7PFX", "A00001", "02/15/2024", "5000", combo);
        assertEquals(Arrays.asList("MAXIMILIANO DELACRUZSAN", "I7MDL1", "I7 MONTERO", "CBU", "WC0001", "01/15/2024", "4D56E00001", "", ""), row(m));
        assertEquals(Arrays.asList("WC0001", "01/15/2024"), Arrays.asList(m.getValueAt(0, m.findColumn("WarrantyCert")), m.getValueAt(0, m.findColumn("SoldDate"))));
        List<String> types = items(combo);
        assertEquals("Select TSD Type:", types.get(0));
        // The prompt comes first, then the types. Q and X are not offered for an ordinary covered
        // vehicle; the later tests show they belong to shipping stock and campaigns.
        assertTrue(codes(types).containsAll(Arrays.asList("A", "E", "P")));
        assertFalse(codes(types).contains("Q") || codes(types).contains("X"));
        assertTrue(Dialogs.messages.isEmpty());
    }

    @Test
    public void coverageRulesDecideTheTsdTypes() {
        Dialogs.start();
        JComboBox<String> combo = new JComboBox<>();
        // At 7000 km one month after sale, P is not offered.
        w.getVehicleInfo("I7PFX", "A00001", "02/15/2024", "7000", combo);
        assertFalse(codes(items(combo)).contains("P"));
        // the coverage counts years: five months in, the TSD types; past three years, goodwill
        w.getVehicleInfo("I7PFX", "A00001", "06/20/2024", "4500", combo);
        assertTrue(codes(items(combo)).containsAll(Arrays.asList("A", "E", "P")));
        // 02/15/2027 is more than three years after the 01/15/2024 sale, so only goodwill is left.
        w.getVehicleInfo("I7PFX", "A00001", "02/15/2027", "100", combo);
        assertEquals(Arrays.asList("E-Goodwill"), items(combo));
        // past the covered mileage only goodwill is left
        w.getVehicleInfo("I7PFX", "A00001", "02/15/2024", "50001", combo);
        assertEquals(Arrays.asList("E-Goodwill"), items(combo));
        // repaired before it was sold
        assertEquals(0, w.getVehicleInfo("I7PFX", "A00001", "01/01/2024", "100", combo).getRowCount());
        assertEquals(Arrays.asList("Invalid Repair Date"), Dialogs.messages);
        // a model without coverage stops the claim
        Dialogs.start();
        // G's item group I7MDL2 has no coverage row.
        assertNull(w.getVehicleInfo("I7PFX", "G00007", "02/15/2024", "100", combo));
        assertTrue(Dialogs.messages.get(0).startsWith("Warranty Coverage of this model is not found"));
    }

    @Test
    public void aClaimableCampaignIsChosenOrSkipped() {
        Dialogs.start();
        JComboBox<String> combo = new JComboBox<>();
        // The preset input answers the campaign prompt. It is cleared in finally so no later
        // prompt gets it.
        Dialogs.input = "I7CMP001 - 02/01/2024 - FUEL PUMP";
        try {
            DefaultTableModel m = w.getVehicleInfo("I7PFX", "D00004", "02/15/2024", "5000", combo);
            // Columns 7 and 8 carry the chosen campaign's number and its release date, and only
            // the campaign type is offered.
            assertEquals(Arrays.asList("I7CMP001", "02/01/2024"), row(m).subList(7, 9));
            assertEquals(Arrays.asList("X-Special Fix / Campaign"), items(combo));
        } finally {
            Dialogs.input = null;
        }
        assertEquals("Please Select Campaign:", Dialogs.messages.get(0));
        // With no answer to the prompt, column 7 holds "SKIP". The campaign type is still offered
        // first, ahead of the regular prompt.
        DefaultTableModel skipped = w.getVehicleInfo("I7PFX", "D00004", "02/15/2024", "5000", combo);
        assertEquals("SKIP", skipped.getValueAt(0, 7));
        assertEquals(Arrays.asList("X-Special Fix / Campaign", "Select TSD Type:"), items(combo).subList(0, 2));
    }

    @Test
    public void shippingClaimsAreForThePayingDealerOnly() {
        Dialogs.start();
        JComboBox<String> combo = new JComboBox<>();
        // B is invoiced to DEALER01 and is accepted. The owner columns read SHIPPING CLAIM and
        // N/A, and only the shipping type is offered.
        DefaultTableModel m = w.getVehicleInfo("I7PFX", "B00002", "03/15/2024", "10", combo);
        assertEquals(Arrays.asList("SHIPPING CLAIM", "I7MDL2", "I7 L300", "CKD", "WC0002", "N/A", "4D56E00002", "", ""), row(m));
        assertEquals(Arrays.asList("WC0002", "N/A"), Arrays.asList(m.getValueAt(0, m.findColumn("WarrantyCert")), m.getValueAt(0, m.findColumn("SoldDate"))));
        assertEquals(Arrays.asList("Q-Shipping Claim Report"), items(combo));
        // C is invoiced to XOTHER99, so null comes back with the paying-dealer message.
        assertNull(w.getVehicleInfo("I7PFX", "C00003", "03/15/2024", "10", combo));
        assertTrue(Dialogs.messages.get(0).startsWith("Only the Paying Dealer of this unit"));
        Dialogs.start();
        // An unknown serial gives an empty table and "No Result Found", not null.
        assertEquals(0, w.getVehicleInfo("I7PFX", "Z99999", "03/15/2024", "10", combo).getRowCount());
        assertEquals(Arrays.asList("No Result Found"), Dialogs.messages);
    }

    // claim history ----------------------------------------------------------------------------

    static List<String> table(DefaultTableModel m) {
        List<String> out = new ArrayList<>();
        // dealer|claim|status column, sorted so the host's row order does not matter.
        for (int r = 0; r < m.getRowCount(); r++) out.add(m.getValueAt(r, 0).toString().trim() + "|" + m.getValueAt(r, 1).toString().trim() + "|" + m.getValueAt(r, 5));
        out.sort(null);
        return out;
    }

    /**Claims on vehicle A: two approved by WSG, one pending (APP by DLR), one disapproved after it was sent.**/
    static void historyClaims() throws SQLException {
        // Two tests call this in either order, so it returns as soon as any I7D claim on A00001
        // exists, and the claim numbers are not inserted twice.
        if (!HostRows.of("select whclno from mvxbwty.wclhdr where whdlcd like 'I7D%' and whseno = 'A00001'").isEmpty()) return;
        // A repair order at 12000 km, approved by WSG.
        claim("I7D1", c1, "A00001", "12000", "APP", "WSG");
        claim("I7D1", c3, "A00001", "9000", "APP", "WSG");
        // Still pending: approved by the dealer group only.
        claim("I7D2", c1, "A00001", "15000", "APP", "DLR");
        claim("I7D2", c2, "A00001", "20000", "APP", "DLR");
        // c2 is disapproved after being sent, so it counts as neither pending nor approved.
        transaction("I7D2", c2, "DIS", "WSG", "00:00:02");
    }

    @Test
    public void claimHistoryOfAVehicle() throws Exception {
        historyClaims();
        List<String> all = new ArrayList<>();
        // "all" spans dealers; each row joins the dealer's name and the owner's first name.
        ResultSet r = w.getWarrantyClaimsList("all", "I7PFX", "A00001");
        while (r.next()) all.add(r.getString("WHDLCD").trim() + "|" + r.getString("WHCLNO").trim() + "|" + r.getString("NAME").trim() + "|" + r.getString("FNAME"));
        assertEquals(Arrays.asList("I7D1|" + c1 + "|I7 MOTORS|MAXIMILIANOSS", "I7D1|" + c3 + "|I7 MOTORS|MAXIMILIANOSS",
            "I7D2|" + c1 + "|I7 AUTO|MAXIMILIANOSS", "I7D2|" + c2 + "|I7 AUTO|MAXIMILIANOSS"), sorted(all));
        r = w.getWarrantyClaimsList("I7D2", "I7PFX", "A00001");
        // Exactly two rows come back for I7D2.
        assertTrue(r.next() && r.next() && !r.next());
        // Only I7D2's c1 is pending, at 15000; c2's 20000 is not counted because its later
        // transaction is a disapproval.
        assertEquals(15000, w.getLastMileagePending("I7PFX", "A00001"));
        // Of the two WSG approvals, 12000 on c1 and 9000 on c3, the result is 12000. A vehicle
        // with no claims gives 0.
        assertEquals(12000, w.getLastMileageApproved("I7PFX", "A00001"));
        assertEquals(0, w.getLastMileageApproved("I7PFX", "Z99999"));
        // Only the two WSG-approved claims count as failures at I7P001, and no claim has labor at
        // I7P002.
        assertEquals(2, w.getFailureCount("I7PFX", "A00001", "I7P001"));
        assertEquals(0, w.getFailureCount("I7PFX", "A00001", "I7P002"));
        assertEquals(Arrays.asList("I7D1|" + c1 + "|APP-WSG", "I7D1|" + c3 + "|APP-WSG"), table(w.getFailureHistory("I7PFX", "A00001", "I7P001")));
        // Duplicates count all four claims at the position, whatever their status.
        assertEquals(4, w.getDuplicateCount("I7PFX", "A00001", "I7P001"));
        assertEquals(4, w.getDuplicateHistory("I7PFX", "A00001", "I7P001").getRowCount());
        assertTrue(table(w.getDuplicateHistory("I7PFX", "A00001", "I7P001")).contains("I7D2|" + c1 + "|Pending"));
    }

    @Test
    public void historiesOfAClaimBeingEditedLeaveOutThatClaimOnly() throws Exception {
        historyClaims();
        // Leaving out I7D1's c1 removes only that claim.
        assertEquals(Arrays.asList("I7D1|" + c3 + "|APP-WSG"), table(w.getFailureHistory("I7PFX", "A00001", "I7P001", "I7D1", c1)));
        // Leaving out I7D2's c1 keeps I7D1's c1, which has the same number, so a claim is left out
        // by dealer and number together.
        assertEquals(Arrays.asList("I7D1|" + c1 + "|APP-WSG", "I7D1|" + c3 + "|APP-WSG", "I7D2|" + c2 + "|DIS-WSG"),
            table(w.getDuplicateHistory("I7PFX", "A00001", "I7P001", "I7D2", c1)));
    }

    static List<String> sorted(List<String> list) {
        // Sorts the list in place and returns it.
        list.sort(null);
        return list;
    }

    // reference lists --------------------------------------------------------------------------

    @Test
    public void referenceLists() throws Exception {
        assertTrue(read(w.getDecision()).contains("I7A|PARTS REPLACED"));
        // A known decision code comes back as itself and an unknown one as "". The description
        // look-up does the same.
        assertEquals("I7A", w.getDecision("I7A").trim());
        assertEquals("", w.getDecision("I7?"));
        assertEquals("PARTS REPLACED", w.getWarrantyDecisionCodeDesc("I7A").trim());
        assertEquals("", w.getWarrantyDecisionCodeDesc("I7?"));
        assertTrue(read(w.getDefectOrigin()).contains("I7O|ORIGIN"));
        assertTrue(read(w.getWorkCodes()).contains("I7W|REPLACE"));
        // The type stored as " I7" is listed as "I7" once trimmed, and the defect list finds its
        // defects from the unpadded "I7".
        assertTrue(read(w.getDefectTypes()).contains("I7|MECHANICAL"));
        assertEquals(Arrays.asList("I7DF1|BROKEN"), read(w.getDefectList("I7")));
        assertTrue(read(w.getLocationCode()).contains("97|I7 INSIDE"));
        assertEquals(Arrays.asList("I7S|DASH"), read(w.getSubLocationCode("97")));
        assertEquals(Arrays.asList("I7N1|GLOVEBOX"), read(w.getSubLocationList("97", "I7S")));
        assertTrue(read(w.getStateCode()).contains("I7C|DRIVING"));
        assertEquals(Arrays.asList("I7C1|AT SPEED"), read(w.getStateList("I7C")));
        assertTrue(read(w.getVehicleConditionCode()).contains("I7V|WEATHER"));
        assertEquals(Arrays.asList("I7V1|RAIN"), read(w.getVehicleConditionList("I7V")));
        // The padded model code still maps to flat-rate model I7FR.
        assertEquals("I7FR", w.getMMCModelCode(" I7MDL1 "));
    }

    @Test
    public void failureCodesOfATypeIncludeThoseOfNoType() {
        List<String> a = new ArrayList<>();
        // Runs of blanks are folded into one because descriptions such as ' NOISE ' are stored
        // padded.
        for (String code : w.getFailureCodes("A")) a.add(code.replaceAll("\\s+", " "));
        // Type A takes its own code I7F1 and the typeless I7F3, but not type B's I7F2.
        assertTrue(a.contains("I7F1 NOISE") && a.contains("I7F3 ANY"));
        assertFalse(a.contains("I7F2 LEAK"));
    }

    @Test
    public void pmsManHourByMileageAndLaborRateByRepairDate() throws Exception {
        Dialogs.start();
        // The padded code matches too. The rate row's segment '4D5' begins the engine number
        // 4D56E00001, and 2000 km gives the first rate while 2001 km gives the second.
        assertEquals("1.5", plain(w.getPMSManHour("I7PMS ", "4D56E00001", "2000")));
        assertEquals("2.5", plain(w.getPMSManHour("I7PMS", "4D56E00001", "2001")));
        // At 6001 km the result is null and no message is shown.
        assertNull(w.getPMSManHour("I7PMS", "4D56E00001", "6001"));
        assertTrue(Dialogs.messages.isEmpty());
        // An engine that does not begin with any rate row's segment gives null and shows the
        // message.
        assertNull(w.getPMSManHour("I7PMS", "6G72E00001", "100"));
        assertEquals(Arrays.asList("PMS Man Hour Labor cannot be determined!"), Dialogs.messages);
        // Start dates are mm/dd/yyyy text, and '%/199_' clears any 1990s rows so exactly these two
        // apply. The rate in force is the one with the latest start on or before the date:
        // 06/01/1996 gives 150, the start day 01/01/1995 itself gives 150, 12/31/1994 gives 100,
        // and a date before 07/01/1990 gives null.
        StandIn.sql("delete from mvxbwty.wlbrat where wlstdt like '%/199_'",
            "insert into mvxbwty.wlbrat (wlstdt, wllbrt) values ('07/01/1990', '100'), ('01/01/1995', '150')");
        assertEquals(Float.valueOf(150), w.getLaborRate("06/01/1996"));
        assertEquals(Float.valueOf(150), w.getLaborRate("01/01/1995"));
        assertEquals(Float.valueOf(100), w.getLaborRate("12/31/1994"));
        assertNull(w.getLaborRate("12/31/1989"));
    }

    // flat rates -------------------------------------------------------------------------------

    @Test
    public void flatRatesOfTheEngineComeFirstThenTheGenericOnes() throws Exception {
        // I7MDL1 maps to flat-rate model I7FR. For I7P001 only the engine-specific 1.2 row is
        // listed, not the generic 9.9, and I7P002 has only its generic 0.5.
        DefaultTableModel list = w.getFlatRateList("", "4D56E00001", "I7MDL1");
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < list.getRowCount(); r++) rows.add(list.getValueAt(r, 0) + "|" + list.getValueAt(r, 2) + "|" + plain(list.getValueAt(r, 6).toString()));
        assertEquals(Arrays.asList("I7P001|I7W|1.2", "I7P002|I7W|0.5"), rows);
        JTable table = new JTable();
        // The filters apply to the table and combine: position alone leaves 1 row, work code alone
        // 2, and a work code no row has leaves 0.
        w.getFilteredFlatRateList(table, list, "I7P002", "");
        assertEquals(1, table.getRowCount());
        w.getFilteredFlatRateList(table, list, "", "I7W");
        assertEquals(2, table.getRowCount());
        w.getFilteredFlatRateList(table, list, "I7P001", "I7X");
        assertEquals(0, table.getRowCount());
        // A single row for the engine: its 1.2 hours, not the generic 9.9.
        ResultSet rate = w.getFlatRate("I7FR", "I7P001", "4D56E00001");
        assertTrue(rate.next());
        assertEquals("1.2", plain(rate.getString("WMHOUR")));
        assertFalse(rate.next());
    }

    // dealer look-ups --------------------------------------------------------------------------

    @Test
    public void dealerLookups() throws Exception {
        // The signed-on user's own dealer row, read straight from the host as code|name|branch.
        String[] me = HostRows.of("select dlrcde, name, branch from mvxbint.dlrdmt1105 where userid = '" + AccessAS.userid + "'").split("\\|");
        ResultSet r = w.getDealerCode();
        assertTrue(r.next());
        assertEquals(me[0], r.getString("DLRCDE").trim());
        assertEquals(me[1] + " - " + me[2], w.getDealerName());
        // Code look-ups ignore case and trailing blanks, and an unknown code gives null; the
        // user-name look-ups behave the same way.
        assertEquals("I7 MOTORS - MAKATI", w.getDealerNameFromCode("i7d1 "));
        assertNull(w.getDealerNameFromCode("I7D9"));
        assertEquals("I7 AUTO - CEBU", w.getDealerNameBranchFromUsername("i7user2"));
        assertEquals("I7 AUTO", w.getDealerNameFromUsername("I7USER2 "));
        assertNull(w.getDealerNameFromUsername("I7NOBODY"));
    }

    // claim numbering --------------------------------------------------------------------------

    @Test
    public void claimNumbersRunPerDealerAndYear() throws Exception {
        // A dealer with no claims starts at year-0001.
        assertEquals(c1, w.getNextClaimNumber("I7N0"));
        claim("I7N1", (year - 1) + "-0120", "H00008", "10", null, null);
        claim("I7N1", year + "-0041", "H00008", "10", null, null);
        // The highest number of this year, 0041, is followed by 0042. Last year's higher 0120 is
        // ignored.
        assertEquals(year + "-0042", w.getNextClaimNumber("I7N1"));
        claim("I7N2", (year - 1) + "-0099", "H00008", "10", null, null);
        // A dealer whose only claim is from last year starts again at 0001.
        assertEquals(c1, w.getNextClaimNumber("I7N2"));
    }

    // submitting a claim -----------------------------------------------------------------------

    @Test
    public void submittedClaimWritesEveryFile() throws Exception {
        assertTrue(submit("I7D3", c1, "E00005", "I7CMP002"));
        assertEquals("I7D3|" + c1 + "|A|RO1|03/01/2024|12000|N|I7PFX|E00005|WC0001|I7P001|I7F1|I7F2|I7F3|ABC123|REPLACED|OK||"
            + StandIn.USER + "|I7DF1|I7CMP002|JUAN CRUZ|today",
            HostRows.of("select whdlcd, whclno, whtsty, whrono, char(whrpdt, usa), whmile, whrefl, whvnpr, whseno, whwtce, whpocd, whfcda, whfcdb, whfcdc,"
                + " whplno, whactn, whrslt, whcrct, whusid, wddfno, whflcm, whcsnm, case when whrgdt = current_date then 'today' end from mvxbwty.wclhdr where whdlcd = 'I7D3'"));
        // Hours "1.2" are stored as 1.20, "1,200.50" as 1200.50, and the true flag as YES.
        assertEquals("I7P001|I7W|S1|2|1.20|YES|1200.50", HostRows.of("select wlpocd, wlwocd, wlswcd, wllbqt, wlophr, wlmnlb, wloamt from mvxbwty.wlbdtl where wldlcd = 'I7D3'"));
        assertEquals("I7P002|TOWING|I7W|SHOP|OR9|2500.00|NO", HostRows.of("select wlpocd, wldesc, wlwocd, wlstnm, wlorno, wloamt, wlmnlb from mvxbwty.wlbsbl where wldlcd = 'I7D3'"));
        // The non-part line gets the generated item number NPN1, and its false flag is stored as
        // "false".
        assertEquals("CLIP|T2|STORE|OR1|2|150.00|false|NPN1", HostRows.of("select wnitnm, wnittg, wnstnm, wnorno, wnitqt, wndnp, wnmnit, wnitno from mvxbwty.wnpdtl where wndlcd = 'I7D3'"));
        assertEquals("I7PART1|3|1000.00|T1|true", HostRows.of("select wpitno, wpitqt, wpdnp, wpittg, wpmnit from mvxbwty.wprdtl where wpdlcd = 'I7D3'"));
        // The checked table row I7N1 and the tree code I7N2 are stored; the unchecked I7N9 and
        // I7NO are not.
        assertEquals("I7N1;I7N2", HostRows.of("select wdtlno from mvxbwty.wdltra where wddlcd = 'I7D3' order by wdtlno"));
        assertEquals("I7C1|" + StandIn.USER, HostRows.of("select wdpsno, wdusid from mvxbwty.wdptra where wddlcd = 'I7D3'"));
        assertEquals("I7V1", HostRows.of("select wdvcno from mvxbwty.wdctra where wddlcd = 'I7D3'"));
        assertEquals("APP|DLR|first submission", HostRows.of("select wtdeci, wtgrid, wtrema from mvxbwty.wcltra where wtdlcd = 'I7D3'"));
        // The campaign's VIN row now carries this dealer and claim, and isNeedOfSpecialFix returns
        // false for the vehicle afterwards.
        assertTrue(w.updateCampaign("I7PFX", "E00005", "I7D3", c1, "I7CMP002"));
        assertEquals("I7D3|" + c1, HostRows.of("select wxdlcd, wxclno from mvxbwty.wcmvin where wxcmno = 'I7CMP002'"));
        assertFalse(w.isNeedOfSpecialFix("I7PFX", "E00005"));
        // a second claim today on this vehicle and position is a duplicate; the claim itself is not its own
        assertEquals(1, w.getDuplicateCount("I7PFX", "E00005", "I7P001"));
        assertEquals(0, w.getDuplicateHistory("I7PFX", "E00005", "I7P001", "I7D3", c1).getRowCount());
    }

    @Test
    public void aClaimThatFailsToSaveLeavesNothingHalfWritten() throws Exception {
        // a remark longer than the transaction record takes fails the last insert
        String remark = "REMARK ".repeat(40);
        assertFalse(submit("I7D6", c1, "F00006", "", remark));
        // Neither the header nor the labor line is left behind, and resubmitting the same claim
        // number then succeeds.
        assertEquals("", HostRows.of("select whclno from mvxbwty.wclhdr where whdlcd = 'I7D6' union all select wlclno from mvxbwty.wlbdtl where wldlcd = 'I7D6'"));
        assertTrue(submit("I7D6", c1, "F00006", ""));
        // A failed update with empty tables still leaves the old header type A and the I7P001
        // labor line in place.
        assertFalse(w.updateWarrantyClaim("I7D6", c1, "ANA REYES", "E", "RO2", "03/02/2024", "13000", "Y", "I7PFX", "F00006", "WC0009", "I7P002",
            "I7F2", "", "", "XYZ789", "ADJUSTED", "FIXED", "OP", new DefaultTableModel(0, 10), new DefaultTableModel(0, 7), new DefaultTableModel(0, 7),
            new DefaultTableModel(0, 7), "I7DF2", new DefaultTableModel(0, 3), tree(), tree(), tree(), remark, true));
        assertEquals("A|I7P001", HostRows.of("select whtsty, wlpocd from mvxbwty.wclhdr, mvxbwty.wlbdtl where whdlcd = 'I7D6' and wldlcd = whdlcd"));
    }

    @Test
    public void aDroppedConnectionReachesTheCaller() throws Exception {
        historyClaims();
        // A connection of its own, so closing it does not touch the shared one.
        Connection dropped = DriverManager.getConnection("jdbc:as400://localhost;naming=sql;libraries=" + AccessAS.LIBRARIES, StandIn.USER, StandIn.PASSWORD);
        Warranty lost = new Warranty(dropped);
        assertTrue(lost.getWarrantyClaimsList("I7D2", "I7PFX", "A00001").next());
        dropped.close();
        for (String dealer : new String[]{"I7D1", "all"}) {
            try {
                // Each call after the close must throw. Returning the earlier I7D2 result would
                // show it as another dealer's.
                lost.getWarrantyClaimsList(dealer, "I7PFX", "A00001");
                fail("claims of an earlier search shown as " + dealer + "'s");
            } catch (SQLException expected) {
            }
        }
        try {
            lost.updateFailureDetails("I7D1", c1, "I7F3", "", "");
            fail("failure codes shown as saved");
        } catch (Exception expected) {
        }
    }

    // editing a claim --------------------------------------------------------------------------

    @Test
    public void editedClaimReplacesItsRows() throws Exception {
        assertTrue(submit("I7D4", c1, "F00006", "I7CMP003"));
        // The labor table now has two rows with flags false and true; they are stored as NO and
        // YES.
        DefaultTableModel labor = model(new Object[]{"I7P001", "", "I7W", "", "S2", "", "2.0", "1", "1,000.00", false},
            new Object[]{"I7P002", "", "I7W", "", "S3", "", "0.5", "4", "250.00", true});
        assertTrue(w.updateWarrantyClaim("I7D4", c1, "ANA REYES", "E", "RO2", "03/02/2024", "13000", "Y", "I7PFX", "F00006", "WC0009", "I7P002",
            "I7F2", "", "", "XYZ789", "ADJUSTED", "FIXED", "OP", labor, new DefaultTableModel(0, 7), new DefaultTableModel(0, 7),
            model(new Object[]{"BOLT", "T3", "S", "OR3", "1", "1,500.00", true}, new Object[]{"NUT", "T4", "S", "OR4", "2", "5.00", false}),
            "I7DF2", model(new Object[]{false, "GLOVEBOX", "I7N1"}), tree("I7N3"), tree(), tree("I7V2"), "corrected", true));
        // The first update counts as change number 1 and sets today as the last-change date.
        assertEquals("E|RO2|03/02/2024|13000|Y|WC0009|I7P002|I7F2|||XYZ789|I7DF2|ADJUSTED|FIXED|OP|ANA REYES|1|today",
            HostRows.of("select whtsty, whrono, char(whrpdt, usa), whmile, whrefl, whwtce, whpocd, whfcda, whfcdb, whfcdc, whplno, wddfno, whactn, whrslt, whcrct,"
                + " whcsnm, wchno, case when whlmdt = current_date then 'today' end from mvxbwty.wclhdr where whdlcd = 'I7D4'"));
        // The labor rows are replaced: the submitted 1.2-hour row is gone and both new rows are
        // stored.
        assertEquals("I7P001|S2|1|2.00|NO|1000.00;I7P002|S3|4|0.50|YES|250.00",
            HostRows.of("select wlpocd, wlswcd, wllbqt, wlophr, wlmnlb, wloamt from mvxbwty.wlbdtl where wldlcd = 'I7D4' order by wlpocd"));
        // Empty sublet and parts tables remove those rows. The non-parts are renumbered NPN1 and
        // NPN2 in row order.
        assertEquals("", HostRows.of("select * from mvxbwty.wlbsbl where wldlcd = 'I7D4'"));
        assertEquals("", HostRows.of("select * from mvxbwty.wprdtl where wpdlcd = 'I7D4'"));
        assertEquals("BOLT|1500.00|NPN1;NUT|5.00|NPN2", HostRows.of("select wnitnm, wndnp, wnitno from mvxbwty.wnpdtl where wndlcd = 'I7D4' order by wnitno"));
        // Only the tree's I7N3 is stored, since the table's single row is unchecked. The empty
        // state tree removes the state rows.
        assertEquals("I7N3", HostRows.of("select wdtlno from mvxbwty.wdltra where wddlcd = 'I7D4'"));
        assertEquals("", HostRows.of("select * from mvxbwty.wdptra where wddlcd = 'I7D4'"));
        assertEquals("I7V2", HostRows.of("select wdvcno from mvxbwty.wdctra where wddlcd = 'I7D4'"));
        // The last argument here is false. The log below records it as CUE by WSG with decision
        // code EDT, while the earlier true update added a dealer APP with its remark.
        assertTrue(w.updateWarrantyClaim("I7D4", c1, "ANA REYES", "E", "RO2", "03/02/2024", "13000", "Y", "I7PFX", "F00006", "WC0009", "I7P002",
            "I7F2", "", "", "XYZ789", "ADJUSTED", "FIXED", "OP", labor, new DefaultTableModel(0, 7), new DefaultTableModel(0, 7),
            new DefaultTableModel(0, 7), "I7DF2", new DefaultTableModel(0, 3), tree(), tree(), tree(), "evaluated", false));
        // The change number rises to 2.
        assertEquals("2", HostRows.of("select wchno from mvxbwty.wclhdr where whdlcd = 'I7D4'"));
        assertEquals("APP|DLR|corrected|;APP|DLR|first submission|;CUE|WSG|evaluated|EDT",
            HostRows.of("select wtdeci, wtgrid, wtrema, wtdecd from mvxbwty.wcltra where wtdlcd = 'I7D4' order by wtdeci, wtrema"));
    }

    @Test
    public void claimSettersOnTheHeader() throws Exception {
        assertTrue(submit("I7D5", c1, "F00006", "I7CMP004"));
        assertFalse(w.isLate("I7D5", c1));
        // Both ways of the late flag are checked, true then false.
        w.setAsLate("I7D5", c1, true);
        assertTrue(w.isLate("I7D5", c1));
        w.setAsLate("I7D5", c1, false);
        assertFalse(w.isLate("I7D5", c1));
        // Sets the three failure codes, batch number 7 into WHDFOR, and processing month 3 of
        // 2024.
        w.updateFailureDetails("I7D5", c1, "I7F3", "I7F1", "");
        w.setBatchNumber("I7D5", c1, 7);
        assertTrue(w.setProcessingDate("I7D5", c1, 3, 2024));
        w.claimCampaign("I7PFX", "F00006", "I7CMP004");
        assertEquals("I7F3|I7F1||7|3|2024|", HostRows.of("select whfcda, whfcdb, whfcdc, whdfor, whprmn, whpryr, whflcm from mvxbwty.wclhdr where whdlcd = 'I7D5'"));
        // An empty labor table removes every labor row.
        w.updateLaborDetails("I7D5", c1, new DefaultTableModel(0, 10));
        // Sublet "1,000.00" is stored as 1000.00, and the true flag as YES.
        w.updateSubletLabor("I7D5", c1, model(new Object[]{"I7P002", "TOW", "I7W", "SHOP", "OR8", "1,000.00", true}));
        w.updatePartsDetails("I7D5", c1, model(new Object[]{"I7PART2", "", "1", "10.00", "T", "", false}));
        assertEquals("", HostRows.of("select * from mvxbwty.wlbdtl where wldlcd = 'I7D5'"));
        assertEquals("I7P002|1000.00|YES", HostRows.of("select wlpocd, wloamt, wlmnlb from mvxbwty.wlbsbl where wldlcd = 'I7D5'"));
        assertEquals("I7PART2|1|10.00|false", HostRows.of("select wpitno, wpitqt, wpdnp, wpmnit from mvxbwty.wprdtl where wpdlcd = 'I7D5'"));
    }

    // decisions and history --------------------------------------------------------------------

    @Test
    public void decisionsMakeTheStatusAndTheLog() throws Exception {
        claim("I7D7", c1, "F00006", "100", "APP", "DLR");
        // The status is decision and group joined, APP plus DLR; parse reads APPDLR as "Pending"
        // and other statuses as decision-group.
        assertEquals("APPDLR", w.getWarrantyClaimStatus("I7D7", c1));
        assertEquals("Pending", w.parseWarrantyClaimStatus(w.getWarrantyClaimStatus("I7D7", c1)));
        w.submitWarrantyClaimTransaction("I7D7", c1, Warranty.DISAPPROVED, Warranty.TECHNICAL_SERVICE_GROUP, "no defect", "I7A", "I7O");
        assertEquals("DISTSG", w.getWarrantyClaimStatus("I7D7", c1));
        assertEquals("DIS-TSG", w.parseWarrantyClaimStatus("DISTSG"));
        assertEquals("I7O", w.getWarrantyDefectOrigin("I7D7", c1).trim());
        // A claim with no rows gives "nilnil" and an empty defect origin.
        assertEquals("nilnil", w.getWarrantyClaimStatus("I7D7", c2));
        assertEquals("", w.getWarrantyDefectOrigin("I7D7", c2));
        // A re-submission at the last second of the day, after the disapproval.
        transaction("I7D7", c1, "APP", "DLR", "23:59:59");
        JTable table = new JTable();
        // The returned text is the disapproval's remark, not the later transaction's 'R'. The
        // table shows one row for each transaction in time order.
        assertEquals("no defect", w.getTransactionLog("I7D7", c1, table));
        assertEquals(3, table.getRowCount());
        // The 00:00:01 submission shows as 12:00 AM, with the dealer's name and branch.
        assertTrue(table.getValueAt(0, 0).toString().contains("12:00 AM | Submitted by I7 MOTORS - MAKATI"));
        // The disapproval names the user and group, then the decision description and the remark
        // on indented lines.
        assertTrue(table.getValueAt(1, 0).toString().contains("| Disapproved by " + w.getDealerNameFromUsername(StandIn.USER)
            + " from Technical Service Group\n\t\tPARTS REPLACED\n\t\tno defect"));
        // The 23:59:59 transaction shows as 11:59 PM.
        assertTrue(table.getValueAt(2, 0).toString().contains("11:59 PM | Corrected and Re-Submitted by I7 MOTORS - MAKATI"));
    }
}
