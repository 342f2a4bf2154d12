package ph.lannovel.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.StandIn;
import ph.lannovel.lang.pojo.MPartsReceivingImportedSummary;

/**
 * The receiving look-ups of Parts (stored procedures MPQ201-MPQ203, programs MPQ204
 * and MPQ205 through their PCML documents); the next report number is checked with the
 * saved reports in PartsReceivingReportTest.
 */
public class PartsReceivingTest {

    private static Parts parts;

    /** Invoice I6REC01: lot L1, case C1 with parts I6Q-1 (one back-ordered) and I6Q-2, case C2 with I6Q-3; imported also lot L2, case C1. */
    @BeforeClass
    public static void receiving() throws Exception {
        Dialogs.start();
        StandIn.sql("delete from MVXBINT.PITRCV where SIDIVN like 'I6REC%'",
                "delete from MVXBDTALIV.MSLINE where SIDIVN like 'I6REC%'",
                "delete from MVXBDTALIV.OOLINE where OBITNO like 'I6Q%'",
                "delete from MVXBDTALIV.MITMAS where MMITNO like 'I6Q%'",
                "delete from MVXBINT.MPQ202 where SGNAME like 'I6%'",
                "delete from MVXBINT.MPQ203 where SUNO like 'I6%'",
                "insert into MVXBINT.PITRCV (SIDIVN, SILOT, SICASE, SIPPNO, SIQTY) values ('I6REC01', 'L1', 'C1', 'I6Q-1', 4),"
                + " ('I6REC01', 'L1', 'C1', 'I6Q-2', 2), ('I6REC01', 'L1', 'C2', 'I6Q-3', 5)",
                "insert into MVXBDTALIV.MSLINE (SIDIVN, SILOT, SICASE, SIPPNO, SIQTY) values ('I6REC01', 'L1', 'C1', 'I6Q-1', 4),"
                + " ('I6REC01', 'L1', 'C1', 'I6Q-2', 2), ('I6REC01', 'L1', 'C2', 'I6Q-3', 5), ('I6REC01', 'L2', 'C1', 'I6Q-4', 1)",
                "insert into MVXBDTALIV.OOLINE (OBCUNO, OBITNO, OBRNQT) values ('I6CUST', 'I6Q-1', 3)",
                "insert into MVXBDTALIV.MITMAS (MMITNO, MMITDS) values ('I6Q-1', 'I6 GASKET')",
                "insert into MVXBINT.MPQ202 (SGSEQN, SGTITL, SGNAME) values (61, 'RECEIVED BY', 'I6 RECEIVER')",
                "insert into MVXBINT.MPQ203 (SUNO, SUNM) values ('I6SUP', 'I6 SUPPLIER')");
        parts = StandIn.joined(new Parts());
    }

    private static String column(ResultSet rs, String column) throws Exception {
        StringBuilder values = new StringBuilder();
        while (rs.next()) values.append(values.length() > 0 ? "," : "").append(rs.getString(column).trim());
        return values.toString();
    }

    @Test
    public void listsTheReceivedLinesSignatoriesAndSuppliers() throws Exception {
        assertEquals("I6Q-1,I6Q-2,I6Q-3", column(parts.getPartsReceivings("I6SUP", "I6REC01"), "SIPPNO"));
        assertEquals("I6Q-1,I6Q-2,I6Q-3", column(parts.getPartsReceivings("I6REC01"), "SIPPNO"));
        assertEquals("", column(parts.getPartsReceivings("I6REC09"), "SIPPNO"));
        assertTrue(column(parts.getPartsReceivingSignature(), "SGNAME").contains("I6 RECEIVER"));
        assertTrue(column(parts.getSupplierList(), "SUNM").contains("I6 SUPPLIER"));
    }

    /** A look-up that fails (the connection lost) after one that worked gives null, not the earlier rows. */
    @Test
    public void aFailedLookUpGivesNull() throws Exception {
        Connection lost = DriverManager.getConnection("jdbc:as400://localhost;naming=sql;libraries=MVXBINT", StandIn.USER, StandIn.PASSWORD);
        Parts parts = new Parts();
        parts.setConnection(lost);
        assertEquals("I6Q-1,I6Q-2,I6Q-3", column(parts.getPartsReceivings("I6REC01"), "SIPPNO"));
        lost.close();
        assertNull(parts.getPartsReceivings("I6REC01"));
    }

    /** MPQ204 counts cases (lot and case), lines and quantity of an imported invoice; an unknown invoice has none. */
    @Test
    public void summarisesTheImportedInvoice() {
        MPartsReceivingImportedSummary summary = parts.getPartsReceivingImportedSummary("I6REC01");
        assertEquals("I6REC01|3|4|12", summary.getSupplierInvoice() + "|" + summary.getNumberOfCases() + "|"
                + summary.getNumberOfLines() + "|" + summary.getNumberOfQTY());
        summary = parts.getPartsReceivingImportedSummary("I6REC09");
        assertEquals("0|0|0", summary.getNumberOfCases() + "|" + summary.getNumberOfLines() + "|" + summary.getNumberOfQTY());
    }

    /** MPQ205 sums the back orders of the parts of one case. */
    @Test
    public void givesTheBackOrderOfACase() {
        assertEquals("3", parts.getInvoiceBackOrder("I6REC01", "L1", "C1"));
        assertEquals("0", parts.getInvoiceBackOrder("I6REC01", "L1", "C2"));
        assertEquals("0", parts.getInvoiceBackOrder("I6REC09", "L1", "C1"));
    }
}
