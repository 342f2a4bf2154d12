/*
 * Lists the signed-on user's back-ordered lines when the screen opens and again on Refresh, with
 * no input fields.
 */
package ph.lannovel.parts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ph.lannovel.connection.AccessAS;

/**
 * Back Order Record: the signed-on customer's back-ordered lines.
 */
@SuppressWarnings("serial")
public class BackOrderScreen extends PartsScreen {

	public BackOrderScreen() {
		super("Back Order Record");
		label("Back orders", 50, 242);
		button("Refresh", 720, 200, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				load();
			}
		});
	}

	@Override
	void load() {
		MPDealerBackOrder backOrder = joined(new MPDealerBackOrder());
		// The customer number is the signed-on user ID, which signOff sets back to null.
		backOrder.setCustomerNumber(AccessAS.userid);
		showRows(backOrder.getOrderList(), "Customer order", "Order", "Entry date", "Item", "Description", "Quantity", "DNP");
	}
}
