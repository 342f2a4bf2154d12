/*
 * Checks that MRaffle sorts employees into H, S and M groups, that it draws from them under each
 * scope, and that it prints the master list and per-person notices. The checks run against
 * employee rows this class writes into the payroll and personnel tables. A one-time setup deletes
 * and reinserts employees 8101-8199 and department D82. It then records every listed employee in
 * the shared groups set, which size and picks use as the reference for each later draw. Before
 * each test the exclusion tables are cleared, so a test sees only the exclusions it adds itself.
 */
package ph.lannovel.humanResources.raffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ph.lannovel.humanResources.HumanResourcesTest.drawn;
import static ph.lannovel.humanResources.HumanResourcesTest.noPrinter;

import java.util.HashSet;
import java.util.Set;

import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.StandIn;

/**
 * The raffle's groups and draws over the stand-in's employee master, and its prints.
 * Employees 8101-8106 are hourly, 8111-8114 salaried, 8121-8123 supervisors; 8131 is tagged and
 * 8132 has status P, so neither is listed. Other tests' employees may be listed too.
 */
public class MRaffleTest {

    /**
     * Built once in employees() and shared by all tests, so every draw is compared against the
     * listing captured in groups at that time.
     */
    static MRaffle raffle;
    /** Each listed employee as number/group. */
    static Set<String> groups = new HashSet<>();

    @BeforeClass
    public static void employees() throws Exception {
        Dialogs.start();
        // Deleting by number range and department first lets reruns start from the same rows; the
        // D82 row supplies the department name the master-list print is expected to show.
        StandIn.sql("delete from pyslib.pyppmfu where enum between 8101 and 8199",
                "delete from ispislib.pismst where empno between 8101 and 8199",
                "delete from pyslib.pypdcf1 where depcd = 'D82'",
                "insert into pyslib.pypdcf1 values ('D82', 'CORPORATE AFFAIRS & ADMIN')");
        // Collects one ", (...)" values tuple per employee; the leading comma of the first tuple
        // is dropped by substring(1) when the insert is built.
        StringBuilder rows = new StringBuilder();
        // Hourly rows: tag 0, type 0, grade 03, blank status.
        for (int e : new int[] { 8101, 8102, 8103, 8104, 8105, 8106 }) rows.append(row(e, 0, 0, "03", " "));
        // Salaried rows: type 1, grade 05.
        for (int e : new int[] { 8111, 8112, 8113, 8114 }) rows.append(row(e, 0, 1, "05", " "));
        // These rows differ from the salaried ones only in number and grade, so the S/M split that
        // the first test checks rests on grade 09 against 05.
        for (int e : new int[] { 8121, 8122, 8123 }) rows.append(row(e, 0, 1, "09", " "));
        // 8131 differs from the hourly rows only by tag 1 and 8132 only by status P, the two
        // employees the first test expects to be missing from the list.
        rows.append(row(8131, 1, 0, "03", " ")).append(row(8132, 0, 0, "03", "P"));
        // The second statement gives every 8101-8199 employee a personnel row with sex F and
        // birthplace QUEZON CITY, which the master-list print reads back.
        StandIn.sql("insert into pyslib.pyppmfu (enum, fname, mint, lname, depno, etag, etyp, egrd, estat, dob) values "
                + rows.substring(1), "insert into ispislib.pismst (empno, sex, pbirth) select enum, 'F', 'QUEZON CITY'"
                + " from pyslib.pyppmfu where enum between 8101 and 8199");
        raffle = StandIn.joined(new MRaffle());
        DefaultTableModel list = raffle.getEmployeeList();
        // Keys take column 1 (employee number) before column 0 (group letter), for example
        // "8101/H".
        for (int r = 0; r < list.getRowCount(); r++) groups.add(list.getValueAt(r, 1) + "/" + list.getValueAt(r, 0));
    }

    /**
     * Returns one values tuple prefixed with ", "; the birth day is e % 9 + 1, always 1 to 9, so
     * it fits after the fixed "0", e.g. 8101 % 9 = 1 gives '1990-01-02'.
     */
    static String row(int e, int tag, int type, String grade, String status) {
        return ", (" + e + ", 'NAME" + e + "', 'Q', 'SURNAME" + e + "', 'D82', " + tag + ", " + type + ", '" + grade
                + "', '" + status + "', '1990-01-0" + (e % 9 + 1) + "')";
    }

