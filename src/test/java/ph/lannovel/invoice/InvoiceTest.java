/*
 * Checks how Invoice saves, reads, edits and lists dealer invoices, and that MInvoicePrint renders
 * a one-page form. It also checks that InvoiceDatabase copies host vehicle rows into a local Derby
 * database that InvoiceInventory searches. Invoices numbered I9- and VINs starting I9 are deleted
 * before use, so reruns start from the same data. The print test checks fields and tick boxes by
 * counting dark pixels in parts of the rendered page.
 */
package ph.lannovel.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import ph.lannovel.PrintedPage;
import ph.lannovel.StandIn;
import ph.lannovel.invoice.pojo.Dvhinv;
import ph.lannovel.lang.pojo.MInvoice;

public class InvoiceTest {

    /**
     * Clears the I9- invoices, saves one and reads it back. The last name with an apostrophe must
     * survive the save, as the read-back name shows.
     */
    private static MInvoice saved() throws Exception {
        StandIn.sql("delete from MCVLIB.CMGVMAS where MGIVNO like 'I9-%'");
        Invoice invoice = StandIn.joined(new Invoice());
        assertTrue(invoice.saveInvoice(new MInvoice("I9-0001", "I9D01", "Juan", "P", "O'Neil", "01/02/1980", "1 Rizal St",
                "Laguna", "M", "4027", "09171234567", "BR01", "Pedro", "cash", "50000", "36", null, null)));
        return invoice.getInvoice("I9-0001");
    }

    @Test
    public void invoiceIsSavedListedAndReadBack() throws Exception {
        MInvoice got = saved();
        // The full name joins first name, middle initial with a period and last name.
        assertEquals("Juan P. O'Neil", got.getSoldToFullName());
        // Joined with single spaces and runs of spaces collapsed, so padding on any stored field
        // does not affect the comparison.
        assertEquals("I9D01 BR01 1 Rizal St Laguna 4027 09171234567 Pedro cash 50000 36 01/02/1980 M",
                String.join(" ", got.getDealerCode(), got.getBranchCode(), got.getAddress(), got.getProvince(), got.getZipCode(),
                        got.getContactNumber(), got.getSalesman(), got.getPaymentMode(), got.getDownpayment(),
                        got.getPaymentTerms(), got.getBirthDate(), got.getSex()).replaceAll(" +", " "));
        Invoice invoice = StandIn.joined(new Invoice());
        // The invoice date is set from the host's current date, not taken from the saved object.
        assertEquals(invoice.getASCurrentDate(), got.getInvoiceDate());
        got.setAddress("2 Mabini St");
        got.setPaymentMode("financing");
        invoice.editInvoice(got);
        MInvoice edited = invoice.getInvoice("I9-0001");
        assertEquals("2 Mabini St financing Juan", String.join(" ", edited.getAddress(), edited.getPaymentMode(),
                edited.getSoldToFirstName()).replaceAll(" +", " ").trim());
        // The arguments are dealer prefix, invoice prefix and date range: the saved invoice falls
        // within 2000-2099 but not within 2000 alone, and the I8- prefix matches nothing.
        assertEquals(1, invoice.getInvoiceList("I9D", "I9-", "01/01/2000", "12/31/2099").size());
        assertEquals(0, invoice.getInvoiceList("I9D", "I9-", "01/01/2000", "12/31/2000").size());
        assertEquals(0, invoice.getInvoiceList("I9D", "I8-", "01/01/2000", "12/31/2099").size());
    }

    @Test
    public void aMiddleNameLeftOutIsStoredAsNoValueAndAnUnknownNumberReadsAsNull() throws Exception {
        StandIn.sql("delete from MCVLIB.CMGVMAS where MGIVNO like 'I9-%'");
        Invoice invoice = StandIn.joined(new Invoice());
        invoice.saveInvoice(new MInvoice("I9-0002", "I9D01", "Juan", null, "Cruz", "01/02/1980", "1 Rizal St", "Laguna", "M",
                "4027", "09171234567", "BR01", "Pedro", "cash", "50000", "36", null, null));
        // A null middle name is read back as null.
        assertNull(invoice.getInvoice("I9-0002").getSoldToMiddleName());
        // An unknown number gives null, not an exception.
        assertNull(invoice.getInvoice("I9-0003"));
    }

    /**@return how many dark pixels the page has in the box**/
    private static int dark(BufferedImage page, int x, int y, int w, int h) {
        int count = 0;
        for (int i = x; i < x + w; i++)
            for (int j = y; j < y + h; j++)
                if ((page.getRGB(i, j) & 0xff) < 128) count++;
        return count;
    }

