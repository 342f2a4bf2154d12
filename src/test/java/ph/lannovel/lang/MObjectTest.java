/*
 * Runs MObject's SQL calls, record-level key checks, host date and user, yearly sequence numbers,
 * commit groups and logout. Each runs through an anonymous subclass signed on with StandIn.joined.
 * Before each test the MOT-prefixed items, the MOTCUST order and employee 4711 are deleted, so the
 * inserts never collide with rows left from earlier runs.
 */
package ph.lannovel.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;

import ph.lannovel.StandIn;
import ph.lannovel.connection.AccessAS;

/**
 * MObject's own services, run through the sign-on on the IBM i stand-in.
 */
public class MObjectTest {

    private MObject host;

    @Before
    public void signOn() throws Exception {
        // An empty anonymous subclass is enough to call MObject's methods.
        host = StandIn.joined(new MObject() {});
        StandIn.sql("delete from mvxbdtaliv.mitmas where mmitno like 'MOT%'",
                "delete from mvxbint.ooheadl01 where oacuno = 'MOTCUST'",
                "delete from pyslib.pyppmfu where enum = 4711");
    }

    @Test
    public void executesQueriesAndUpdates() throws Exception {
        // executeSQLUpdate returns the affected row count, 1 for this single-row insert.
        assertEquals(1, host.executeSQLUpdate("insert into mvxbdtaliv.mitmas (mmitno, mmitds) values ('MOT-1', 'FILTER')"));
        ResultSet rs = host.executeSQL("select mmitds from mvxbdtaliv.mitmas where mmitno = 'MOT-1'");
        assertTrue(rs.next());
        assertEquals("FILTER", rs.getString(1).trim());
    }

    @Test
    public void validatesKeysByRecordLevelAccess() throws Exception {
        StandIn.sql("insert into mvxbdtaliv.mitmas (mmitno, mmitds) values ('MOT-2', 'GASKET')",
                "insert into mvxbint.ooheadl01 (oacuno, oacuor, oaordt) values ('MOTCUST', 'PO-9', 20261201)",
                "insert into pyslib.pyppmfu (enum, fname) values (4711, 'ANA')");
        assertTrue(host.validateKey("MOT-2", "MVXBINT", "MITMASL01", "MMITNO"));
        assertFalse(host.validateKey("MOT-404", "MVXBINT", "MITMASL01", "MMITNO"));
        // Given a field to return, the check gives that field's value, or null when the key is not
        // found.
        assertEquals("GASKET", host.validateKey("MOT-2", "MVXBINT", "MITMASL01", "MMITNO", "MMITDS").trim());
        assertNull(host.validateKey("MOT-404", "MVXBINT", "MITMASL01", "MMITNO", "MMITDS"));
        String[] fields = { "OACUNO", "OACUOR" };
        // A compound key: the values are matched to fields in order, and OAORDT comes back as the
        // string "20261201".
        assertEquals("20261201", host.validateKey(new String[] { "MOTCUST", "PO-9" }, "MVXBINT", "OOHEADL01", fields, "OAORDT"));
        assertTrue(host.validateKey(new String[] { "MOTCUST", "PO-9" }, "MVXBINT", "OOHEADL01", fields));
        assertFalse(host.validateKey(new String[] { "MOTCUST", "PO-8" }, "MVXBINT", "OOHEADL01", fields));
        // The length limit is exclusive: a key of that length is refused without a look-up.
        assertTrue(host.validateKey("MOT-2", 6, "MVXBINT", "MITMASL01", "MMITNO"));
        assertFalse(host.validateKey("MOT-2", 5, "MVXBINT", "MITMASL01", "MMITNO"));
        // "04711" finds employee 4711 inserted above, while 4712 has no row.
        assertTrue(host.validateKey("04711", 6, "PYSLIB", "PYPPMFL4", "ENUM", true));
        assertFalse(host.validateKey("4712", 6, "PYSLIB", "PYPPMFL4", "ENUM", true));
    }

    @Test
    public void aKeyLookupReleasesTheRecordAccessService() throws Exception {
        // Taken before the lookup, so the check afterwards is on the connection that the lookup
        // used.
        java.sql.Connection service = AccessAS.getAS400().getHostConnection();
        assertFalse(host.validateKey("MOT-404", "MVXBINT", "MITMASL01", "MMITNO"));
        assertTrue(service.isClosed());
    }

    @Test
    public void readsTheHostDateAndTheUser() throws Exception {
        // Compared with the local clock, so host and test machine must agree on the date.
        assertEquals(LocalDate.now().getYear(), host.getASCurrentYear());
        assertEquals(LocalDate.now().toString(), host.getASCurrentDate());
        assertEquals("TRY DEALER", host.getUserFullName());
    }

    @Test
    public void numbersSequencesByYear() throws Exception {
        int year = LocalDate.now().getYear();
        StandIn.sql("delete from mvxbint.pitrrp");
        // With the table empty the sequence starts at year-0001.
        assertEquals(year + "-0001", host.getSequenceClaimNumber("MVXBINT", "PITRRPL01", "RECEIVING_NO"));
        StandIn.sql("insert into mvxbint.pitrrp (pvrpno, pvrrno, pvtrid) values (1, '" + year + "-0041', 'LOC')",
                "insert into mvxbint.pitrrp (pvrpno, pvrrno, pvtrid) values (2, '" + (year - 1) + "-0077', 'LOC')");
        // The next number follows the highest for the current year, 0041 to 0042; the previous
        // year's 0077 is ignored.
        assertEquals(year + "-0042", host.getSequenceClaimNumber("MVXBINT", "PITRRPL01", "RECEIVING_NO"));
        StandIn.sql("delete from mvxbint.pitrrp where pvrpno = 1");
        // With only last year's row left, numbering restarts at 0001.
        assertEquals("a new year starts again", year + "-0001", host.getSequenceClaimNumber("MVXBINT", "PITRRPL01", "RECEIVING_NO"));
        StandIn.sql("delete from mvxbint.pitrrp");
    }

    @Test
    public void commitsOrRollsBackAGroup() throws Exception {
        host.startCommitGroup();
        host.executeSQLUpdate("insert into mvxbdtaliv.mitmas (mmitno) values ('MOT-R')");
        // The insert made inside the group is gone after the rollback.
        assertTrue(host.rollBackChanges());
        assertFalse(host.executeSQL("select 1 from mvxbdtaliv.mitmas where mmitno = 'MOT-R'").next());
        host.startCommitGroup();
        host.executeSQLUpdate("insert into mvxbdtaliv.mitmas (mmitno) values ('MOT-C')");
        // After a commit the insert can be read back.
        assertTrue(host.commitChanges());
        assertTrue(host.executeSQL("select 1 from mvxbdtaliv.mitmas where mmitno = 'MOT-C'").next());
    }

    @Test
    public void logoutClosesTheConnection() throws Exception {
        host.logout();
        assertTrue(host.getConnection().isClosed());
        AccessAS.signOff();
    }
}
