/*
 * Opens each Genuine Parts screen from the menu and checks what it shows for the rows the setup
 * puts in the host tables for parts PST-1 and PST-2 and dealer DEALER01. The setup builds the menu
 * and credit line on the Swing event thread. open then clicks a menu button by its text and
 * returns the internal frame of the asked class from the desktop. Each search runs through
 * onScreen on the event thread and is waited for, so the assertions after it read finished tables
 * and labels. Fields keep their text between searches within one test, and later steps rely on
 * that.
 */
package ph.lannovel.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.StandIn;
import ph.lannovel.MLookAndFeel.swing.MInternalFrame;
import ph.lannovel.MLookAndFeel.swing.Statics;

/**
 * Each menu button of Genuine Parts opens its screen, which runs its class on the stand-in.
 */
public class PartsScreensTest {

    @BeforeClass
    public static void signedOnMenu() throws Exception {
        Dialogs.start();
        StandIn.signOn();
        // Old rows of the two parts and of DEALER01 are deleted before the inserts, so the counts
        // below come only from these rows: two orders, in status 22 and 77, three invoices, three
        // order-line rows by PO and year, and a credit limit of 50000 with 1000 in OKTOIN.
        StandIn.sql("delete from mvxbint.mpq304 where itemno like 'PST%'",
                "delete from mvxbdtaliv.mitmas where mmitno like 'PST%'",
                "delete from mvxbdtaliv.oprbas where oditno like 'PST%'",
                "delete from mvxbdtaliv.mitalt69 where maitno like 'PST%'",
                "delete from mvxbdtaliv.ooline where obcuno = 'DEALER01'",
                "delete from mvxbint.pinvsh where customer_no = 'DEALER01'",
                "delete from mvxbint.pcolinl01 where customer_code = 'DEALER01'",
                "delete from mvxbint.ooheadl01 where oacuno = 'DEALER01'",
                "delete from mvxbdtaliv.ocusma where okcuno = 'DEALER01'",
                "insert into mvxbint.mpq304 values ('PST-1', 'OIL FILTER', 12, 3, 1, 5, 250.50, 'A1', 'MONTERO'),"
                        + " ('PST-2', 'AIR FILTER', 4, 0, 0, 2, 99, 'B2', 'L300')",
                "insert into mvxbdtaliv.mitmas (mmitno, mmitds) values ('PST-1', 'OIL FILTER'), ('PST-2', 'AIR FILTER')",
                "insert into mvxbdtaliv.oprbas (oditno, odsapr) values ('PST-1', 180.25), ('PST-2', 70)",
                "insert into mvxbdtaliv.mitalt69 (maitno, maalit) values ('PST-1', 'PST-1A')",
                "insert into mvxbdtaliv.ooline (obcuno, obcuor, oborno, obrgdt, obitno, obitds, oborst, obrnqt, obnepr, oblnam) values"
                        + " ('DEALER01', 'PO-1', 'ORD1', 20261201, 'PST-1', 'OIL FILTER', 22, 3, 180.25, 540.75),"
                        + " ('DEALER01', 'PO-2', 'ORD2', 20261202, 'PST-1', 'OIL FILTER', 77, 2, 180.25, 360.50)",
                "insert into mvxbint.pinvsh values ('DEALER01', '2026-12-01', 5001, 'AL1', 'PO-1', 'PST-1', 'OIL FILTER', 2, 250.50, 0, 501, 60.12, '2026-12-03'),"
                        + " ('DEALER01', '2026-12-05', 5002, 'AL2', 'PO-2', 'PST-2', 'AIR FILTER', 1, 99, 0, 99, 11.88, null),"
                        + " ('DEALER01', '2026-12-06', 5003, 'AL3', 'PO-2', 'PST-2', 'AIR FILTER', 3, 99, 0, 297, 35.64, '2026-12-09')",
                "insert into mvxbint.pcolinl01 values ('PO-1', 'DEALER01', '2026', '22'), ('PO-1', 'DEALER01', '2026', '33'), ('PO-2', 'DEALER01', '2025', '44')",
                "insert into mvxbint.ooheadl01 (oacuno, oacuor, oaorno, oaordt) values ('DEALER01', 'PO-1', 'ORD1', 20261130)",
                "insert into mvxbdtaliv.ocusma (okcuno, okcunm, okcua1, okpyno, oktoin, okcrl3, okstat) values ('DEALER01', 'TRY DEALER', 'MAIN', 'DEALER01', 1000, 50000, '20')");
        // Done on the event thread and waited for, so the menu exists before any test looks for
        // its buttons.
        SwingUtilities.invokeAndWait(() -> {
            try {
                new Statics();
            } catch (Exception e) {
                // The lambda given to invokeAndWait can't throw a checked exception, so a failing
                // Statics constructor is rethrown as an AssertionError and fails the setup.
                throw new AssertionError(e);
            }
            Statics.showMenu();
            Statics.showCreditLine();
        });
    }

