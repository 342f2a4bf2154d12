/*
 * Checks that PartsUpdating copies seven live MVXBDTALIV files into their MCVLIB backups and
 * replaces MCVLIB.PRCTMP from a price CSV. One PartsUpdating built with DNP_COST is shared by both
 * tests, so signOn must start Dialogs before any test runs. Results are compared as the text
 * HostRows.of returns, with rows split on ';' and sorted where host order is not fixed.
 */
package ph.lannovel.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ph.lannovel.Dialogs;
import ph.lannovel.StandIn;

/**
 * The parts master backups into MCVLIB and the price file loaded into MCVLIB.PRCTMP.
 */
public class PartsUpdatingTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private static PartsUpdating updating;

    @BeforeClass
    public static void signOn() throws Exception {
        Dialogs.start();
        updating = StandIn.joined(new PartsUpdating(PartsUpdating.DNP_COST));
    }

    /**
     * Sorting the ';'-separated rows lets a live file and its copy compare equal even when the
     * host returns them in different orders.
     */
    private static String sorted(String table) throws Exception {
        String[] rows = HostRows.of("select * from " + table).split(";");
        Arrays.sort(rows);
        return String.join(";", rows);
    }

    /** Each backup replaces its MCVLIB copy with the live file: new rows in, stale rows out. */
    @Test
    public void eachBackupReplacesItsCopy() throws Exception {
        // Each entry gives the live file, its MCVLIB copy, the key column and the backup method;
        // the cast gives the method reference a target type inside an Object array.
        Object[][] backups = {{"MITMAS", "MITMASM", "MMITNO", (BooleanSupplier) updating::backupMitmas},
            {"OPRBAS", "OPRBASM", "ODITNO", (BooleanSupplier) updating::backupOprbas},
            {"OPRICL", "OPRICLM", "OJCUNO", (BooleanSupplier) updating::backupOprcl},
            {"MITMPR", "MMITMPR", "MPITNO", (BooleanSupplier) updating::backupMitmpr},
            {"MITFAC", "MMITFAC", "M9ITNO", (BooleanSupplier) updating::backupMitfac},
            {"MCCOPU", "MMCCOPU", "KOITNO", (BooleanSupplier) updating::backupMccopu},
            {"MCHEAD", "MMCHEAD", "KJITNO", (BooleanSupplier) updating::backupMchead}};
        for (Object[] b : backups) {
            String live = "MVXBDTALIV." + b[0], copy = "MCVLIB." + b[1];
            // Clears earlier I6U rows, then adds one row only in the live file and one only in the
            // copy, so a passing backup must both add and drop rows.
            StandIn.sql("delete from " + live + " where " + b[2] + " like 'I6U%'",
                    "insert into " + live + " (" + b[2] + ") values ('I6U-NEW')",
                    "insert into " + copy + " (" + b[2] + ") values ('I6U-STALE')");
            // The copy's name is the assertion message, so a failure shows which backup broke.
            assertTrue(copy, ((BooleanSupplier) b[3]).getAsBoolean());
            String copied = sorted(copy);
            assertEquals(copy, sorted(live), copied);
            assertTrue(copy, copied.contains("I6U-NEW") && !copied.contains("I6U-STALE"));
        }
    }

    /** The chosen price file replaces PRCTMP; a file that fails on a later line is refused as an invalid format and PRCTMP is kept. */
    @Test
    public void loadsThePriceFile() throws Exception {
        // Both files have a valid first data line; only the second data line of bad.csv has a
        // non-numeric price (ABC).
        File csv = dir.newFile("prices.csv"), bad = dir.newFile("bad.csv");
        Files.write(csv.toPath(), "ITNO,PRRF,SAPR\nI6U-1,DNP,12.50\n\"I6U-2\",DNP,3\n".getBytes());
        Files.write(bad.toPath(), "ITNO,PRRF,SAPR\nI6U-3,DNP,1\nI6U-4,DNP,ABC\n".getBytes());
        // Cleared so the later messages check sees only this test's two messages.
        Dialogs.messages.clear();
        Dialogs.file = csv;
        updating.loadFromCsv();
        // The quotes around I6U-2 are dropped and its price 3 is stored as 3.00.
        assertEquals("I6U-1|DNP|12.50;I6U-2|DNP|3.00", HostRows.of("select * from MCVLIB.PRCTMP order by ITNO"));
        Dialogs.file = bad;
        updating.loadFromCsv();
        assertEquals("[New Price Loaded!, Failed to import CSV File. \nInvalid Format]", Dialogs.messages.toString());
        // I6U-3 is absent, so the valid first line of the refused file was not loaded either.
        assertEquals("I6U-1|DNP|12.50;I6U-2|DNP|3.00", HostRows.of("select * from MCVLIB.PRCTMP order by ITNO"));
    }
}
