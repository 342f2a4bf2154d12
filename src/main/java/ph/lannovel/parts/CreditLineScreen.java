/*
 * Fills eight value labels and the table from one MPCreditLine built on the signed-on user ID,
 * both when the screen opens and on Refresh.
 */
package ph.lannovel.parts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JLabel;

import ph.lannovel.connection.AccessAS;
import ph.lannovel.parts.pojo.MPCLInformation;

/**
 * Credit Line: the signed-on customer's credit information, its PO total for invoicing, and the
 * credit-line listing (MPQ206).
 */
@SuppressWarnings("serial")
public class CreditLineScreen extends PartsScreen {

	final JLabel lblName = value("Name", 50, 90);
	final JLabel lblBranch = value("Branch", 250, 90);
	final JLabel lblCreditLimit = value("Credit limit", 450, 90);
	final JLabel lblOutstanding = value("Outstanding invoices", 650, 90);
	final JLabel lblTerms = value("Terms", 50, 140);
	final JLabel lblTin = value("TIN", 250, 140);
	final JLabel lblLastInvoice = value("Last invoice", 450, 140);
	final JLabel lblPoForInvoicing = value("PO for invoicing", 650, 140);

	public CreditLineScreen() {
		super("Credit Line");
		label("Credit lines", 50, 242);
		button("Refresh", 720, 200, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				load();
			}
		});
	}

	@Override
	void load() {
		MPCreditLine creditLine = joined(new MPCreditLine(AccessAS.userid));
		// processCreditLine runs before isHasCreditLine is read, here and in LoginWindow.
		creditLine.processCreditLine();
		// Without a credit line, a new MPCLInformation supplies the seven information labels, so
		// they never keep the values of an earlier load.
		MPCLInformation info = creditLine.isHasCreditLine() ? creditLine.getCreditlines() : new MPCLInformation();
		lblName.setText(info.getName());
		lblBranch.setText(info.getBranch());
		lblCreditLimit.setText(info.getCreditlimit());
		lblOutstanding.setText(info.getOutsinvo());
		lblTerms.setText(info.getTerms());
		lblTin.setText(info.getTin());
		lblLastInvoice.setText(info.getLastinvoice());
		// String.valueOf turns the PO total into text whatever its type. The total is shown even
		// when there is no credit line.
		lblPoForInvoicing.setText(String.valueOf(creditLine.getPoForInvoicing()));
		showRows(creditLine.getCreditLinesListing(), "PO / Invoice", "Balance", "Status", "Outstanding", "Credit limit", "Name", "Payer");
	}
}
