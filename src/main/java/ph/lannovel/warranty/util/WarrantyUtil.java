/*
 * Saves and reads settings in config.properties under the APPDATA folder's MMPC\Warranty
 * directory, and finds the flat rate manual folder, asking the user for the autorun executable
 * when no folder is saved. Two borderless Swing windows show the manual's HTML pages, and both get
 * their base folder from getFlatRate. The position guide keeps a stack of visited pages for its
 * back button and writes a clicked six-character code into the caller's text field. Static fields
 * hold the latest window of each kind, and the borderPanel field is shared by both windows.
 */
package ph.lannovel.warranty.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;
import java.util.Stack;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import ph.lannovel.MLookAndFeel.lang.MColor;
import ph.lannovel.MLookAndFeel.lang.MFont;
import ph.lannovel.lang.MProperties;

public class WarrantyUtil {

	/**
	 * One chooser serves both directory methods, so it keeps its last folder and filter between
	 * calls.
	 */
	static JFileChooser selectDIR = new JFileChooser();

	/**
	 * Returns the saved folder, or asks for the executable and saves and returns its path without
	 * the last 11 characters; for example "C:\Manual\abcdefg.exe" gives "C:\Manual\". Returns null
	 * if the dialog is cancelled.
	 */
	public static String getFlatRate() {
		Properties prop = new Properties();
		String dir;

		dir = getProperties("FlatRateLocation");

		// Null means the key is absent or the config file could not be loaded, since getProperties
		// prints the error and still returns the lookup.
		if (dir == null) {
			selectDIR.setFileFilter(new FileNameExtensionFilter(
					"Flat Rate Manual Autorun", "exe"));

			if (selectDIR.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
				String path = selectDIR.getSelectedFile().getAbsolutePath();

				// strip the 11-character executable name to keep the manual folder
				setProperties("FlatRateLocation",
						path.substring(0, path.length() - 11));
				return path.substring(0, path.length() - 11);
			}
		} else
			return dir;

		return null;

	}

	/**
	 * Always prompts and overwrites any saved folder; cancelling leaves the saved value unchanged.
	 */
	public static void setFlatRateManualDirectory() {

		selectDIR.setFileFilter(new FileNameExtensionFilter(
				"Flat Rate Manual Autorun", "exe"));

		if (selectDIR.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			String path = selectDIR.getSelectedFile().getAbsolutePath();

			setProperties("FlatRateLocation",
					path.substring(0, path.length() - 11));
		}

	}

	static JFrame frame;
	static JPanel borderPanel;
	static JEditorPane panel;
	static JScrollPane scrollPane;
	/**
	 * Each entry is the page shown before a link was followed, so popping returns one step back.
	 */
	static Stack<URL> history = new Stack<URL>();

