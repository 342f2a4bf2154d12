/*
 * Tests HumanResources and its two profile prints against rows that employees() writes once for
 * the class. The set-up first deletes every row for 8001, 8002, department D81 and position P81,
 * so a rerun starts from the same data. It then joins one shared HumanResources to the StandIn
 * sign-on. Birth and hire dates are worked out from today, so the expected age and years of
 * service hold on any day. The print tests run only when there is no print service, and
 * removeFiles deletes what they write under C:\HRTemp.
 */
package ph.lannovel.humanResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.PrintedPage;
import ph.lannovel.StandIn;

/**
 * An employee's profile from the stand-in's personnel files, his photo from its IFS,
 * and the two profile prints. Employees 8001 (full record) and 8002 (PYPPMFU only) are this test's.
 */
public class HumanResourcesTest {

    /**
     * Going back 40 years and 100 days keeps the age at 40 on any run, since the next birthday is
     * always 265 or so days away. Likewise 12 years and 80 days sit just past 12.2 years.
     */
    static final LocalDate DOB = LocalDate.now().minusYears(40).minusDays(100);
    static final LocalDate DOH = LocalDate.now().minusYears(12).minusDays(80);
    static HumanResources hr;

    @AfterClass
    public static void removeFiles() {
        for (String name : new String[] { "C:\\HRTemp\\8001.png", "C:\\HRTemp\\mLogo.png", "C:\\HRTemp" }) new File(name).delete();
    }

    @BeforeClass
    public static void employees() throws Exception {
        // Dialogs.start clears the kept messages and starts its watcher only once, so modal
        // dialogs from the print code are answered without a user.
        Dialogs.start();
        // Employee 8001 gets two addresses, of types P and H, and three dependents in HIS101,
        // which the basic-info and getHR checks count on. Employee 8002 is left with its PYPPMFU
        // row alone.
        StandIn.sql("delete from pyslib.pyppmfu where enum in (8001, 8002)",
                "delete from pyslib.pypdcf1 where depcd = 'D81'", "delete from pyslib.pypjdf where jcde = 'P81'",
                "delete from ispislib.pismst where empno = 8001", "delete from ispislib.paaemp where aaemno = 8001",
                "delete from ispislib.pabadrl01 where abemno = 8001", "delete from ispislib.piserf where empno = 8001",
                "delete from mvxbint.his101 where empno = 8001", "delete from mvxbint.his102 where empno = 8001",
                "delete from mvxbint.his103 where empno = 8001", "delete from mvxbint.his104 where empno = 8001",
                "insert into pyslib.pyppmfu (enum, fname, mint, lname, depno, poscd, cstat, dob, tan, sss, egrd, doh, etag, etyp, estat) values"
                        + " (8001, 'JUAN', 'X', 'CRUZ', 'D81', 'P81', 'M', '" + DOB + "', '123-456', '33-1', '05', '" + DOH + "', 0, 1, ' '),"
                        + " (8002, 'PEDRO', 'S', 'REYES', 'D81', 'P81', 'S', '" + DOB + "', '', '', '03', '" + DOH + "', 0, 0, ' ')",
                "insert into pyslib.pypdcf1 values ('D81', 'HUMAN RESOURCES')", "insert into pyslib.pypjdf values ('P81', 'HR OFFICER')",
                "insert into ispislib.pismst values (8001, '1 MAIN ST', 'M', '555-01', '0917-1', '', 70.5, 170, 'O+', 'ELEM', 'HIGH', 'VOC', 'MANILA')",
                "insert into ispislib.paaemp values (8001, 'DELA CRUZ', 'JUAN CARLO', 'DIAZ')",
                "insert into ispislib.pabadrl01 values (8001, 'P', '2', 'RIZAL ST', 'SAN ROQUE', 'CAINTA', 'RIZAL'),"
                        + " (8001, 'H', '7', 'MABINI ST', 'POBLACION', 'TANAY', 'RIZAL')",
                "insert into ispislib.piserf values (8001, 2020, 92.5, 'GOOD')",
                "insert into mvxbint.his101 values (8001, 1, 'MARIA CRUZ', 'SPOUSE', '1982-02-02'),"
                        + " (8001, 2, 'ANA CRUZ', 'DAUGHTER', '2010-03-03'), (8001, 3, 'LUIS CRUZ', 'SON', '2012-04-04')",
                "insert into mvxbint.his102 values (8001, '2015-01-01', 'HR OFFICER', 'HUMAN RESOURCES')",
                "insert into mvxbint.his103 values (8001, '2016-06-06', 'LABOR LAW', 'MAKATI')",
                "insert into mvxbint.his104 values (8001, '2018-08-08', 'EMPLOYEE OF THE YEAR')");
        // This one instance, joined to the sign-on's connection and AS400, serves every test in
        // the class.
        hr = new HumanResources();
        StandIn.joined(hr);
    }

