/*
 * Offers two searches on the same order lines, each on an MPOrderStatus tied to the sign-on and
 * limited to the signed-on user as payer. One takes a PO number and year and also shows the order
 * date; the other takes a status code alone. Both fill the same four-column table.
 */
package ph.lannovel.parts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JLabel;
import javax.swing.JTextField;

import ph.lannovel.connection.AccessAS;

/**
 * Order Status: the signed-on customer's order lines by PO number and year, or by status, and the
 * date of the order with that PO number.
 */
@SuppressWarnings("serial")
public class OrderStatusScreen extends PartsScreen {

	static final String[] HEADERS = { "Customer order", "Customer", "Year", "Status" };

	final JTextField txtPoNumber = field("PO number", 50, 90);
	final JTextField txtYear = field("Year", 220, 90);
	final JTextField txtStatus = field("Status", 50, 150);
	final JLabel lblOrderDate = value("Order date", 560, 90);

	public OrderStatusScreen() {
		super("Order Status");
		button("Search by PO", 390, 108, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				searchByPo();
			}
		});
		button("Search by status", 220, 168, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				searchByStatus();
			}
		});
		label("Order lines", 50, 242);
	}

	/**
	 * Each search builds a new object, so a PO number or status from an earlier search never
	 * carries over.
	 */
	MPOrderStatus orderStatus() {
		MPOrderStatus orderStatus = joined(new MPOrderStatus());
		orderStatus.setPayer(AccessAS.userid);
		return orderStatus;
	}

	void searchByPo() {
		if (!filled(txtPoNumber, txtYear)) {
			return;
		}
		MPOrderStatus orderStatus = orderStatus();
		orderStatus.setPoNumber(txtPoNumber.getText().trim());
		try {
			// Text that is not a number, such as "abc", stops the search with a message and leaves
			// the table and order date as they were.
			orderStatus.setYear(Integer.parseInt(txtYear.getText().trim()));
		} catch (NumberFormatException e) {
			statePane("No record found", "The year is a number.");
			return;
		}
		// isExisting returns the order date as text, or null when none is found; null shows as an
		// empty label.
		String orderDate = orderStatus.isExisting();
		lblOrderDate.setText(orderDate == null ? "" : orderDate);
		showRows(orderStatus.getOrderList(), HEADERS);
	}

	void searchByStatus() {
		if (!filled(txtStatus)) {
			return;
		}
		MPOrderStatus orderStatus = orderStatus();
		try {
			orderStatus.setStatusCode(Integer.parseInt(txtStatus.getText().trim()));
		} catch (NumberFormatException e) {
			statePane("No record found", "The status is a number.");
			return;
		}
		showRows(orderStatus.getOrderListViaStatus(), HEADERS);
	}
}