	/**
	 * Disposes any earlier guide window and restarts the history before building a new one, so
	 * only one position guide is open at a time.
	 */
	public static void positionCodeGuide(final JTextField textField) {
		history.clear();

		Dimension screenSize;

		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (frame != null)
			frame.dispose();

		frame = new JFrame();
		frame.setUndecorated(true);
		frame.setMinimumSize(new Dimension(800, 600));
		frame.getContentPane().setBackground(Color.WHITE);

		// Centres the window; on a 1920x1080 screen it is placed at x 560, y 240.
		frame.setBounds(screenSize.width / 2 - 400, screenSize.height / 2 - 300,
				800, 600);

		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// With a null layout every component needs explicit bounds; the resize listener below
		// recalculates them.
		frame.getContentPane().setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(68, 70, 822, 327);
		frame.getContentPane().add(scrollPane);

		panel = new JEditorPane();
		scrollPane.setViewportView(panel);
		panel.setContentType("text/html");
		panel.setEditable(false);
		panel.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {

				HyperlinkEvent.EventType type = e.getEventType();

				if (type == HyperlinkEvent.EventType.ACTIVATED) {
					// Frame links are handed to the document so only the target frame reloads
					// instead of the whole page.
					if (e instanceof HTMLFrameHyperlinkEvent) {
						((HTMLDocument) panel.getDocument())
								.processHTMLFrameHyperlinkEvent((HTMLFrameHyperlinkEvent) e);
					} else {

						try {
							// The current page is pushed before the new one loads so the back
							// button can return to it.
							history.push(panel.getPage());
							String parse = e.getURL().toString();

							// a link ending in "code=" plus six characters carries the position code
							if ((parse.substring(parse.length() - 11,
									parse.length() - 6)).equals("code=")) {

								parse = parse.substring(parse.length() - 6,
										parse.length());

								textField.setText(parse);
								frame.dispose();

							}

							// The link's page still loads after the window is disposed, so the
							// next code opens with the page reset only by a new call.
							panel.setPage(e.getURL());
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}

					}
				}
			}
		});

		try {
			// getFlatRate may prompt here; its result is joined directly to "ENG/...", so the
			// saved folder must end with a separator.
			panel.setPage("file:///" + getFlatRate()
					+ "ENG/time_illust/00.html");
			// The index page is pushed first so that back from the index itself has a page to
			// load.
			history.push(panel.getPage());

			JLabel Header = new JLabel("Flat Rate Manual");
			Header.setFont(MFont.segoeLight(42));
			Header.setBounds(68, 0, 307, 59);
			frame.getContentPane().add(Header);

			JButton back = new JButton("");
			back.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent arg0) {
					try {
						// An IOException while reloading the popped page closes the window instead
						// of leaving it blank.
						panel.setPage(history.pop());
					} catch (IOException e) {
						frame.dispose();
					}
				}
			});
			back.setRolloverIcon(new ImageIcon(WarrantyUtil.class
					.getResource("/ph/lannovel/resources/icons/black/back.png")));
			back.setIcon(new ImageIcon(
					WarrantyUtil.class
							.getResource("/ph/lannovel/resources/icons/black nocircle/back.png")));
			back.setContentAreaFilled(false);
			back.setBorderPainted(false);
			back.setBounds(10, 11, 48, 48);
			frame.getContentPane().add(back);

			// Stored in a static field that failureCodeGuide also assigns; the resize listener
			// reads whichever panel the field holds when the event fires.
			borderPanel = new JPanel();
			borderPanel.setBorder(new LineBorder(MColor.MTeal, 3));
			borderPanel.setOpaque(false);
			borderPanel.setBounds(10, 97, 48, 95);
			frame.getContentPane().add(borderPanel);

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		frame.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				// Keeps a 68-pixel left margin and 70-pixel top; an 800x600 window gives a 725x510
				// scroll pane and a 797x597 border.
				scrollPane.setBounds(68, 70, frame.getWidth() - 75,
						frame.getHeight() - 90);
				borderPanel.setBounds(0, 0, frame.getWidth() - 3,
						frame.getHeight() - 3);
			}
		});

		frame.setVisible(true);
	}

	static JFrame failureFrame;
	static JEditorPane failurePanel;
	static JScrollPane failureScrollPane;

	/**
	 * Builds the same kind of window for the failure code table, without link handling or history;
	 * its back button only closes it.
	 */
	public static void failureCodeGuide() {

		Dimension screenSize;

		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (failureFrame != null)
			failureFrame.dispose();

		failureFrame = new JFrame();
		failureFrame.setUndecorated(true);
		failureFrame.setMinimumSize(new Dimension(800, 600));
		failureFrame.getContentPane().setBackground(Color.WHITE);

		failureFrame.setBounds(screenSize.width / 2 - 400,
				screenSize.height / 2 - 300, 800, 600);

		failureFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		failureFrame.getContentPane().setLayout(null);

		failureScrollPane = new JScrollPane();
		// These first bounds are replaced by 68, 70 and the window-relative size once a resize
		// event arrives.
		failureScrollPane.setBounds(10, 53, 800, 327);
		failureFrame.getContentPane().add(failureScrollPane);

		failurePanel = new JEditorPane();
		failureScrollPane.setViewportView(failurePanel);
		failurePanel.setContentType("text/html");
		failurePanel.setEditable(false);

		try {
			failurePanel.setPage("file:///" + getFlatRate()
					+ "ENG/failure_code_table/failure_code_table.html");

			JLabel Header = new JLabel("Failure Code Guide");
			Header.setFont(MFont.segoeLight(42));
			Header.setBounds(68, 0, 600, 59);
			failureFrame.getContentPane().add(Header);

			JButton back = new JButton("");
			back.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent arg0) {
					failureFrame.dispose();
				}
			});
			back.setRolloverIcon(new ImageIcon(WarrantyUtil.class
					.getResource("/ph/lannovel/resources/icons/black/back.png")));
			back.setIcon(new ImageIcon(
					WarrantyUtil.class
							.getResource("/ph/lannovel/resources/icons/black nocircle/back.png")));
			back.setContentAreaFilled(false);
			back.setBorderPainted(false);
			back.setBounds(10, 11, 48, 48);
			failureFrame.getContentPane().add(back);

			// Reassigns the borderPanel field shared with positionCodeGuide.
			borderPanel = new JPanel();
			borderPanel.setBorder(new LineBorder(MColor.MTeal, 3));
			borderPanel.setOpaque(false);
			borderPanel.setBounds(10, 97, 48, 95);
			failureFrame.getContentPane().add(borderPanel);

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		failureFrame.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				failureScrollPane.setBounds(68, 70, failureFrame.getWidth()
						- 75, failureFrame.getHeight() - 90);
				borderPanel.setBounds(0, 0, failureFrame.getWidth() - 3,
						failureFrame.getHeight() - 3);
			}
		});

		failureFrame.setVisible(true);
	}

	/**
	 * Reads the folder through MProperties under "Warranty" rather than through getProperties,
	 * which getFlatRate uses.
	 */
	public static String getFlatRateManualDirectory() {

		return MProperties.getProperties("FlatRateLocation", "Warranty");

	}

	/**
	 * Saves through MProperties and confirms with a modal message dialog.
	 */
	public static void setServiceManager(String name) {

		MProperties.setProperties("ServiceManager", name, "Warranty");

		JOptionPane.showMessageDialog(null, "Settings Saved!");
	}

	public static String getServiceManager() {
		return MProperties.getProperties("ServiceManager", "Warranty");
	}

	/**
	 * Reloads the file on every call and returns the named value, or null when the key or file is
	 * missing. The APPDATA environment variable must be set, because getenv returns null
	 * otherwise.
	 */
	public static String getProperties(String propName) {
		String setting = "", appDataLib = "";
		Properties prop = new Properties();

		appDataLib = System.getenv("APPDATA").toString();

		try {
			prop.load(new FileInputStream(appDataLib + "\\MMPC\\Warranty\\"
					+ "config.properties"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		setting = prop.getProperty(propName);

		return setting;
	}

	/**
	 * Loads the existing keys before storing so that other settings are kept; a missing file is
	 * ignored so the first save creates it.
	 */
	public static void setProperties(String propName, String propVal) {

		Properties prop = new Properties();
		String appDataLib = System.getenv("APPDATA").toString();
		try {
			prop.load(new FileInputStream(appDataLib + "\\MMPC\\Warranty\\"
					+ "config.properties"));
		} catch (FileNotFoundException e) {

		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// String.valueOf turns a null value into the text "null", which is then stored.
			prop.setProperty(propName, String.valueOf(propVal));
			// mkdir creates one level only, so the parent MMPC folder is made before Warranty; a
			// folder that already exists is left as it is.
			new File(appDataLib + "\\" + "MMPC").mkdir();
			new File(appDataLib + "\\" + "MMPC\\Warranty").mkdir();
			prop.store(new FileOutputStream(appDataLib + "\\" + "MMPC\\"
					+ "Warranty" + "\\" + "config.properties"), null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
