/*
 * Holds shared AWT color constants; the translucent ones reuse an opaque color's RGB with a lower
 * alpha.
 */
package ph.lannovel.MLookAndFeel.lang;

import java.awt.Color;

/**
 * <h1>MColor</h1>
 * <h2>Description:</h2>
 * <p>
 * Contains MMPC's default colors.
 * <p>
 */
public class MColor {

	public static final Color MRed = new Color(220,36,31);
	
	public static final Color MSilver = new Color(133,136,139);
	/**
	 * Same RGB as MSilver at alpha 64 of 255, so about a quarter opaque.
	 */
	public static final Color MGray = new Color(133,136,139,64);
	
	/**
	 * Same RGB as MRed at alpha 32 of 255, so about one eighth opaque.
	 */
	public static final Color MLightRed = new Color(220,36,31,32);
	
	public static final Color MTeal = new Color(119,136,153);
	
}
