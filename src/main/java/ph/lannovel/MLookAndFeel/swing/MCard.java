package ph.lannovel.MLookAndFeel.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import ph.lannovel.lang.MSlide;

/**
 * <h1>MCard</h1> <h2>Description:</h2>
 * <p>
 * A titled panel with a header image and a double light gray border.
 * <p>
 */
public class MCard extends JPanel {

	private JLabel lblTitle;
	
	public MCard(){
		SpringLayout springLayout = new SpringLayout();
		setLayout(springLayout);
		
		JPanel header = new JPanel();
		springLayout.putConstraint(SpringLayout.NORTH, header, 0, SpringLayout.NORTH, this);
		springLayout.putConstraint(SpringLayout.WEST, header, 0, SpringLayout.WEST, this);
		// The header strip is pinned to the top-left corner at a fixed 240 by 30, whatever the
		// card's width.
		springLayout.putConstraint(SpringLayout.SOUTH, header, 30+0, SpringLayout.NORTH, this);
		springLayout.putConstraint(SpringLayout.EAST, header, 240+0, SpringLayout.WEST, this);
		header.setLayout(null);
		add(header);
		
		lblTitle = new JLabel("Title");
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setForeground(Color.WHITE);
		lblTitle.setFont(new Font("Dialog", Font.PLAIN, 18));
		// The title is added before the image label. In a null layout the earlier child is painted
		// on top, so the text stays over the header image.
		lblTitle.setBounds(0, 0, 240, 30);
		header.add(lblTitle);
		
		JLabel lblHeaderImage = new JLabel(" ");
		lblHeaderImage.setIcon(new ImageIcon(MCard.class.getResource("/ph/lannovel/parts/resources/headerL.png")));
		lblHeaderImage.setBounds(0, 0, 240, 30);
		header.add(lblHeaderImage);
		
		
	
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.LIGHT_GRAY);
		// These are two rectangles one pixel apart. For a 300 wide card the outer spans x 10 to
		// 292 and the inner spans 11 to 291. Starting at y 16 puts the top edge behind the 30 tall
		// header.
		g.drawRect(10, 16, getWidth() - 18, getHeight() - 24);
		g.drawRect(11, 17, getWidth() - 20, getHeight() - 26);
	}
	
	public void setTitle(String title){
		lblTitle.setText(title);
	}
	
	/**
	 * function to call when the set of Components inside is about to enter.
	 * 
	 * @param delay
	 *            delay in millis of the animation.
	 */
	public void animateIn(int delay) {
		MSlide slider = new MSlide(this, null);
		// The current x is passed as the slide's target, so the card must already be at its final
		// position.
		slider.executeEntrance(delay, getLocation().x);
	}

	/**
	 * function to call when the set of Components inside is about to exit.
	 * 
	 * @param delay
	 *            delay in millis of the animation.
	 */
	public void animateOut(int delay) {
		MSlide slider = new MSlide(this, null);
		slider.executeExit(delay);
	}
}
