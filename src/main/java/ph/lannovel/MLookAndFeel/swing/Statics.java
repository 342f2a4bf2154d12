/*
 * Builds and runs the main window of a parts application: an undecorated frame whose desktop pane
 * holds a logo, a menu of screen buttons, a login strip and its own window buttons. Panels and
 * menu buttons sit in static fields, so the static show and hide methods can reveal the menu, the
 * credit-line buttons or the login strip without an instance, but only after the constructor has
 * built them. A SpringLayout pins a thin top strip and the desktop pane, while the panels inside
 * use absolute bounds that refreshLocation recomputes on every resize; the first resize also
 * clicks the login button. Fullscreen and maximize state lives in two flags plus properties stored
 * through PartsUtil, which are read back at startup by clicking the matching buttons.
 */
package ph.lannovel.MLookAndFeel.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;

import ph.lannovel.MLookAndFeel.lang.MColor;
import ph.lannovel.MLookAndFeel.lang.MFont;
import ph.lannovel.MLookAndFeel.lang.MLookAndFeel;
import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MDraggable;
import ph.lannovel.lang.MSlide;
import ph.lannovel.parts.BackOrderScreen;
import ph.lannovel.parts.CreditLineScreen;
import ph.lannovel.parts.LoginWindow;
import ph.lannovel.parts.OrderStatusScreen;
import ph.lannovel.parts.PartsInquiryScreen;
import ph.lannovel.parts.ShippingDataScreen;
import ph.lannovel.parts.util.PartsUtil;

/**
 * Window objects are per instance, but the panels and menu buttons are static, so a second
 * instance would overwrite what the static methods act on.
 */
@SuppressWarnings("serial")
public class Statics {