    @Before
    public void noExclusions() throws Exception {
        // Only this class's numbers are cleared from the first two tables, but mgrview02 is
        // emptied whole because drawEndsWhenEveryoneIsLeftOut fills it with every employee in the
        // master.
        StandIn.sql("delete from pyslib.dtexempt where empno between 8101 and 8199",
                "delete from pyslib.mgrview01 where enum between 8101 and 8199", "delete from pyslib.mgrview02");
    }

    static int size(String group) {
        int n = 0;
        // Matches on the "/" + letter suffix, so size("H") counts every listed hourly employee,
        // including ones from other tests.
        for (String key : groups) if (key.endsWith("/" + group)) n++;
        return n;
    }

    /** The employee numbers drawn, checking that each is drawn once, from its group, in group order. */
    static Set<String> picks(DefaultTableModel picked) {
        Set<String> numbers = new HashSet<>();
        // Expected group order; indexOf gives each letter its rank, H 0, S 1, M 2.
        String order = "HSM";
        for (int r = 0; r < picked.getRowCount(); r++) {
            String group = picked.getValueAt(r, 0).toString();
            assertTrue(groups.contains(picked.getValueAt(r, 1) + "/" + group));
            // Each row's rank must be at least the previous row's, so the draw must come back as
            // an H block, then S, then M.
            assertTrue(r == 0 || order.indexOf(group) >= order.indexOf(picked.getValueAt(r - 1, 0).toString()));
            // The key is group letter plus number, e.g. "H8101": a repeated employee fails the
            // add, and callers count groups by the first letter.
            assertTrue(numbers.add(group + picked.getValueAt(r, 1)));
        }
        return numbers;
    }

    @Test
    public void listsTheGroupsAndDrawsEachByItsShare() throws Exception {
        assertTrue(groups.contains("8101/H"));
        assertTrue(groups.contains("8114/S"));
        assertTrue(groups.contains("8123/M"));
        // Each employee belongs to one group only.
        assertFalse(groups.contains("8114/H") || groups.contains("8101/S") || groups.contains("8123/S"));
        assertFalse(groups.contains("8131/H") || groups.contains("8132/H"));

        // The 50 is a percentage: each group is expected to give round(size × 0.5) picks, so with
        // only this class's rows, 6 hourly give 3 and 3 supervisors give round(1.5) = 2.
        DefaultTableModel picked = raffle.draw(MRaffle.ALL, 50, "CLINIC");
        int h = 0, s = 0, m = 0;
        for (String number : picks(picked)) {
            if (number.startsWith("H")) h++;
            if (number.startsWith("S")) s++;
            if (number.startsWith("M")) m++;
        }
        assertEquals(Math.round(size("H") * 0.5), h);
        assertEquals(Math.round(size("S") * 0.5), s);
        assertEquals(Math.round(size("M") * 0.5), m);
    }

    @Test(timeout = 20000)
    public void eachScopeLeavesOutItsOwnListOnly() throws Exception {
        // One exclusion per table, each naming a different group: 8102 in dtexempt, 8121 in
        // mgrview01, 8112 in mgrview02.
        StandIn.sql("insert into pyslib.dtexempt values (8102)", "insert into pyslib.mgrview01 values (8121)",
                "insert into pyslib.mgrview02 values (8112)");
        // a whole draw takes everyone: the queue of repeats must not end it early
        assertEquals(groups.size(), picks(raffle.draw(MRaffle.ALL, 100, "CLINIC")).size());
        // fewer employees left than the target: the draw takes all that are left
        Set<String> drug = picks(raffle.draw(MRaffle.DRUG, 100, "CLINIC"));
        // DRUG leaves out only dtexempt's 8102.
        assertEquals(groups.size() - 1, drug.size());
        assertFalse(drug.contains("H8102"));
        // NO_SUPERVISOR_AND_UP leaves out only mgrview01's 8121.
        Set<String> noSupervisor = picks(raffle.draw(MRaffle.NO_SUPERVISOR_AND_UP, 100, "CLINIC"));
        assertEquals(groups.size() - 1, noSupervisor.size());
        assertFalse(noSupervisor.contains("M8121"));
        // The combined scope leaves out only mgrview02's 8112; a count of size − 1 shows 8102 and
        // 8121 are still drawn.
        Set<String> both = picks(raffle.draw(MRaffle.EXLUDE_AND_NO_SUPERVISOR_AND_UP, 100, "CLINIC"));
        assertEquals(groups.size() - 1, both.size());
        assertFalse(both.contains("S8112"));
    }

