package ph.lannovel.MLookAndFeel.swing;

import javax.swing.JLabel;

/**
 * <h1>MHeaderLabel</h1>
 * <h2>Description:</h2>
 * <p>
 * A label type for headers.
 * <p>
 */

@SuppressWarnings("serial")
public class MHeaderLabel extends JLabel {
}
