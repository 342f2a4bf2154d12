/*
 * Runs five lookups for one part number on a single Parts object. They fill the detail labels, the
 * DNP, the alternate part, the back-order table and the shipments table. Enter in the part field
 * searches just as the button does.
 */
package ph.lannovel.parts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Parts Inquiry: a part number gives its details (MPQ304), its dealer net price (MPQ105), its
 * alternate part (MPQ107), its back orders (MPQ108) and its shipments (MPQ106).
 */
@SuppressWarnings("serial")
public class PartsInquiryScreen extends PartsScreen {

	static final String[] DETAILS = { "Description", "OnHand", "BackOrder", "UnderRec", "OnOrder", "SRP", "ICC", "Model" };

	final JTextField txtPartNumber = field("Part number", 50, 90);
	final HashMap<String, JLabel> details = new HashMap<>();
	final JLabel lblDNP = value("DNP", 680, 145);
	final JLabel lblAlternate = value("Alternate part", 680, 195);
	final JTable shipments = new JTable();

	public PartsInquiryScreen() {
		super("Parts Inquiry");
		button("Search", 220, 108, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				search();
			}
		});
		txtPartNumber.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				search();
			}
		});
		for (int i = 0; i < DETAILS.length; i++) {
			// Lays the eight details out four to a row. For example, index 5 (SRP) goes to column
			// 1, row 1, at x 210 and y 195.
			details.put(DETAILS[i], value(DETAILS[i], 50 + (i % 4) * 160, 145 + (i / 4) * 50));
		}
		label("Back orders", 50, 242);
		// The inherited table, used here for back orders, is cut to 150 high so the shipments
		// table fits below it at y 430.
		tableScroll.setSize(830, 150);
		table(shipments, 430, 160);
		label("Shipments", 50, 412);
	}

	void search() {
		if (!filled(txtPartNumber)) {
			return;
		}
		String partNumber = txtPartNumber.getText().trim();
		Parts parts = joined(new Parts());
		HashMap<String, String> found = parts.getPartsDetails(partNumber);
		for (String key : DETAILS) {
			// getOrDefault blanks any detail the lookup did not return, so no value from an
			// earlier part remains.
			details.get(key).setText(found.getOrDefault(key, "").trim());
		}
		HashMap<String, String> price = parts.getPrice(partNumber);
		lblDNP.setText(price == null ? "" : price.get("DNP"));
		String alternate = parts.getAlternatePart(partNumber);
		lblAlternate.setText(alternate == null ? "" : alternate);
		showRows(table, parts.getBackOrder(partNumber));
		showRows(shipments, parts.getShipments(partNumber));
		// Only the details lookup decides whether "No record found" shows. Empty back orders or
		// shipments do not.
		found(!found.isEmpty());
	}
}