    @Test
    public void invoicePrintFillsTheFormAndTicksThePaymentMode() throws Exception {
        MInvoicePrint print = new MInvoicePrint(saved());
        PrintedPage printed = new PrintedPage(print, 0);
        BufferedImage page = printed.image;
        assertEquals(Printable.PAGE_EXISTS, printed.result);
        // The form is one page only.
        assertEquals(Printable.NO_SUCH_PAGE, new PrintedPage(print, 1).result);
        assertTrue(dark(page, 495, 48, 60, 14) > 0); // invoice number
        assertTrue(dark(page, 65, 86, 60, 14) > 0); // buyer
        // cash is ticked, financing, leasing and bank PO are not
        assertTrue(dark(page, 450, 385, 20, 15) > 0);
        assertEquals(0, dark(page, 450, 411, 20, 15) + dark(page, 450, 436, 20, 15) + dark(page, 450, 464, 20, 15));
    }

    /**
     * The VMAX000 Montero row that the search and the vehicle lookup should find.
     */
    private static final String VIN = "I9VIN000000000001";

    @Test
    public void offlineInventoryIsSyncedFromTheHostAndLookedUp() throws Exception {
        // Two rows for dealer VMAX000 and one for I9OTHER, also a Montero, so the listing, search
        // and lookup must all filter by dealer.
        StandIn.sql("delete from MVXBINT.DVHINV where VIN like 'I9%'",
                "insert into MVXBINT.DVHINV (DEALER, DEALER_VPO, MMPC_ORDER_NO, MMPC_INVOICE_NO, MMPC_INVOICE_DATE, VIN, PROD_NO,"
                        + " CS_NO, ENGINE_NO, ITEM_NO, VEHICLE_DESCRIPTION, COLOR_DESCRIPTION, GROSS_WEIGHT, FUEL_TYPE,"
                        + " ENGINE_DISPLACEMENT, PULLOUT_DATE) values"
                        + " ('VMAX000', 'VPO9', 'ORD9', 990001, 20240105, '" + VIN + "', 'P9', 'CS9', 'ENG9', 'I9ITEM',"
                        + " 'MONTERO SPORT GLS', 'WHITE', 2100.50, 'DIESEL', 2.40, '2024-01-06'),"
                        + " ('VMAX000', 'VPO9', 'ORD9', 990002, 20240105, 'I9VIN000000000002', 'P9', 'CS9', 'ENG8', 'I9ITEM',"
                        + " 'L300 FB', 'RED', 1900, 'DIESEL', 2.2, '2024-01-06'),"
                        + " ('I9OTHER', 'VPO9', 'ORD9', 990003, 20240105, 'I9VIN000000000003', 'P9', 'CS9', 'ENG7', 'I9ITEM',"
                        + " 'MONTERO SPORT GT', 'RED', 1900, 'DIESEL', 2.2, '2024-01-06')");
        InvoiceDatabase database = StandIn.joined(new InvoiceDatabase());
        // Emptying the local table gives the first sync rows to copy.
        try (Connection offline = DriverManager.getConnection("jdbc:derby:" + System.getenv("APPDATA") + "\\MMPC\\MMPCAPILOC")) {
            offline.createStatement().executeUpdate("delete from ONLINEINVOICING.DVHINV");
        }
        assertEquals("Database Synced", database.syncronizeDatabase());
        // A second sync finds nothing new.
        assertEquals("Database Up to Date", database.syncronizeDatabase());

        InvoiceInventory inventory = new InvoiceInventory();
        List<Dvhinv> all = inventory.getInventoryList();
        // Every listed row belongs to VMAX000, so the I9OTHER row is never included.
        assertTrue(all.stream().allMatch(d -> d.getDealer().trim().equals("VMAX000")));
        assertEquals("[990001, 990002]", all.stream().filter(d -> d.getVin().startsWith("I9"))
                .map(d -> d.getMmpcInvoiceNo().toString()).sorted().collect(Collectors.toList()).toString());
        // The lower-case "montero" matches MONTERO SPORT GLS, and the other dealer's MONTERO SPORT
        // GT is left out.
        assertEquals("[990001]", inventory.getInventoryList("montero").stream()
                .map(d -> d.getMmpcInvoiceNo().toString()).collect(Collectors.toList()).toString());
        Dvhinv vehicle = inventory.getVehicleInfo(VIN);
        assertEquals("MONTERO SPORT GLS WHITE ENG9 20240105 2024-01-06", String.join(" ", vehicle.getVehicleDescription().trim(),
                vehicle.getColorDescription().trim(), vehicle.getEngineNo().trim(), String.valueOf(vehicle.getMmpcInvoiceDate()),
                vehicle.getPulloutDate().trim()));
        // compareTo ignores scale, so 2100.50 and 2100.5 count as equal, where equals would not.
        assertEquals(0, new BigDecimal("2100.50").compareTo(vehicle.getGrossWeight()));
        // The other dealer's VIN gives null.
        assertNull(inventory.getVehicleInfo("I9VIN000000000003"));

        // A host connection closed before use makes the sync fail, and the sync must return an
        // error message rather than throw.
        Connection closed = DriverManager.getConnection("jdbc:as400://localhost", StandIn.USER, StandIn.PASSWORD);
        closed.close();
        database.setConnection(closed);
        assertEquals("Error Syncing from MMPC Server", database.syncronizeDatabase());
    }
}
