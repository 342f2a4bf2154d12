/*
 * Three buttons run four MShippingData lookups, each on a new object tied to the sign-on and
 * passed the signed-on user ID first. The buttons share the four input fields and one
 * thirteen-column table.
 */
package ph.lannovel.parts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JTextField;

import ph.lannovel.connection.AccessAS;
import ph.lannovel.parts.pojo.MPShippingData;

/**
 * Shipping Data: the signed-on customer's invoiced lines by invoice, by a range of invoices, by
 * release dates, or those not released since a date.
 */
@SuppressWarnings("serial")
public class ShippingDataScreen extends PartsScreen {

	final JTextField txtInvoiceFrom = field("Invoice", 50, 90);
	final JTextField txtInvoiceTo = field("To invoice (range)", 220, 90);
	final JTextField txtDateFrom = field("Date from", 50, 150);
	final JTextField txtDateTo = field("Date to", 220, 150);

	public ShippingDataScreen() {
		super("Shipping Data");
		button("By invoice", 390, 108, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				byInvoice();
			}
		});
		button("By release date", 390, 168, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				byReleaseDate();
			}
		});
		button("Unreleased since", 560, 168, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				unreleased();
			}
		});
		label("Shipping data", 50, 242);
	}

	MShippingData shippingData() {
		return joined(new MShippingData());
	}

	/**
	 * Every search shows its results through here, so all of them use the same column headers.
	 */
	void show(List<MPShippingData> lines) {
		showRows(lines, "Customer", "Invoice date", "Invoice", "Allocation", "Customer PO", "Part", "Description", "Quantity",
				"Sales price", "Discount", "Line amount", "Sales VAT", "Released");
	}

	void byInvoice() {
		if (!filled(txtInvoiceFrom)) {
			return;
		}
		String to = txtInvoiceTo.getText().trim();
		// An empty To field means a single invoice. A filled one asks for the range from Invoice
		// to that value, so only Invoice is required.
		show(to.isEmpty() ? shippingData().getShippingDatas(AccessAS.userid, txtInvoiceFrom.getText().trim())
				: shippingData().getShippingDatas(AccessAS.userid, txtInvoiceFrom.getText().trim(), to));
	}

	void byReleaseDate() {
		if (!filled(txtDateFrom, txtDateTo)) {
			return;
		}
		// Dates are passed as typed text. This screen does not parse them, so the accepted format
		// is whatever the lookup accepts.
		show(shippingData().getShippingDatasViaReleaseDate(AccessAS.userid, txtDateFrom.getText().trim(), txtDateTo.getText().trim()));
	}

	void unreleased() {
		if (!filled(txtDateFrom)) {
			return;
		}
		// Uses only Date from. Anything in Date to is ignored by this search.
		show(shippingData().getUnreleasedShippingDatas(AccessAS.userid, txtDateFrom.getText().trim()));
	}
}
