package ph.lannovel.MLookAndFeel.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;

import ph.lannovel.MLookAndFeel.lang.MColor;
import ph.lannovel.MLookAndFeel.lang.MFont;
import ph.lannovel.lang.MDraggable;
import ph.lannovel.lang.MSlide;

/**
 * <h1>MInternalFrame</h1>
 * <h2>Description:</h2>
 * <p>
 * This Class extends through {@link JInternalFrame}. A stylized screen holder
 * with a title, a back button, a loading bar and a state pane.
 * <p>
 */

@SuppressWarnings("serial")
public class MInternalFrame extends JInternalFrame {

	private String alternatePartNumber;
	private static final long serialVersionUID = -5548180226890759189L;
	/**
	 * Standalone launcher that builds the frame on the event dispatch thread.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MInternalFrame frame = new MInternalFrame();
					// an internal frame shows only inside a window
					JFrame window = new JFrame();
					window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					window.getContentPane().add(frame);
					window.setSize(frame.getSize());
					window.setVisible(true);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	protected JButton btnBack;
	protected JProgressBar progressBar;
	protected DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
	protected JLabel lblTitle;
	private JPanel statePanel;
	private JLabel wHeadText;
	private JLabel wSubHeadText;
	
	Timer slideTimer;
	int slideX;
	int currentx;
	int decrementor;
	private JPanel topLine;
	
	boolean goBack;
	/**
	 * Default Constructor
	 */
	public MInternalFrame() {
		
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent arg0) {
				// This re-centres the state panel on every resize. Its size stays fixed at 774 by
				// 156.
				statePanel.setBounds(getWidth()/2 - statePanel.getWidth()/2,getHeight()/2 - statePanel.getHeight()/2,774,156);   
			}
		});
		
		setBackground(Color.WHITE);
		getContentPane().setBackground(Color.WHITE);  
	    setDoubleBuffered(true);
	    setMaximumSize(new Dimension(932, Integer.MAX_VALUE));
	    setMinimumSize(new Dimension(932, 630));
	    setSize(760, 668);
		getContentPane().setLayout(null);
		new JScrollPane();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER); 

		lblTitle = new JLabel("Title");
		lblTitle.setBounds(95, 11, 464, 54);
		lblTitle.setFont(MFont.robotoLight(28));
		getContentPane().add(lblTitle);
		
		
		btnBack = new JButton("");
		// Alt+Q clicks the back button, which runs closeBack like Escape does.
		btnBack.setMnemonic(KeyEvent.VK_Q);
		btnBack.setContentAreaFilled(false);
		btnBack.setBorderPainted(false);
		btnBack.setRequestFocusEnabled(false);
		btnBack.setFocusable(false);
		btnBack.setIcon(new ImageIcon(MInternalFrame.class.getResource("/ph/lannovel/resources/MMPCBack.png")));
		btnBack.setToolTipText("Close");
		btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeBack();
			}
		});
		btnBack.setBounds(10, 11, 75, 54);
		getContentPane().add(btnBack);
		
		topLine = new JPanel();
		topLine.setBounds(50, 76, 870, 2);
		getContentPane().add(topLine);
		topLine.setBorder(null);
		topLine.setBackground(MColor.MGray);
		
		progressBar = new JProgressBar();
		progressBar.setVisible(false);
		progressBar.setIndeterminate(true);
		// The width is computed once from the construction size, 760 - 280 = 480, and is not
		// updated on resize.
		progressBar.setBounds(50, 67, getSize().width - 280, 19);
		getContentPane().add(progressBar);
		

		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		Action escapeAction = new AbstractAction()
		{
			private static final long serialVersionUID = -1147500679689040030L;
			public void actionPerformed(ActionEvent e)
			{
				closeBack();
			}
		};
		
		// Escape is bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so it fires without focus
		// on any particular child.
		this.getRootPane().getInputMap(
				JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke,
				"ESCAPE");
		this.getRootPane().getActionMap().put(
				"ESCAPE", escapeAction);

		
		initListeners();
		
		statePanel = new JPanel();
		statePanel.setOpaque(false);
		statePanel.setVisible(false);
		// The size must be set first so that getWidth and getHeight return 774 and 156 in the
		// centring below. At 760 by 668 that gives x = -7 and y = 256.
		statePanel.setSize(774,156);   
		statePanel.setBounds(getWidth()/2 - statePanel.getWidth()/2,getHeight()/2 - statePanel.getHeight()/2,774,156);    
		getContentPane().add(statePanel);
		statePanel.setLayout(null);
		
		wHeadText = new JLabel("");
		wHeadText.setHorizontalAlignment(SwingConstants.CENTER);
		wHeadText.setBounds(56, 12, 689, 65); 
		wHeadText.setFont(MFont.robotoThin(48));
		statePanel.add(wHeadText);
		
		wSubHeadText = new JLabel("");
		wSubHeadText.setHorizontalAlignment(SwingConstants.CENTER);
		wSubHeadText.setFont(MFont.robotoThin(24));
		wSubHeadText.setBounds(56, 88, 689, 29); 
		statePanel.add(wSubHeadText);
	}

	/**
	 * Initialize Draggable listeners
	 */
	private void initListeners(){
		MDraggable.setComponent(this);
	}
	/**
	 * procedure to execute when exiting the screen.
	 */
	public void closeBack(){
		// A slide still running (the entrance or an earlier close) stops, so one timer moves the frame.
		if(slideTimer != null){
			slideTimer.stop();
		}
		currentx = getLocation().x;
		slideX = getLocation().x + getSize().width;
		// Each tick moves the frame left by decrementor, which shows() sets to 10. The frame is
		// disposed once it lies wholly left of x 0.
		slideTimer = new Timer(1, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				currentx-=decrementor;
				setBounds(currentx, getLocation().y, getSize().width, getSize().height);
				
				if(currentx <= 0 - getSize().width){
					slideTimer.stop();
					setVisible(false);
					dispose();
				}
			}
		});
		slideTimer.start();
	}
	
	/**
	 * procedure to be called if i want this screen to show
	 */
	public void shows(){
		
		// Frames under 375 in both dimensions are centred vertically. Larger frames sit one tenth
		// of the way down the desktop pane.
		if(getHeight() < 375 && getWidth() < 375){
			setBounds((Statics.desktopPane.getWidth() / 4) - (getWidth() / 2) + 32, (Statics.desktopPane.getHeight() / 2) - (getHeight() / 2),
					getWidth(), getHeight());
		}else{
			setBounds((Statics.desktopPane.getWidth() / 4) - (getWidth() / 4) + 32, Statics.desktopPane.getHeight() / 10,
					getWidth(), getHeight());
		}
		
		
		// This sets the step closeBack uses later on each tick.
		decrementor = 10;
    	setVisible(true);
    	slideX = 0;
    	slideTimer = new Timer(1, new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// The offset grows 4, 8, 12, 16, 18, 20, 22 and then by 1 per tick. The slide
				// therefore eases out and lands exactly on 32 after 17 ticks.
				if(slideX <= 12){
					slideX+=4;
				}else if(slideX <= 20){
					slideX+=2;
				}else{
					slideX++;
				}
					
				// The frame starts 32 pixels right of its resting spot and moves left by slideX.
				// At 32 the offset cancels and it sits at the same position set above.
				if(getHeight() < 375 && getWidth() < 375){
					setBounds((Statics.desktopPane.getWidth() / 4) - (getWidth() / 2) + 32  - slideX, (Statics.desktopPane.getHeight() / 2) - (getHeight() / 2),
							getWidth(), getHeight());
				}else{
					setBounds((Statics.desktopPane.getWidth() / 4) - (getWidth() / 4) + 32  - slideX, Statics.desktopPane.getHeight() / 10,
							getWidth(), getHeight());
				}
				
				if(slideX == 32){
					slideTimer.stop();
				}
			}
		});
    	slideTimer.start();
	}
	
	/**
	 * procedure that sets the header to the current task being done in this screen. 
	 * @param header - the action needed to do in this screen.
	 * @param subHeader - the progress of the action.
	 */
	public void statePane(String header, String subHeader){
		// Hiding and re-showing resets the pane on each call, so a repeated call starts from the
		// same state.
		statePanel.setVisible(false);
		wHeadText.setVisible(false);
		wSubHeadText.setVisible(false);
		statePanel.setVisible(true);
		wHeadText.setText(header);
		wSubHeadText.setText(subHeader);
		MSlide s1 = new MSlide(wHeadText, null);
		MSlide s2 = new MSlide(wSubHeadText, null);
		// The target x of 56 matches both labels' own x. The subheader starts 150 ms after the
		// header.
		s1.executeEntrance(100, 56);
		s2.executeEntrance(250, 56);
	}
	
	/**
	 * Hide the state pane
	 */
	public void hideStatePane(){
		statePanel.setVisible(false);
	}
	
	/**
	 * Update title label of this InternalFrame.
	 * @param title - this internal frame title.
	 */
	@Override
	public void setTitle(String title){
		// Only the label changes; the JInternalFrame title property is not set.
		lblTitle.setText(title);
	}

	/**
	 * Set loading bar visibility
	 * 
	 * @param isOn
	 *            load bar visibility
	 */
	public void setLoading(boolean isOn) {
		progressBar.setVisible(isOn);
	}
}
