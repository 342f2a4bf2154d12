package ph.lannovel.MLookAndFeel.swing;

import javax.swing.JPanel;
import javax.swing.SpringLayout;

import ph.lannovel.lang.MSlide;

/**
 * <h1>MPanel</h1>
 * <h2>Description:</h2>
 * <p>
 * This Class extends through {@link JPanel}. A panel with a
 * {@link SpringLayout} and slide-in and slide-out animations.
 * <p>
 */

@SuppressWarnings("serial")
public class MPanel extends JPanel {

	/**
	 * Default Constructor
	 */
	public MPanel() {
		// Children are placed with SpringLayout constraints rather than absolute bounds.
		SpringLayout springLayout = new SpringLayout();
		setLayout(springLayout);
	}

	/**
	 * function to call when the set of Components inside is about to enter.
	 * 
	 * @param delay
	 *            delay in millis of the animation.
	 */
	public void animateIn(int delay) {
		MSlide slider = new MSlide(this, null);
		// The target is the current x, so place the panel at its final position before calling
		// this.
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