	private JFrame frmGenuineParts;
	private JLabel bgFilon;
	JPanel panelLogo;
	static JPanel panelMenu;
	static JPanel panelUtil;
	static JPanel panelSection;
	JButton logkey;
	public static JLabel txtUserID;
	/**
	 * Window-mode flags read and written by the fullscreen and maximize handlers in initListeners;
	 * both start false.
	 */
	boolean isFullscreen;
	boolean isMaximize;
	static JButton btnPartsInquire;
	/**
	 * Set false by the first refreshLocation call, so the automatic login click happens only once
	 * per instance.
	 */
	boolean isFirstStart = true;
	static MSlide slideSection;
	static MSlide slideMenu;
	static MSlide slideUtil;
	public static JDesktopPane desktopPane;
	private JPanel panelWindowButtons;
	private JButton closeButton;
	JButton fullscreenButton;
	private JPanel panelTopStrip;
	private JButton maximizeButton;
	private Dimension screenSize;
	private static JButton btnCreditLine;
	private JButton btnSettings;
	private static JButton btnStorage;
	private static JButton btnOrderStatus;
	private JLabel titleMenu;
	private static JButton btnBackOrderRecord;
	private static JButton btnShippingData;
	private static JButton btnDownload;
	private static JLabel lblMSO;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds the window on the event dispatch thread, as Swing components require.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// Any exception from the constructor, including the theme's checked font and IO
				// exceptions, is printed and no window is shown.
				try {
					Statics window = new Statics();
					window.frmGenuineParts.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 * @throws IOException 
	 * @throws FontFormatException 
	 */
	public Statics() throws FontFormatException, IOException {
		// Set before the theme and any component are created, so Swing text rendering picks up
		// antialiasing from the start.
		System.setProperty("awt.useSystemAAFontSettings", "on");
		System.setProperty("swing.aatext", "true");
		// Applied before initialize so every component built there takes the theme's defaults.
		MLookAndFeel.invokeTheme();
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();//Get the screen size
		frmGenuineParts = new JFrame();
		frmGenuineParts.setIconImage(Toolkit.getDefaultToolkit().getImage(Statics.class.getResource("/ph/lannovel/parts/resources/mmpc.ico")));
		frmGenuineParts.setTitle("Genuine Parts - Northwind Vehicle Company");
		frmGenuineParts.setMinimumSize(new Dimension(1024, 750)); 
		// Centers a 1024x768 window: on a 1920x1080 screen x = 960 - 512 = 448 and y = 540 - 384 =
		// 156.
		frmGenuineParts.setBounds(new Rectangle(screenSize.width/2-512, screenSize.height/2-384, 1024, 768)); // Default Size of window
		// Closing is routed through the confirm dialog in the windowClosing listener added by
		// initListeners instead of ending the program at once.
		frmGenuineParts.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		SpringLayout springLayout = new SpringLayout();
		
		desktopPane = new JDesktopPane();
		// The desktop pane starts 3 px below the top of the content pane. panelTopStrip fills that strip
		// with the parts color.
		springLayout.putConstraint(SpringLayout.NORTH, desktopPane, 3, SpringLayout.NORTH, frmGenuineParts.getContentPane());
		desktopPane.setOpaque(false);
		// Gray lines on the left, right and bottom only, since the top edge meets the colored
		// strip.
		desktopPane.setBorder(new MatteBorder(0, 2, 2, 2, MColor.MGray));
		springLayout.putConstraint(SpringLayout.WEST, desktopPane, 0, SpringLayout.WEST, frmGenuineParts.getContentPane());
		springLayout.putConstraint(SpringLayout.SOUTH, desktopPane, 0, SpringLayout.SOUTH, frmGenuineParts.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, desktopPane, 0, SpringLayout.EAST, frmGenuineParts.getContentPane());
		frmGenuineParts.getContentPane().setLayout(springLayout);
		frmGenuineParts.getContentPane().add(desktopPane);
		// Must happen before the frame becomes displayable; main calls setVisible only after the
		// constructor returns, and the fullscreen handler disposes the frame before repeating it.
		frmGenuineParts.setUndecorated(true);
		MDraggable.setComponent(frmGenuineParts);
		
		panelMenu = new JPanel();
		panelMenu.setOpaque(false);
		panelMenu.setVisible(true);
		
		panelUtil = new JPanel();
		panelUtil.setOpaque(false);
		// Starts hidden; showLoginBut brings it in and hideLoginBut hides it again.
		panelUtil.setVisible(false);
		
		JPanel panelProgramName = new JPanel();
		panelProgramName.setBackground(MLookAndFeel.partsColor);
		panelProgramName.setBounds(0, 0, 99, 19);
		desktopPane.add(panelProgramName);
		panelProgramName.setLayout(null);
		
		JLabel lblProgramName = new JLabel("Genuine Parts");
		lblProgramName.setFont(MFont.segoeUI(15));
		lblProgramName.setForeground(Color.WHITE);
		lblProgramName.setBounds(2, 0, 97, 14);
		panelProgramName.add(lblProgramName);
		// These starting bounds only hold until the first resize. After that refreshLocation
		// repositions panelUtil, panelSection, panelMenu, panelLogo and panelWindowButtons.
		panelUtil.setBounds(508, 598, 506, 32);
		desktopPane.add(panelUtil);
		panelUtil.setLayout(null);
		
		// Its action listener is added in initListeners, and refreshLocation clicks it once on the
		// first resize.
		logkey = new JButton("");
		logkey.setMnemonic('l');
		logkey.setMnemonic(KeyEvent.VK_L);
		logkey.setBounds(0, 0, 32, 32);
		panelUtil.add(logkey);
		logkey.setPressedIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/parts/resources/loginC.png")));
		logkey.setRolloverIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/parts/resources/loginH.png")));
		logkey.setContentAreaFilled(false);
		logkey.setBorder(null);
		logkey.setFocusable(false);
		logkey.setDoubleBuffered(true);
		logkey.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/parts/resources/loginD.png")));
		
		txtUserID = new JLabel("LOGIN");
		txtUserID.setOpaque(true);
		txtUserID.setBackground(new Color(64, 64, 65));
		txtUserID.setForeground(Color.WHITE);
		txtUserID.setHorizontalAlignment(SwingConstants.CENTER);
		txtUserID.setBounds(32, 0, 151, 32);
		panelUtil.add(txtUserID);
		
		btnSettings = new JButton("");
		btnSettings.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/resources/icons/white nocircle/settings.png")));
		btnSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSettingsActionPerformed(e);
			}
		});
		btnSettings.setBounds(177, 0, 38, 32);
		panelUtil.add(btnSettings);
		
		panelSection = new JPanel();
		panelSection.setOpaque(false);
		// Starts hidden and is revealed by showMenu; hideMenu hides it again.
		panelSection.setVisible(false);
		panelSection.setBounds(350, 476, 500, 75);
		desktopPane.add(panelSection);
		panelSection.setLayout(null);
		
		JLabel lblVersion = new JLabel("Pre-Beta Version 0.0.1  ");
		lblVersion.setDoubleBuffered(true);
		lblVersion.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent e) {
			}
		});
		lblVersion.setFont(MFont.robotoLight(18));
		lblVersion.setHorizontalAlignment(SwingConstants.RIGHT);
		lblVersion.setHorizontalTextPosition(SwingConstants.LEADING);
		lblVersion.setBounds(0, 0, 500, 75);
		panelSection.add(lblVersion);
		// Rows are 60 px tall at y = 0, 68, 139, 210 and 281, so the 341 px panel height is 281 +
		// 60.
		panelMenu.setBounds(554, 154, 352, 341);
		desktopPane.add(panelMenu);
		panelMenu.setLayout(null);
		btnPartsInquire = new JButton("Parts Inquiry");
		btnPartsInquire.setDoubleBuffered(true);
		btnPartsInquire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPartsInquireActionPerformed(e);
			}
		});
		btnPartsInquire.setHorizontalAlignment(SwingConstants.LEFT);
		btnPartsInquire.setFont(MFont.robotoLight(32));
		btnPartsInquire.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/magnifyBig.png")));
		btnPartsInquire.setMnemonic(KeyEvent.VK_I);
		btnPartsInquire.setBounds(0, 0, 309, 60);
		panelMenu.add(btnPartsInquire);
		
		panelLogo = new JPanel();
		panelLogo.setOpaque(false);
		panelLogo.setBounds(428, 11, 558, 132);
		desktopPane.add(panelLogo);
		panelLogo.setLayout(null);
		
		JLabel lblPartsMark = new JLabel("");
		lblPartsMark.setVisible(false);
		lblPartsMark.setBounds(0, 141, 396, 60);
		panelLogo.add(lblPartsMark);
		lblPartsMark.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/parts/resources/PartsMark.PNG")));
		
		JLabel lblLogo = new JLabel("");
		lblLogo.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});
		lblLogo.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/resources/mmc_logo_s.png")));
		lblLogo.setBounds(0, 0, 101, 130);
		panelLogo.add(lblLogo);
		
		titleMenu = new JLabel("/ Genuine Parts");
		titleMenu.setDoubleBuffered(true);
		titleMenu.setFont(MFont.robotoThin(64));
		titleMenu.setBounds(119, 11, 429, 101);
		panelLogo.add(titleMenu);
		
		panelWindowButtons = new JPanel();
		panelWindowButtons.setOpaque(false);
		// Only a 2 px bottom line, drawn under the window buttons.
		panelWindowButtons.setBorder(new MatteBorder(0, 0, 2, 0, Color.LIGHT_GRAY));
		// Inside this 167 px panel the buttons sit at x = 0 (fullscreen), 42 (minimize), 84
		// (maximize) and 125 (close), each 32 px wide.
		panelWindowButtons.setBounds(24, 111, 167, 32);
		desktopPane.add(panelWindowButtons);
		panelWindowButtons.setLayout(null);
		
		fullscreenButton = new JButton("");
		fullscreenButton.setBounds(0, 0, 32, 32);
		panelWindowButtons.add(fullscreenButton);
		fullscreenButton.setHorizontalTextPosition(SwingConstants.CENTER);
		fullscreenButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/fullscreen.png")));
		fullscreenButton.setContentAreaFilled(false);
		
		closeButton = new JButton("");
		
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The program exits only when the user answers Yes; No leaves everything
				// unchanged.
				if (JOptionPane.showConfirmDialog(null, "Are you sure to exit?", "Going Out?", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					System.exit(0);
					frmGenuineParts.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				}
			}
		});
		closeButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/closeFull.png")));
		closeButton.setHorizontalTextPosition(SwingConstants.CENTER);
		closeButton.setContentAreaFilled(false);
		closeButton.setBounds(125, 0, 32, 32);
		panelWindowButtons.add(closeButton);
		
		maximizeButton = new JButton("");
		maximizeButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/maximize.png")));
		maximizeButton.setHorizontalTextPosition(SwingConstants.CENTER);
		maximizeButton.setContentAreaFilled(false);
		maximizeButton.setBounds(84, 0, 32, 32);
		panelWindowButtons.add(maximizeButton);
		
		JButton minimizeButton = new JButton("");
		
		minimizeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Iconifies through the frame state, since the undecorated frame has no system
				// minimize control.
				frmGenuineParts.setState(JFrame.ICONIFIED);
			}
		});
		minimizeButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/minimize.png")));
		minimizeButton.setHorizontalTextPosition(SwingConstants.CENTER);
		minimizeButton.setContentAreaFilled(false);
		minimizeButton.setBounds(42, 0, 32, 32);
		panelWindowButtons.add(minimizeButton);
		
		bgFilon = new JLabel("");
		bgFilon.setHorizontalAlignment(SwingConstants.LEFT);
		bgFilon.setVerticalAlignment(SwingConstants.BOTTOM);
		bgFilon.setBounds(0, 0, 996, 676);
		// Added after the panels, so it lies below them in the desktop pane's z-order;
		// refreshLocation later stretches it to the pane's size.
		desktopPane.add(bgFilon);		
		slideSection = new MSlide(panelSection, null);		
		slideMenu = new MSlide(panelMenu, null);
				
		btnCreditLine = new JButton("Credit Line");
		btnCreditLine.setDoubleBuffered(true);
		btnCreditLine.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/resources/icons/white/folder.png")));
		btnCreditLine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCreditLineActionPerformed(e);
			}
		});
		btnCreditLine.setMnemonic(KeyEvent.VK_L);
		btnCreditLine.setHorizontalAlignment(SwingConstants.LEFT);
		btnCreditLine.setFont(MFont.robotoLight(32));
		btnCreditLine.setBounds(0, 210, 351, 60);
		panelMenu.add(btnCreditLine);
				
		btnStorage = new JButton("");
		btnStorage.setDoubleBuffered(true);
		btnStorage.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnStorageActionPerformed(e);
			}
		});
		btnStorage.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/parts/resources/10_device_access_storage.png")));
		btnStorage.setMnemonic(KeyEvent.VK_M);
		btnStorage.setHorizontalAlignment(SwingConstants.LEFT);
		btnStorage.setFont(new Font("Roboto Lt", Font.PLAIN, 32));
		// Placed at x = 307 with width 44 so it ends at 351, the same right edge as the full-width
		// rows, sharing the first row with the 309 px Parts Inquiry button.
		btnStorage.setBounds(307, 0, 44, 60);
		panelMenu.add(btnStorage);
				
		btnOrderStatus = new JButton("Order Status");
		btnOrderStatus.setDoubleBuffered(true);
		btnOrderStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOrderStatusActionPerformed(e);
			}
		});
		btnOrderStatus.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/resources/icons/white/questionmark.png")));
		btnOrderStatus.setMnemonic(KeyEvent.VK_O);
		btnOrderStatus.setHorizontalAlignment(SwingConstants.LEFT);
		btnOrderStatus.setFont(MFont.robotoLight(32));
		btnOrderStatus.setBounds(0, 68, 351, 60);
		panelMenu.add(btnOrderStatus);
		
		btnBackOrderRecord = new JButton("Back Order Record");
		btnBackOrderRecord.setDoubleBuffered(true);
		btnBackOrderRecord.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnBackOrderRecordActionPerformed(e);
			}
		});
		btnBackOrderRecord.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/resources/icons/white/ff.png")));
		btnBackOrderRecord.setMnemonic(KeyEvent.VK_B);
		btnBackOrderRecord.setHorizontalAlignment(SwingConstants.LEFT);
		btnBackOrderRecord.setFont(MFont.robotoLight(32));
		btnBackOrderRecord.setBounds(0, 281, 351, 60);
		panelMenu.add(btnBackOrderRecord);
		
		btnShippingData = new JButton("Shipping Data");
		btnShippingData.setDoubleBuffered(true);
		btnShippingData.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnShippingDataActionPerformed(e);
			}
		});
		btnShippingData.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/resources/icons/white/next.png")));
		btnShippingData.setMnemonic(KeyEvent.VK_H);
		btnShippingData.setHorizontalAlignment(SwingConstants.LEFT);
		btnShippingData.setFont(MFont.robotoLight(32));
		btnShippingData.setBounds(0, 139, 309, 60);
		panelMenu.add(btnShippingData);
		
		btnDownload = new JButton("");
		btnDownload.setDoubleBuffered(true);
		btnDownload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDownloadActionPerformed(e);
			}
		});
		btnDownload.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/resources/icons/white nocircle/download.png")));
		btnDownload.setMnemonic(KeyEvent.VK_D);
		btnDownload.setFont(new Font("Roboto Lt", Font.PLAIN, 32));
		// Shares the Shipping Data row the same way btnStorage shares the first row.
		btnDownload.setBounds(307, 139, 44, 60);
		panelMenu.add(btnDownload);	
		panelTopStrip = new JPanel();
		springLayout.putConstraint(SpringLayout.NORTH, panelTopStrip, 0, SpringLayout.NORTH, frmGenuineParts.getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, panelTopStrip, 0, SpringLayout.WEST, frmGenuineParts.getContentPane());
		// The strip's bottom is tied to the desktop pane's top, so its height follows the 3 px
		// offset given to the pane.
		springLayout.putConstraint(SpringLayout.SOUTH, panelTopStrip, 0, SpringLayout.NORTH, desktopPane);
		
		lblMSO = new JLabel("");
		lblMSO.setHorizontalAlignment(SwingConstants.CENTER);
		lblMSO.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/parts/MSO.png")));
		lblMSO.setBounds(53, 74, 425, 444);
		// Hidden until showMenu runs its entrance.
		lblMSO.setVisible(false);
		desktopPane.add(lblMSO);
		springLayout.putConstraint(SpringLayout.EAST, panelTopStrip, 0, SpringLayout.EAST, frmGenuineParts.getContentPane());
		panelTopStrip.setBackground(MLookAndFeel.partsColor);
		frmGenuineParts.getContentPane().add(panelTopStrip);
		
		// Must come after every component exists, because the listeners use logkey and the window
		// buttons and the stored window mode may click those buttons right away.
		initListeners();
		
		// All menu buttons except btnStorage start hidden; showMenu reveals Parts Inquiry and
		// Storage, showCreditLine the other five.
		btnPartsInquire.setVisible(false);
		btnCreditLine.setVisible(false);
		btnBackOrderRecord.setVisible(false);
		btnOrderStatus.setVisible(false);
		btnShippingData.setVisible(false);
		btnDownload.setVisible(false);
	}

	/**
	 * Static and relies on fields set by initialize; each call creates new MSlide objects for the
	 * image, section and menu panels, then brings in the login strip.
	 */
	public static void showMenu() {
		new MSlide(lblMSO, null).executeEntrance(0);
		btnPartsInquire.setVisible(true);
		btnStorage.setVisible(true);
		new MSlide(panelSection, null).executeEntrance(200);
		new MSlide(panelMenu, null).executeEntrance(400);
		showLoginBut();
	}

	/**
	 * Hides the five buttons that showCreditLine shows, leaving Parts Inquiry and Storage as they
	 * are.
	 */
	public static void hideCreditLine(){
		btnCreditLine.setVisible(false);
		btnBackOrderRecord.setVisible(false);
		btnOrderStatus.setVisible(false);
		btnShippingData.setVisible(false);
		btnDownload.setVisible(false);
	}
	public static void showCreditLine(){
		btnCreditLine.setVisible(true);
		btnOrderStatus.setVisible(true);
		btnBackOrderRecord.setVisible(true);
		btnShippingData.setVisible(true);
		btnDownload.setVisible(true);
	}
	
	/**
	 * Hides the containing panels rather than the buttons, so button visibility is kept for the
	 * next showMenu; a NullPointerException, as when nothing has been built yet, is caught and
	 * ignored.
	 */
	public static void hideMenu() {
		try {
			panelMenu.setVisible(false);
			panelSection.setVisible(false);
			txtUserID.setText("LOGIN");
		} catch (NullPointerException e) {
		}
	}

	public static void showLoginBut() {
		new MSlide(panelUtil, null, true).executeEntrance(0);
	}

	/**
	 * Hides the strip at once, with no slide.
	 */
	public static void hideLoginBut() {
		panelUtil.setVisible(false);
	}

	/**
	 * Example for a 1024x765 desktop pane: logo at (70, 765 - 172 = 593), menu at (1024 - 342 =
	 * 682, 765 - 341 - 20 = 404), login strip at y = 733, section at (524, 42), window buttons at
	 * (857, 0).
	 */
	private void refreshLocation() {
		bgFilon.setBounds(-50, 0, desktopPane.getWidth(), desktopPane.getHeight());
		// Below 800 px of height the background is centered vertically; at 800 or more it is
		// anchored bottom-left.
		if (desktopPane.getHeight() < 800) {
			bgFilon.setHorizontalAlignment(SwingConstants.LEADING);
			bgFilon.setVerticalAlignment(SwingConstants.CENTER);
		} else {
			bgFilon.setHorizontalAlignment(SwingConstants.LEFT);
			bgFilon.setVerticalAlignment(SwingConstants.BOTTOM);
		}
		panelLogo.setLocation(70, desktopPane.getHeight() - (panelLogo.getHeight() + 40));
		panelMenu.setLocation(desktopPane.getWidth() - (panelMenu.getWidth() - 10), desktopPane.getHeight() - panelMenu.getHeight() - 20);
		panelUtil.setLocation(0, desktopPane.getHeight() - panelUtil.getHeight());
		// Uses the window buttons' height so the section sits 10 px below that row.
		panelSection.setLocation(desktopPane.getWidth() - panelSection.getWidth(), panelWindowButtons.getHeight() + 10);
		panelWindowButtons.setLocation(desktopPane.getWidth() - panelWindowButtons.getWidth(), 0);
		// Keeps login internal frames centered: a 400x300 frame in a 1024x765 pane goes to (512 -
		// 200, 382 - 150) = (312, 232).
		for (JInternalFrame inf : desktopPane.getAllFrames()) {
			if (inf.getClass().getName() == "ph.lannovel.parts.LoginWindow") {
				inf.setBounds(desktopPane.getWidth() / 2 - (inf.getWidth() / 2), desktopPane.getHeight() / 2 - (inf.getHeight() / 2), inf.getWidth(), inf.getHeight());
			}
		}
		//This is a quick auto login call.
		if(isFirstStart){
			// Cleared before the click so a resize caused by what the click opens does not click
			// again.
			isFirstStart=false;
			logkey.doClick();
		}
	}

	private void initListeners() {
		// Resize events also arrive when the pane first gets its size as the frame is shown, which
		// is what triggers the first layout and the auto-login.
		desktopPane.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(final ComponentEvent e) {
				refreshLocation();
			}
		});
		logkey.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Acts as a toggle: a signed-on session is ended and the menu and credit-line
				// buttons are hidden; otherwise the login window opens.
				if (AccessAS.isSignedOn()) {
					AccessAS.signOff();
					hideMenu();
					hideCreditLine();
				} else {
					LoginWindow.open();
				}
			}
		});
		frmGenuineParts.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				if (JOptionPane.showConfirmDialog(null, "Are you sure to exit?", "Going Out?", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					// JFrame checks its default close operation after the window listeners have
					// run, so switching to EXIT_ON_CLOSE here makes this same close request end
					// the program; on No it stays DO_NOTHING_ON_CLOSE.
					frmGenuineParts.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				}
			}
		});

		fullscreenButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Leaving fullscreen reuses the maximize handler: with isFullscreen still true it
				// takes its restore branch, sizing the frame to the stored WindowWidth and
				// WindowHeight and centering it.
				if (isFullscreen) {
					isMaximize = !isMaximize;
					String wid = PartsUtil.getProperties("WindowWidth");
					String hei = PartsUtil.getProperties("WindowHeight");
					maximizeButton.doClick();
					PartsUtil.setProperties("WindowWidth", String.valueOf(wid));
					PartsUtil.setProperties("WindowHeight", String.valueOf(hei));
					fullscreenButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/fullscreen.png")));
					MDraggable.allowDragEvent(true);
					PartsUtil.setProperties("Fullscreen", "No");
					isFullscreen = false;
				} else {
					// From a maximized window there is no useful size to store, so the frame drops
					// to a centered 800x600 first; otherwise the current size is saved.
					if (isMaximize) {
						frmGenuineParts.setSize(800, 600);
						frmGenuineParts.setLocation((screenSize.width / 2) - (frmGenuineParts.getWidth() / 2), (screenSize.height / 2) - (frmGenuineParts.getHeight() / 2));
					} else {
						// The size to come back to when leaving fullscreen, as maximizing stores it.
						PartsUtil.setProperties("WindowWidth", String.valueOf(frmGenuineParts.getWidth()));
						PartsUtil.setProperties("WindowHeight", String.valueOf(frmGenuineParts.getHeight()));
					}
					// setUndecorated may only be called on a frame that is not displayable, so the
					// frame is disposed and then shown again at screen size.
					frmGenuineParts.dispose();
					frmGenuineParts.setUndecorated(true);
					frmGenuineParts.setLocation(0, 0);
					frmGenuineParts.setSize(screenSize);
					frmGenuineParts.setVisible(true);
					fullscreenButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/exitfullscreen.png")));
					maximizeButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/restore.png")));
					MDraggable.allowDragEvent(false);
					PartsUtil.setProperties("Fullscreen", "Yes");
					isFullscreen = true;
				}
			}
		});

		maximizeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Maximizes only from a normal window; from maximized or fullscreen it restores
				// the stored size instead.
				if (!isMaximize && !isFullscreen) {
					PartsUtil.setProperties("WindowWidth", String.valueOf(frmGenuineParts.getWidth()));
					PartsUtil.setProperties("WindowHeight", String.valueOf(frmGenuineParts.getHeight()));
					GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
					// Limits maximizing to the usable screen area, which can be smaller than the
					// full screen used by fullscreen mode.
					frmGenuineParts.setMaximizedBounds(ge.getMaximumWindowBounds());
					frmGenuineParts.setExtendedState(frmGenuineParts.getExtendedState() | Frame.MAXIMIZED_BOTH);
					maximizeButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/restore.png")));
					MDraggable.allowDragEvent(false);
					isFullscreen = false;
					isMaximize = true;
					PartsUtil.setProperties("Maximize", "Yes");
				} else {
					String wid = PartsUtil.getProperties("WindowWidth");
					String hei = PartsUtil.getProperties("WindowHeight");
					// The stored values must parse as integers, else parseInt throws
					// NumberFormatException and the icons and flags are left unchanged.
					frmGenuineParts.setSize(Integer.parseInt(wid), Integer.parseInt(hei));
					// Centers the restored window: a stored 1024x768 on a 1920x1080 screen goes to
					// (448, 156).
					frmGenuineParts.setLocation((screenSize.width / 2) - (frmGenuineParts.getWidth() / 2), (screenSize.height / 2) - (frmGenuineParts.getHeight() / 2));
					fullscreenButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/fullscreen.png")));
					maximizeButton.setIcon(new ImageIcon(Statics.class.getResource("/ph/lannovel/MLookAndFeel/resources/maximize.png")));
					PartsUtil.setProperties("Maximize", "No");
					MDraggable.allowDragEvent(true);
					isFullscreen = false;
					isMaximize = false;
				}
				// Runs on every click, including the one made while leaving fullscreen, so
				// fullscreen is never recorded as on after this handler.
				PartsUtil.setProperties("Fullscreen", "No");
			}
		});

		// Restores the saved mode at startup; fullscreen takes precedence, and Maximize is only
		// checked when Fullscreen is not "Yes".
		try {
			String ff = PartsUtil.getProperties("Fullscreen");
			System.out.println("Ff="+ff);
			if (ff.equals("Yes")) {
				fullscreenButton.doClick();				
			} else {
				String mm = PartsUtil.getProperties("Maximize");
				if (mm.equals("Yes")) {
					maximizeButton.doClick();
				}
			}			
		} catch (Exception e) {
			System.out.println("Null Poinnnnnter");
		}
	}
	/**
	 * Each click creates a new screen object and opens it; the other handlers with a body work the
	 * same way.
	 */
	protected static void btnCreditLineActionPerformed(ActionEvent e) {
		new CreditLineScreen().open();
	}
	protected static void btnSettingsActionPerformed(ActionEvent e) {
	}
	protected static void btnStorageActionPerformed(ActionEvent e) {
	}
	protected static void btnOrderStatusActionPerformed(ActionEvent e) {
		new OrderStatusScreen().open();
	}
	protected static void btnBackOrderRecordActionPerformed(ActionEvent e) {
		new BackOrderScreen().open();
	}
	protected static void btnDownloadActionPerformed(ActionEvent e) {
	}
	protected static void btnShippingDataActionPerformed(ActionEvent e) {
		new ShippingDataScreen().open();
	}
	/**
	 * Wired to btnPartsInquire in initialize and reachable once showMenu has made that button
	 * visible.
	 */
	protected static void btnPartsInquireActionPerformed(ActionEvent e) {
		new PartsInquiryScreen().open();
	}
}