    @Test
    public void validatesEmployeeNumbersByRecordLevelAccess() throws Exception {
        // Only a number with a PYPPMFU row is found: 8001 is inserted and 8999 never is.
        assertTrue(hr.isValidEmployeeNumber("8001"));
        assertFalse(hr.isValidEmployeeNumber("8999"));
        // six characters or more are refused without a look-up
        assertFalse(hr.isValidEmployeeNumber("008001"));
    }

    @Test
    public void readsBasicInfoWithAgeAndYearsOfService() throws Exception {
        HashMap<String, String> info = hr.getEmployeeBasicInfo("8001");
        assertEquals("8001", info.get("ENUM"));
        // the names of PAAEMP replace those of PYPPMFU; MINT is its first letter
        assertEquals("JUAN CARLO", info.get("FNAME").trim());
        assertEquals("D", info.get("MINT"));
        assertEquals("DELA CRUZ", info.get("LNAME").trim());
        // Both dates are expected as MM/dd/yyyy strings, built here from the same LocalDate values
        // that were inserted.
        assertEquals(String.format("%1$tm/%1$td/%1$tY", DOB), info.get("DOB"));
        assertEquals(String.format("%1$tm/%1$td/%1$tY", DOH), info.get("DOH"));
        // From the dates above, AGE must come out as 40 and YRSERV as 12.2, rounded to one
        // decimal.
        assertEquals("40", info.get("AGE"));
        assertEquals("12.2", info.get("YRSERV"));
        assertEquals("HUMAN RESOURCES", info.get("DEPNM").trim());
        assertEquals("HR OFFICER", info.get("JDSC").trim());
        assertEquals("MANILA", info.get("POB").trim());
        assertEquals("123-456", info.get("TIN").trim());
        assertEquals("M", info.get("SEX"));
        assertEquals("O+", info.get("BTYP").trim());
        assertEquals("70.5", info.get("WEIGHT"));
        // Nine copied columns are checked in one assert, each trimmed in the same way as the other
        // checks.
        StringBuilder copied = new StringBuilder();
        for (String key : new String[] { "FADDR", "PHONE1", "EGRD", "ETAG", "VOC", "DEPNO", "POSCD", "CSTAT", "SSS" })
            copied.append(info.get(key).trim()).append('/');
        assertEquals("1 MAIN ST/0917-1/05/0/VOC/D81/P81/M/33-1/", copied.toString());
        // one key an address, latest type first
        assertEquals("2 RIZAL ST, SAN ROQUE, CAINTA, RIZAL", info.get("FADDR1"));
        assertEquals("7 MABINI ST, POBLACION, TANAY, RIZAL", info.get("FADDR2"));

        // no personnel record: the names stay those of PYPPMFU, no place of birth
        info = hr.getEmployeeBasicInfo("8002");
        assertEquals("PEDRO", info.get("FNAME").trim());
        assertNull(info.get("POB"));
        // an unknown employee: no number, no age
        info = hr.getEmployeeBasicInfo("8999");
        assertNull(info.get("ENUM"));
        // With no row at all, AGE holds the placeholder ## and DEPNM is empty rather than null.
        assertEquals("##", info.get("AGE"));
        assertEquals("", info.get("DEPNM"));
    }

    @Test
    public void basicInfoClosesTheStatementsItOpens() throws Exception {
        List<Statement> opened = new ArrayList<>();
        new HumanResources(StandIn.watched(opened)).getEmployeeBasicInfo("8001");
        // One look-up for 8001 opens seven statements. The proxy from StandIn.watched records each
        // one, and all of them must be closed once the call returns.
        assertEquals(7, opened.size());
        for (Statement statement : opened) assertTrue(statement.isClosed());
    }

    @Test
    public void readsHistoriesRatingsAndLists() throws Exception {
        ResultSet rs = hr.getDependentsHospitalization("8001");
        assertTrue(rs.next());
        assertEquals("MARIA CRUZ", rs.getString("NAME").trim());
        // Only the spouse comes back, although HIS101 holds three rows for 8001.
        assertFalse(rs.next());
        rs = hr.getPromotionHistory("8001");
        assertTrue(rs.next());
        assertEquals("HR OFFICER", rs.getString("POSITION").trim());
        rs = hr.getTrainings("8001");
        assertTrue(rs.next());
        assertEquals("LABOR LAW", rs.getString("TITLE").trim());
        rs = hr.getAwards("8001");
        assertTrue(rs.next());
        assertEquals("EMPLOYEE OF THE YEAR", rs.getString("AWARD").trim());
        rs = hr.getPerformanceRating("8001");
        assertTrue(rs.next());
        assertEquals(92.5, rs.getDouble("RFRATE"), 0);
        // getHR hands back the three result sets of HIS101 as tables with their column labels
        DefaultTableModel[] tables = hr.getHR("8001");
        String rows = "";
        for (int set = 0; set < 3; set++)
            rows += tables[set].getRowCount() + " " + tables[set].getColumnName(2) + " " + tables[set].getValueAt(0, 2).toString().trim() + "/";
        // Each of the three tables holds one dependent, found in column 2 labelled NAME, in the
        // order of the HIS101 sequence numbers.
        assertEquals("1 NAME MARIA CRUZ/1 NAME ANA CRUZ/1 NAME LUIS CRUZ/", rows);

        rs = hr.getEmployeeList();
        int mine = 0;
        while (rs.next()) {
            // The list can hold other employees, so only 8001 and 8002 are counted, and both must
            // carry their department name.
            if (rs.getInt("ENUM") >= 8001 && rs.getInt("ENUM") <= 8002) {
                mine++;
                assertEquals("HUMAN RESOURCES", rs.getString("DEPNM").trim());
            }
        }
        assertEquals(2, mine);
        rs = hr.getDepartment("D81");
        assertTrue(rs.next());
        assertEquals("HUMAN RESOURCES", rs.getString("DEPNM").trim());
        rs = hr.getDepartment();
        boolean found = false;
        while (rs.next()) found |= rs.getString("DEPCD").equals("D81");
        assertTrue(found);
    }

