/*
 * Builds a fixed-layout sign-on form. The button and Enter in the password field both run signOn,
 * which checks both fields and signs on through AccessAS. It then shows the menu, shows or hides
 * the credit-line buttons, and closes the form. An empty field or a refused sign-on clears the
 * password, shows a red notification and shakes the window, leaving the form open.
 */
package ph.lannovel.parts;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import ph.lannovel.MLookAndFeel.lang.MColor;
import ph.lannovel.MLookAndFeel.lang.MFont;
import ph.lannovel.MLookAndFeel.lang.MLookAndFeel;
import ph.lannovel.MLookAndFeel.swing.Statics;
import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MNotification;
import ph.lannovel.lang.MShake;

/**
 * Sign-on window of Genuine Parts, kept centred on the desktop pane by Statics. A signed-on user
 * sees the menu, and the credit-line buttons when MPCreditLine finds a credit line for the user.
 */
@SuppressWarnings("serial")
public class LoginWindow extends JInternalFrame {

	JTextField txtUser;
	JPasswordField txtPassword;
	JButton btnSignOn;

	public LoginWindow() {
		setSize(360, 260);
		getContentPane().setBackground(Color.WHITE);
		getContentPane().setLayout(null);

		JLabel lblTitle = new JLabel("Sign on");
		lblTitle.setFont(MFont.robotoLight(28));
		lblTitle.setForeground(MLookAndFeel.partsColor);
		lblTitle.setBounds(30, 10, 300, 40);
		getContentPane().add(lblTitle);

		JLabel lblUser = new JLabel("User ID");
		lblUser.setFont(MFont.robotoLight(14));
		lblUser.setForeground(MColor.MSilver);
		lblUser.setBounds(30, 60, 300, 20);
		getContentPane().add(lblUser);

		txtUser = new JTextField();
		txtUser.setFont(MFont.robotoLight(16));
		txtUser.setBounds(30, 80, 300, 28);
		getContentPane().add(txtUser);

		JLabel lblPassword = new JLabel("Password");
		lblPassword.setFont(MFont.robotoLight(14));
		lblPassword.setForeground(MColor.MSilver);
		lblPassword.setBounds(30, 115, 300, 20);
		getContentPane().add(lblPassword);

		txtPassword = new JPasswordField();
		txtPassword.setBounds(30, 135, 300, 28);
		getContentPane().add(txtPassword);

		btnSignOn = new JButton("Sign on");
		btnSignOn.setFont(MFont.robotoLight(16));
		btnSignOn.setBounds(200, 180, 130, 32);
		getContentPane().add(btnSignOn);

		// One listener serves the button and the password field, so pressing Enter after the
		// password signs on just as clicking does.
		ActionListener signOn = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				signOn();
			}
		};
		btnSignOn.addActionListener(signOn);
		txtPassword.addActionListener(signOn);
	}

	/**Opens the window centred on the desktop pane.**/
	public static LoginWindow open() {
		LoginWindow login = new LoginWindow();
		Statics.desktopPane.add(login);
		// Centring uses the pane's current size. For example, a 1200 by 800 pane puts the 360 by
		// 260 window at 420, 270.
		login.setLocation(Statics.desktopPane.getWidth() / 2 - login.getWidth() / 2, Statics.desktopPane.getHeight() / 2 - login.getHeight() / 2);
		login.setVisible(true);
		login.txtUser.requestFocusInWindow();
		return login;
	}

	void signOn() {
		String user = txtUser.getText().trim();
		// The password is checked as typed, untrimmed, while the user ID is trimmed, so a password
		// of only spaces passes this check.
		String password = new String(txtPassword.getPassword());
		if (user.isEmpty() || password.isEmpty()) {
			refuse("Enter your user ID and password.");
			return;
		}
		try {
			AccessAS.signOn(user, password);
		} catch (SQLException e) {
			// A refused sign-on returns here, before the user ID label, the menu or the
			// credit-line buttons are touched.
			refuse("Sign-on refused: " + e.getMessage());
			return;
		}
		Statics.txtUserID.setText(AccessAS.userid);
		Statics.showMenu();
		// The credit-line check uses the new sign-on's connection and AS400, the same wiring that
		// PartsScreen.joined gives the screens.
		MPCreditLine creditLine = new MPCreditLine(AccessAS.userid);
		creditLine.setConnection(AccessAS.getConnection());
		creditLine.setAS400System(AccessAS.getAS400());
		creditLine.processCreditLine();
		if (creditLine.isHasCreditLine()) {
			Statics.showCreditLine();
		} else {
			Statics.hideCreditLine();
		}
		// The form closes only after success. Every failure returns earlier and leaves it open for
		// another try.
		dispose();
	}

	private void refuse(String message) {
		txtPassword.setText("");
		MNotification.show(message, Color.RED);
		MShake.shakeComponent(this);
	}
}