    /**Clicks the menu button and returns the screen it opened.**/
    @SuppressWarnings("unchecked")
    static <T extends MInternalFrame> T open(String button, Class<T> screen) throws Exception {
        // The button must match its text exactly; clicking it on the event thread and waiting lets
        // the opened frame be found right after.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) StandIn.find(Statics.desktopPane,
                c -> c instanceof AbstractButton && button.equals(((AbstractButton) c).getText()))).doClick());
        // The first frame of the asked class is returned.
        for (Object frame : Statics.desktopPane.getAllFrames()) if (screen.isInstance(frame)) return (T) frame;
        throw new AssertionError(button + " opened no " + screen.getSimpleName());
    }

    static void onScreen(Runnable action) throws Exception {
        // Waits for the action to finish so the assertions see its result.
        SwingUtilities.invokeAndWait(action);
    }

    static int rows(JTable table) {
        return table.getRowCount();
    }

    @Test
    public void partsInquiryShowsWhatTheProgramsReturn() throws Exception {
        PartsInquiryScreen screen = open("Parts Inquiry", PartsInquiryScreen.class);
        onScreen(() -> { screen.txtPartNumber.setText("PST-1"); screen.search(); });
        // PST-1's details come from MPQ304, its DNP from OPRBAS and its alternate from MITALT69.
        assertEquals("OIL FILTER", screen.details.get("Description").getText().trim());
        assertEquals("12", screen.details.get("OnHand").getText());
        assertEquals("250.50", screen.details.get("SRP").getText());
        assertEquals("MONTERO", screen.details.get("Model").getText().trim());
        assertEquals("180.25", screen.lblDNP.getText());
        assertEquals("PST-1A", screen.lblAlternate.getText().trim());
        // PST-1 has two orders in OOLINE and one shipment in PINVSH.
        assertEquals(2, rows(screen.table));
        assertEquals(1, rows(screen.shipments));

        onScreen(() -> { screen.txtPartNumber.setText("PST-2"); screen.search(); });
        assertEquals("AIR FILTER", screen.details.get("Description").getText().trim());
        // OPRBAS holds 70, shown with two decimals; PST-2 has no alternate, so that label is
        // empty.
        assertEquals("70.00", screen.lblDNP.getText());
        assertEquals("", screen.lblAlternate.getText());
        assertEquals(0, rows(screen.table));
        assertEquals(2, rows(screen.shipments));

        onScreen(() -> { screen.txtPartNumber.setText("PST-404"); screen.search(); });
        // An unknown part clears the description.
        assertEquals("", screen.details.get("Description").getText());
    }

    @Test
    public void creditLineShowsTheUsersCredit() throws Exception {
        CreditLineScreen screen = open("Credit Line", CreditLineScreen.class);
        assertEquals("TRY DEALER", screen.lblName.getText().trim());
        assertEquals("50000.00", screen.lblCreditLimit.getText());
        assertEquals("orders not in status 77", "540.75", screen.lblPoForInvoicing.getText());
        assertEquals(1, rows(screen.table));
        // Available credit is 50000 − 540.75 − 1000 in OKTOIN = 48459.25.
        assertEquals("48459.25", screen.table.getValueAt(0, 1).toString());
    }

    @Test
    public void orderStatusFindsOrdersByPoAndByStatus() throws Exception {
        OrderStatusScreen screen = open("Order Status", OrderStatusScreen.class);
        // PO-1 in 2026 has two PCOLINL01 rows; OOHEADL01's date 20261130 shows as 11/30/2026.
        onScreen(() -> { screen.txtPoNumber.setText("PO-1"); screen.txtYear.setText("2026"); screen.searchByPo(); });
        assertEquals(2, rows(screen.table));
        assertEquals("11/30/2026", screen.lblOrderDate.getText());
        onScreen(() -> { screen.txtPoNumber.setText("PO-2"); screen.txtYear.setText("2025"); screen.searchByPo(); });
        assertEquals(1, rows(screen.table));
        // PO-2 has no OOHEADL01 row, so its date shows as a dash.
        assertEquals("-", screen.lblOrderDate.getText());
        onScreen(() -> { screen.txtStatus.setText("4"); screen.searchByStatus(); });
        assertEquals("the status matched whole", 0, rows(screen.table));
        onScreen(() -> { screen.txtStatus.setText("44"); screen.searchByStatus(); });
        assertEquals(1, rows(screen.table));
        assertEquals("44", screen.table.getValueAt(0, 3).toString().trim());
        // The year still holds 2025 from above, yet an empty PO number finds no rows, not the PO-2
        // row.
        onScreen(() -> { screen.txtPoNumber.setText(""); screen.searchByPo(); });
        assertEquals("an empty field finds nothing", 0, rows(screen.table));
    }

    @Test
    public void backOrderRecordListsTheCustomersBackOrders() throws Exception {
        BackOrderScreen screen = open("Back Order Record", BackOrderScreen.class);
        // Both DEALER01 orders are listed, whatever their status; PO-1 comes first.
        assertEquals(2, rows(screen.table));
        assertEquals("PO-1", screen.table.getValueAt(0, 0).toString().trim());
    }

    @Test
    public void shippingDataSearchesInvoicesAndDates() throws Exception {
        ShippingDataScreen screen = open("Shipping Data", ShippingDataScreen.class);
        // 5001 alone gives one invoice.
        onScreen(() -> { screen.txtInvoiceFrom.setText("5001"); screen.byInvoice(); });
        assertEquals(1, rows(screen.table));
        // The from field still holds 5001, so the range 5001 to 5003 takes all three.
        onScreen(() -> { screen.txtInvoiceTo.setText("5003"); screen.byInvoice(); });
        assertEquals(3, rows(screen.table));
        onScreen(() -> { screen.txtDateFrom.setText("12/02/2026"); screen.txtDateTo.setText("12/31/2026"); screen.byReleaseDate(); });
        // Two of the three invoices fall between 12/02 and 12/31.
        assertEquals(2, rows(screen.table));
        onScreen(screen::unreleased);
        // Only invoice 5002 has no date in its last column, and the table's column 2 is filled for
        // it.
        assertEquals(1, rows(screen.table));
        assertFalse(screen.table.getValueAt(0, 2).toString().isEmpty());
        // With the from date moved to 12/06, past 5002's 12/05, no unreleased invoice is left.
        onScreen(() -> { screen.txtDateFrom.setText("12/06/2026"); screen.unreleased(); });
        assertEquals(0, rows(screen.table));
    }
}