    @Test
    public void readsThePhotoFromTheIfs() throws Exception {
        // a photo larger than one 50480-byte buffer
        BufferedImage photo = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        // Random pixels from a fixed seed keep the PNG from compressing below the buffer size and
        // give the same image on every run.
        Random random = new Random(8);
        for (int x = 0; x < 160; x++)
            for (int y = 0; y < 160; y++) photo.setRGB(x, y, random.nextInt());
        // The member is written at the IFS path of IMAGE.LIB under the directory named by the
        // standin.dir system property.
        File member = new File(System.getProperty("standin.dir"), "ifs/QSYS.LIB/IMAGE.LIB/#8001.FILE/#8001.MBR");
        member.getParentFile().mkdirs();
        ImageIO.write(photo, "png", member);
        // A file this size makes the read loop over more than one buffer.
        assertTrue(member.length() > 50480);

        ImageIcon icon = hr.getPhoto("8001");
        assertEquals(160, icon.getIconWidth());
        // getPhoto also writes the photo to C:\HRTemp\8001.png, and a pixel of that copy must
        // match the source.
        BufferedImage written = ImageIO.read(new File("C:\\HRTemp\\8001.png"));
        assertEquals(photo.getRGB(99, 99), written.getRGB(99, 99));
    }

    /** The printer dialogs are answered only where there is no printer: the dialog is then a message. */
    public static void noPrinter() {
        // Assume skips the test, rather than failing it, when any print service is found.
        Assume.assumeTrue(PrinterJob.lookupPrintServices().length == 0);
    }

    /** Draws a page on a letter-size image: false for no such page, true for a page with ink. */
    public static boolean drawn(Printable printable, int page) throws Exception {
        PrintedPage printed = new PrintedPage(printable, page);
        boolean exists = printed.result == Printable.PAGE_EXISTS;
        // A page counts as inked when any pixel is not white; getRGB gives -1 for white in an RGB
        // image.
        for (int x = 0; exists && x < printed.image.getWidth(); x++)
            for (int y = 0; y < printed.image.getHeight(); y++)
                if (printed.image.getRGB(x, y) != -1) return true;
        // Reaching this line means the page has no ink, which passes only when print reported no
        // such page.
        assertFalse("a page with nothing on it", exists);
        return false;
    }

    @Test
    public void printsTheProfileAsHtml() throws Exception {
        noPrinter();
        // Only Training and Awards tables are given, so the HTML should hold those sections and no
        // Educational one.
        HashMap<String, DefaultTableModel> tables = new HashMap<>();
        tables.put("Training", new DefaultTableModel(new Object[][] { { "T1", "LABOR LAW", "06/06/2016" } }, new String[] { "C", "D", "T" }));
        tables.put("Awards", new DefaultTableModel(new Object[][] { { "EMPLOYEE OF THE YEAR", "08/08/2018" } }, new String[] { "A", "D" }));
        // printStart writes mLogo.png under C:\HRTemp and leaves the page in HRPrint.html, whose
        // whitespace is collapsed before the contains checks.
        HRPrint.printStart(hr.getEmployeeBasicInfo("8001"), tables);
        assertTrue(new File("C:\\HRTemp\\mLogo.png").length() > 0);
        String html = HRPrint.html.replaceAll("\\s+", " ");
        // The name line joins the number, the PAAEMP first name, the middle initial with a point
        // and the PAAEMP last name.
        assertTrue(html.contains("8001 JUAN CARLO D. DELA CRUZ"));
        assertTrue(html.contains("<td valign=\"top\">40</td>"));
        assertTrue(html.contains("<h3>Trainings</h3>"));
        assertTrue(html.contains("EMPLOYEE OF THE YEAR"));
        assertFalse(html.contains("Educational"));
    }

    @Test
    public void printsThePersonnelProfilePage() throws Exception {
        noPrinter();
        HumanResourcesPrint print = new HumanResourcesPrint(hr);
        print.printPersonnelProfile("8001", hr.getEmployeeBasicInfo("8001"), new HashMap<>());
        // The personnel profile fits on page 0, so page 1 must be reported as absent.
        assertTrue(drawn(print, 0));
        assertFalse(drawn(print, 1));
    }
}