    @Test(timeout = 20000)
    public void drawEndsWhenEveryoneIsLeftOut() throws Exception {
        // Every employee number in the master goes into mgrview02, so this scope has no one to
        // draw; the timeout fails the test if the draw does not return.
        StandIn.sql("insert into pyslib.mgrview02 select enum from pyslib.pyppmfu");
        assertEquals(0, raffle.draw(MRaffle.EXLUDE_AND_NO_SUPERVISOR_AND_UP, 30, "CLINIC").getRowCount());
    }

    /** A draw of this test's employees only. */
    static DefaultTableModel myDraw() {
        DefaultTableModel picked = raffle.draw(MRaffle.ALL, 100, "CLINIC");
        // Walking from the last row down keeps removeRow from shifting rows not yet checked; only
        // numbers starting with "81" stay.
        for (int r = picked.getRowCount() - 1; r >= 0; r--)
            if (!picked.getValueAt(r, 1).toString().startsWith("81")) picked.removeRow(r);
        return picked;
    }

    @Test
    public void printsTheMasterListOfADraw() throws Exception {
        noPrinter();
        MRafflePrint print = StandIn.joined(new MRafflePrint());
        DefaultTableModel picked = myDraw();
        print.printMe(picked);
        // One employee record per drawn row, looked up with department name and personnel details.
        assertEquals(picked.getRowCount(), print.employees.size());
        assertEquals("CORPORATE AFFAIRS & ADMIN", print.employees.get(0).getDepartmentName());
        assertEquals("QUEZON CITY", print.employees.get(0).getPlaceOfBirth());
        // At most 13 of this class's employees are drawn, and they fit on page 0 alone.
        assertTrue(drawn(print, 0));
        assertFalse(drawn(print, 1));
    }

    @Test
    public void printsOneNoticeAPerson() throws Exception {
        noPrinter();
        MRaffleIndividualPrint print = new MRaffleIndividualPrint();
        DefaultTableModel picked = myDraw();
        print.printMe(picked, "12/01/2026", "CLINIC");
        // One notice page per drawn row, pages 0 to n − 1, and no page n.
        for (int page = 0; page < picked.getRowCount(); page++) assertTrue(drawn(print, page));
        assertFalse(drawn(print, picked.getRowCount()));
    }

    @Test
    public void aSecondPrintShowsItsOwnListOnly() throws Exception {
        noPrinter();
        // The same column layout as a draw: group, number, names, department.
        String[] columns = { "G", "Emp.#", "Last Name", "First Name", "M.I.", "Dept. #" };
        DefaultTableModel many = new DefaultTableModel(columns, 0);
        // 41 rows are enough to run past page 0, as the check on page 1 below shows.
        for (int r = 0; r < 41; r++) many.addRow(new String[] { "H", "8101", "SURNAME8101", "NAME8101", "Q", "D82" });
        // A one-row model holding a copy of the first row of many.
        DefaultTableModel one = new DefaultTableModel(new Object[][] { many.getDataVector().get(0).toArray() }, columns);
        MRafflePrint master = StandIn.joined(new MRafflePrint());
        master.printMe(many);
        assertTrue(drawn(master, 1));
        // Printing the short list after the long one must replace the earlier records and pages,
        // not add to them.
        master.printMe(one);
        assertEquals(1, master.employees.size());
        assertTrue(drawn(master, 0));
        assertFalse(drawn(master, 1));
        // an employee with no personnel record prints with no gender or place of birth
        StandIn.sql("delete from ispislib.pismst where empno = 8131");
        // A model with only group and number is enough; the print looks up the names from the
        // employee master.
        master.printMe(new DefaultTableModel(new Object[][] { { "H", "8131" } }, new String[] { "G", "Emp.#" }));
        // Expected "NAME8131//": gender and place of birth come back as empty strings, since a
        // null would print as "null".
        assertEquals("NAME8131//", master.employees.get(0).getFirstName() + "/" + master.employees.get(0).getGender() + "/"
                + master.employees.get(0).getPlaceOfBirth());
        MRaffleIndividualPrint notices = new MRaffleIndividualPrint();
        // The notice print must also reset, both before and after the 41-page run: one row never
        // leaves a page 1.
        notices.printMe(one, "12/01/2026", "CLINIC");
        assertFalse(drawn(notices, 1));
        notices.printMe(many, "12/01/2026", "CLINIC");
        assertTrue(drawn(notices, 40));
        notices.printMe(one, "12/01/2026", "CLINIC");
        assertFalse(drawn(notices, 1));
    }
}
