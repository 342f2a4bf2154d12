/*
 * Builds a Swing theme on top of Nimbus: invokeTheme creates a plain NimbusLookAndFeel, overrides
 * its font, base colors and per-state painter keys, then installs it through UIManager. The
 * painters are anonymous classes that fill the slanted shape from buttonPol with radial gradients,
 * draw thin bracket-shaped underlines, or scale classpath images for check boxes. The static color
 * fields are shared in two ways: keys set to a plain color copy the field's value when invokeTheme
 * runs, while painters read color1, color2, partsColor and desktopPaneColors each time they paint.
 * So the text and theme color setters must be called before invokeTheme to reach the copied keys,
 * whereas later changes still reach the gradients on the next repaint.
 */
package ph.lannovel.MLookAndFeel.lang;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MultipleGradientPaint;
import java.awt.Polygon;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.ImageIcon;
import javax.swing.Painter;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import ph.lannovel.util.Utilities;

/**
 * Extension of the Nimbus look and feel with custom painters and colors.
 */
public class MLookAndFeel extends NimbusLookAndFeel
{
	private static final long serialVersionUID = 1L;

	/**
	 * This creates the slanted polygon of a button with the specified height
	 * and width. This is used by the button painters.
	 * 
	 * @param width
	 * @param height
	 */
	public static Polygon buttonPol(int width, int height)
	{
		// For width 100 and height 30 the points are (4,0), (0,30), (96,30), (100,0): the top edge
		// spans x 4 to 100 and the bottom edge 0 to 96, so the shape is a parallelogram leaning
		// right by 4 pixels.
		Polygon pol = new Polygon();
		pol.addPoint(4, 0);
		pol.addPoint(0, height);
		pol.addPoint(width - 4, height);
		pol.addPoint(width, 0);

		return pol;
	}

	/**
	 * Read only once, inside invokeTheme, where it is wrapped in a ColorUIResource for
	 * Button[Enabled].textForeground; a call after invokeTheme leaves the installed defaults
	 * unchanged.
	 */
	public static void setButtonTextColor(Color aTextColor)
	{
		MLookAndFeel.buttontextColor = aTextColor;
	}

	/**
	 * Copied by invokeTheme into five keys (nimbusInfoBlue, textForeground and three tab text
	 * colors), so it must be set before that call.
	 */
	public static void setGeneralTextColor(Color aGeneralTextColor)
	{
		MLookAndFeel.generalTextColor = aGeneralTextColor;
	}

	/**
	 * Two stops, matching the two gradient fractions in the desktop pane painter, which reads this
	 * array at paint time; the default runs from near-white at the center to a translucent gray
	 * (alpha 64) at the rim.
	 */
	private static Color desktopPaneColors[] = {
			new Color(245, 245, 245),
			new Color(223, 226, 229, 64)
	};
			
	/**
	 * Both stops get the same color, so the radial gradient paints one solid color; the array is
	 * replaced rather than edited, and the painter picks it up on its next repaint.
	 */
	public static void setDesktopPaneColor(Color desktopPaneColor) {
		Color[] dpc = {desktopPaneColor,desktopPaneColor};
		MLookAndFeel.desktopPaneColors = dpc;
	}

	@Override
	public String getName()
	{
		return "AuroraHolographics";
	}

	@Override
	public String getID()
	{
		return null;
	}

	@Override
	public String getDescription()
	{
		return null;
	}

	@Override
	public boolean isNativeLookAndFeel()
	{
		return false;
	}

	@Override
	public boolean isSupportedLookAndFeel()
	{
		return false;
	}

	/**
	 * Copied by invokeTheme into nimbusOrange, nimbusGreen, nimbusAlertYellow and
	 * nimbusSelectedText, and also read live by the hover painter as its outer gradient color.
	 */
	public static Color partsColor = new Color(103, 209, 242);

	public static void setThemeColor(Color color)
	{
		MLookAndFeel.partsColor = color;
	}

	/**
	 * Inner gradient color read at paint time by the click, hover, tab and text-field painters,
	 * and used as the outer color by the focus painter.
	 */
	public static void setColor1(Color aColor1)
	{
		MLookAndFeel.color1 = aColor1;
	}

	/**
	 * Outer color of the click painter and inner color of the focus painter.
	 */
	public static void setColor2(Color aColor2)
	{
		MLookAndFeel.color2 = aColor2;
	}

	private static Color color1 = new Color(100, 198, 235);
	private static Color color2 = new Color(0, 153, 204);
	private static Color buttontextColor = new Color(255, 255, 255);
	private static Color generalTextColor = new Color(16, 18, 20);

	/**
	 * Sets the text antialiasing properties, fills the Nimbus defaults with colors and state-keyed
	 * painters, installs the result and returns it. Components created before this call keep their
	 * old UI until they are updated.
	 */
	public static NimbusLookAndFeel invokeTheme()
	{
		// Set before the look and feel is created and installed, so they are already in place when
		// it installs.
		System.setProperty("awt.useSystemAAFontSettings", "on");
		System.setProperty("swing.aatext", "true");
		
		// A plain NimbusLookAndFeel is installed, not this subclass, so the name and flags
		// overridden above are not the ones UIManager reports.
		NimbusLookAndFeel nim = new NimbusLookAndFeel();
		nim.getDefaults().put("defaultFont", MFont.robotoLight());
		
		nim.getDefaults().put("control", Color.white);
		nim.getDefaults().put("nimbusFocus", MColor.MTeal);
		nim.getDefaults().put("InternalFrame.enabled", new Color(00, 00, 00));
		nim.getDefaults().put("nimbusSelectionBackground", MColor.MGray);
		// The icon is resolved as an absolute classpath resource through the Utilities class.
		nim.getDefaults().put("OptionPane.informationIcon", new ImageIcon(Utilities.class.getResource("/ph/lannovel/resources/MMPCico.png")));
		nim.getDefaults().put("nimbusInfoBlue", MLookAndFeel.generalTextColor);
		nim.getDefaults().put("nimbusOrange", MLookAndFeel.partsColor);
		nim.getDefaults().put("nimbusRed", new Color(220, 36, 31));
		nim.getDefaults().put("nimbusGreen", MLookAndFeel.partsColor);
		nim.getDefaults().put("nimbusBase", new Color(54, 110, 139));
		nim.getDefaults().put("nimbusAlertYellow", MLookAndFeel.partsColor);
		nim.getDefaults().put("scrollbar", MColor.MTeal);
		nim.getDefaults().put("textForeground", MLookAndFeel.generalTextColor);
		nim.getDefaults().put("nimbusSelectedText", MLookAndFeel.partsColor);
		nim.getDefaults().put("text", new Color(32,32,32));
		nim.getDefaults().put("nimbusSelection", MColor.MGray);
		
		nim.getDefaults().put("TextField[Selected].textForeground", new Color(00, 55, 00));

		// Pressed scrollbar thumb and the enabled and default button background. With radius equal
		// to width, a 100x30 button has its center at (50,15) and its farthest corner about 52
		// pixels away, about 0.52 of the radius; color stays solid color1 to 0.2 and then blends
		// only (0.52-0.2)/0.8 = 40% of the way toward color2.
		Painter<Component> clickPaint = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				// Integer division, so an odd width of 101 places the center at x 50.
				Point2D center = new Point2D.Float(width / 2, height / 2);
				// RadialGradientPaint rejects a non-positive radius, so this painter expects a
				// width of at least 1.
				float radius = width;
				Point2D focus = new Point2D.Float(width / 2, height / 2);
				float[] dist =
				{
						0.2f, 1f
				};
				Color[] colors =
				{
						MLookAndFeel.color1, MLookAndFeel.color2
				};
				RadialGradientPaint p = new RadialGradientPaint(center, radius, focus, dist, colors,
						MultipleGradientPaint.CycleMethod.NO_CYCLE);

				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				g.setPaint(p);
				Polygon pol = new Polygon();
				pol.addPoint(5, 0);
				pol.addPoint(0, height);
				pol.addPoint(width - 5, height);
				pol.addPoint(width, 0);
				g.fillPolygon(buttonPol(width, height));
			}
		};

		// Radius is half the width, so the gradient reaches partsColor at the left and right
		// edges: for 100x30 the mid-edge point (0,15) lies exactly 50 away and the corners, about
		// 52 away, stay at partsColor because NO_CYCLE holds the last color. Integer division
		// gives radius 0 for width 1, which the gradient constructor rejects.
		Painter<Component> hoverPaint = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				Point2D center = new Point2D.Float(width / 2, height / 2);
				float radius = width / 2;
				Point2D focus = new Point2D.Float(width / 2, height / 2);
				float[] dist =
				{
						0.2f, 1f
				};
				Color[] colors =
				{
						MLookAndFeel.color1, MLookAndFeel.partsColor
				};
				RadialGradientPaint p = new RadialGradientPaint(center, radius, focus, dist, colors,
						MultipleGradientPaint.CycleMethod.NO_CYCLE);

				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				g.setPaint(p);
				Polygon pol = new Polygon();
				pol.addPoint(5, 0);
				pol.addPoint(0, height);
				pol.addPoint(width - 5, height);
				pol.addPoint(width, 0);
				g.fillPolygon(buttonPol(width, height));
			}
		};

		// Same geometry as the click painter with the colors swapped, so a focused button is
		// darkest at its center and lightens toward the edges.
		Painter<Component> focusPaint = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				Point2D center = new Point2D.Float(width / 2, height / 2);
				float radius = width;
				Point2D focus = new Point2D.Float(width / 2, height / 2);
				float[] dist =
				{
						0.2f, 1f
				};
				Color[] colors =
				{
						MLookAndFeel.color2, MLookAndFeel.color1
				};
				RadialGradientPaint p = new RadialGradientPaint(center, radius, focus, dist, colors,
						MultipleGradientPaint.CycleMethod.NO_CYCLE);

				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				g.setPaint(p);
				Polygon pol = new Polygon();
				pol.addPoint(5, 0);
				pol.addPoint(0, height);
				pol.addPoint(width - 5, height);
				pol.addPoint(width, 0);
				g.fillPolygon(buttonPol(width, height));
			}
		};

		// Solid dark fill in the button shape, used for every pressed button and tab state.
		Painter<Component> blackPaint = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setColor(new Color(48, 48, 48));

				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				Polygon pol = new Polygon();
				pol.addPoint(5, 0);
				pol.addPoint(0, height);
				pol.addPoint(width - 5, height);
				pol.addPoint(width, 0);
				g.fillPolygon(buttonPol(width, height));
			}
		};

		// Translucent fill (alpha 48) in the button shape, so the background shows through; used
		// for the enabled scrollbar thumb and disabled buttons.
		Painter<Component> grayPaint = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setColor(new Color(16, 18, 20, 48));

				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				Polygon pol = new Polygon();
				pol.addPoint(5, 0);
				pol.addPoint(0, height);
				pol.addPoint(width - 5, height);
				pol.addPoint(width, 0);
				g.fillPolygon(buttonPol(width, height));
			}
		};

		// Fills the whole area with the component's own background color, for the enabled
		// scrollbar track.
		Painter<Component> holderPaint = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setColor(c.getBackground());
				g.fillRect(0, 0, width, height);
			}
		};

		// A zero-sized fill draws nothing, so whatever lies beneath stays visible; used to blank
		// scrollbar arrows, tab areas, the progress bar track and internal frame menu icons.
		Painter<Component> noPaint = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setColor(c.getBackground());
				g.fillRect(0, 0, 0, 0);
			}
		};

		// Paints a gray-to-white bottom strip under an unselected enabled tab.
		Painter<Component> unselectedPaint = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				Point2D center = new Point2D.Float(width / 2, height / 2);
				float radius = width;
				Point2D focus = new Point2D.Float(width / 2, height / 2);
				float[] dist =
				{
						0.2f, 1f
				};
				Color[] colors =
				{
						new Color(170, 170, 170), new Color(255, 255, 255)
				};
				RadialGradientPaint p = new RadialGradientPaint(center, radius, focus, dist, colors,
						MultipleGradientPaint.CycleMethod.NO_CYCLE);

				g.setPaint(p);
				// The height term reduces to 3, so the strip is the bottom 3 rows: for a 80x28 tab
				// it covers y 25 to 27 and x 0 to 69, stopping 10 pixels short of the right edge.
				g.fillRect(0, height - 3, width - 10, height - (height - 3));
			}
		};

		// Same 3-pixel bottom strip as the unselected tab, in the theme blue; also registered as
		// the tooltip background painter.
		Painter<Component> tabSelected = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				Point2D center = new Point2D.Float(width / 2, height / 2);
				float radius = width;
				Point2D focus = new Point2D.Float(width / 2, height / 2);
				float[] dist =
				{
						0.2f, 1f
				};
				Color[] colors =
				{
						MLookAndFeel.color1, new Color(81, 201, 249)
				};
				RadialGradientPaint p = new RadialGradientPaint(center, radius, focus, dist, colors,
						MultipleGradientPaint.CycleMethod.NO_CYCLE);

				g.setPaint(p);
				g.fillRect(0, height - 3, width - 10, height - (height - 3));
			}
		};
		
		// Fills the entire desktop pane with a radial gradient from desktopPaneColors, read at
		// paint time; the first color is solid only within 0.1 of the radius before blending
		// outward.
		Painter<Component> desktopPane = new Painter<Component>() {
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				Point2D center = new Point2D.Float(width / 2, height / 2);
				float radius = width;
				Point2D focus = new Point2D.Float(width / 2, height / 2);
				float[] dist =
				{
						0.1f, 1.0f
				};
				Color[] colors = MLookAndFeel.desktopPaneColors;
				
				RadialGradientPaint p = new RadialGradientPaint(center, radius, focus, dist, colors,
						MultipleGradientPaint.CycleMethod.NO_CYCLE);
				
				g.setPaint(p);
				g.fillRect(0, 0, width, height);
			}
		};

		// Draws the gradient as line paint rather than as a fill, giving a 2-pixel underline with
		// short raised ends; shared by focused text and password fields, many combo box states and
		// the indeterminate progress bar.
		Painter<Component> textFieldselected = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				Point2D center = new Point2D.Float(width / 2, height / 2);
				float radius = width;
				Point2D focus = new Point2D.Float(width / 2, height / 2);
				float[] dist =
				{
						0.2f, 1f
				};
				Color[] colors =
				{
						MLookAndFeel.color1, new Color(41, 161, 209)
				};
				RadialGradientPaint p = new RadialGradientPaint(center, radius, focus, dist, colors,
						MultipleGradientPaint.CycleMethod.NO_CYCLE);

				g.setPaint(p);
				// For height 24 the left ends run from y 19 to 24 at x 1 and 2, the underline sits
				// on rows 23 and 22, and the right ends mirror the left at width-1 and width-2.
				g.drawLine(1, height - 5, 1, height);
				g.drawLine(2, height - 5, 2, height);
				g.drawLine(1, height - 1, width, height - 1);
				g.drawLine(1, height - 2, width, height - 2);
				g.drawLine(width - 1, height - 5, width - 1, height);
				g.drawLine(width - 2, height - 5, width - 2, height);
			}
		};

		Painter<Component> textFielddef = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				// The same bracket outline as the focused painter in flat gray, for enabled text
				// and password fields.
				g.setColor(new Color(170, 170, 170));
				g.drawLine(1, height - 5, 1, height);
				g.drawLine(2, height - 5, 2, height);
				g.drawLine(1, height - 1, width, height - 1);
				g.drawLine(1, height - 2, width, height - 2);
				g.drawLine(width - 1, height - 5, width - 1, height);
				g.drawLine(width - 2, height - 5, width - 2, height);
			}
		};

		Painter<Component> textFielddis = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				// One-pixel version of the bracket, without the second inner line of each part,
				// for disabled fields and most unfocused combo box states.
				g.setColor(new Color(200, 200, 200));
				g.drawLine(1, height - 5, 1, height);
				g.drawLine(1, height - 1, width, height - 1);
				g.drawLine(width - 1, height - 5, width - 1, height);
			}
		};

		// Translucent fill below a 26-pixel band at the top: for a 400x300 frame it covers x 5 to
		// 396 and y 26 to 297. The focused frame uses the darker gray, unfocused and disabled
		// frames the lighter one.
		Painter<Component> titleBarE = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setColor(new Color(170, 170, 170,64));
				g.fillRect(5, 26, width-8, height-28);
			}

		};

		Painter<Component> titleBarD = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setColor(new Color(210, 210, 210,64));
				g.fillRect(5, 26, width-8, height-28);
			}
		};

		Painter<Component> uncheckboxDef = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				// The image is loaded on every paint call; the path starts with a slash, so it
				// resolves from the classpath root even though getClass() here is the anonymous
				// painter class. It is then scaled to the full icon area.
				Image img = new ImageIcon(getClass().getResource("/ph/lannovel/lang/MLookAndFeel/resources/checkbox/uncheckBoxdefault.png"))
						.getImage();

				g.drawImage(img, 0, 0, width, height, null);
			}
		};

		// Loads the same image as uncheckboxDef.
		Painter<Component> uncheckboxdefault = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				Image img = new ImageIcon(getClass().getResource("/ph/lannovel/lang/MLookAndFeel/resources/checkbox/uncheckBoxdefault.png"))
						.getImage();

				g.drawImage(img, 0, 0, width, height, null);
			}
		};

		// The remaining check box painters differ only in which image they scale into the icon
		// area.
		Painter<Component> checkboxfocus = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				Image img = new ImageIcon(getClass().getResource("/ph/lannovel/lang/MLookAndFeel/resources/checkbox/checkBoxfocus.png"))
						.getImage();

				g.drawImage(img, 0, 0, width, height, null);
			}
		};

		Painter<Component> uncheckboxfocus = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				Image img = new ImageIcon(getClass().getResource("/ph/lannovel/lang/MLookAndFeel/resources/checkbox/uncheckBoxfocus.png"))
						.getImage();

				g.drawImage(img, 0, 0, width, height, null);
			}
		};
		Painter<Component> checkboxpress = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				Image img = new ImageIcon(
						getClass().getResource("/ph/lannovel/lang/MLookAndFeel/resources/checkbox/checkBoxpressed.png")).getImage();

				g.drawImage(img, 0, 0, width, height, null);
			}
		};

		Painter<Component> uncheckboxpress = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{
				Image img = new ImageIcon(
						getClass().getResource("/ph/lannovel/lang/MLookAndFeel/resources/checkbox/uncheckBoxpressed.png")).getImage();

				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g.drawImage(img, 0, 0, width, height, null);
			}
		};

		Painter<Component> checkboxdefault = new Painter<Component>() {
			@Override
			public void paint(Graphics2D g, Component c, int width, int height)
			{

				Image img = new ImageIcon(
						getClass().getResource("/ph/lannovel/lang/MLookAndFeel/resources/checkbox/checkBoxdefault.png")).getImage();

				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				g.drawImage(img, 0, 0, width, height, null);
			}

		};

		// Nimbus picks the key matching the check box's current state combination; combinations
		// with Selected draw a checked image, and the rest mostly draw an unchecked one.
		nim.getDefaults().put("CheckBox[Enabled].iconPainter", uncheckboxDef);
		nim.getDefaults().put("CheckBox[Focused+MouseOver+Selected].iconPainter", checkboxfocus);
		nim.getDefaults().put("CheckBox[Focused+MouseOver].iconPainter", uncheckboxfocus);
		nim.getDefaults().put("CheckBox[Focused+Pressed+Selected].iconPainter", checkboxpress);
		nim.getDefaults().put("CheckBox[Focused+Pressed].iconPainter", uncheckboxpress);
		nim.getDefaults().put("CheckBox[Focused+Selected].iconPainter", checkboxdefault);
		nim.getDefaults().put("CheckBox[Focused].iconPainter", uncheckboxfocus);
		nim.getDefaults().put("CheckBox[MouseOver+Selected].iconPainter", checkboxfocus);
		nim.getDefaults().put("CheckBox[MouseOver].iconPainter", uncheckboxfocus);
		nim.getDefaults().put("CheckBox[Pressed+Selected].iconPainter", checkboxpress);
		nim.getDefaults().put("CheckBox[Pressed].iconPainter", checkboxpress);
		nim.getDefaults().put("CheckBox[Selected].iconPainter", checkboxdefault);

		// Background painters for the internal frame, keyed on whether its window has focus.
		nim.getDefaults().put("InternalFrame[Enabled+WindowFocused].backgroundPainter", titleBarE);
		nim.getDefaults().put("InternalFrame[Enabled].backgroundPainter", titleBarD);
		nim.getDefaults().put("InternalFrame[Disabled].backgroundPainter", titleBarD);

		// The thumb is translucent at rest, gradient-filled on hover and press, over a track
		// filled with the component background.
		nim.getDefaults().put("ScrollBar:ScrollBarThumb[Pressed].backgroundPainter", clickPaint);
		nim.getDefaults().put("ScrollBar:ScrollBarThumb[MouseOver].backgroundPainter", hoverPaint);
		nim.getDefaults().put("ScrollBar:ScrollBarTrack[Disabled].backgroundPainter", noPaint);
		nim.getDefaults().put("ScrollBar:ScrollBarThumb[Enabled].backgroundPainter", grayPaint);
		nim.getDefaults().put("ScrollBar:ScrollBarTrack[Enabled].backgroundPainter", holderPaint);

		// The arrow buttons keep their space but draw nothing in any of these states.
		nim.getDefaults().put("ScrollBar:\"ScrollBar.button\"[Enabled].foregroundPainter", noPaint);
		nim.getDefaults().put("ScrollBar:\"ScrollBar.button\"[Pressed].foregroundPainter", noPaint);
		nim.getDefaults().put("ScrollBar:\"ScrollBar.button\"[MouseOver].foregroundPainter", noPaint);

		// A UI resource, so that a button takes its text color by state, as the lines below give it.
		nim.getDefaults().put("Button[Enabled].textForeground", new ColorUIResource(MLookAndFeel.buttontextColor));
		// The Default states apply to a root pane's default button; every pressed state switches
		// to the dark painter, and the default pressed state also forces white text.
		nim.getDefaults().put("Button[Default+Focused+MouseOver].backgroundPainter", hoverPaint);
		nim.getDefaults().put("Button[Default+Focused+Pressed].backgroundPainter", blackPaint);
		nim.getDefaults().put("Button[Default+Focused].backgroundPainter", focusPaint);
		nim.getDefaults().put("Button[Default+MouseOver].backgroundPainter", hoverPaint);
		nim.getDefaults().put("Button[Default+Pressed].backgroundPainter", blackPaint);
		nim.getDefaults().put("Button[Default+Pressed].textForeground", new Color(255, 255, 255));
		nim.getDefaults().put("Button[Default].backgroundPainter", clickPaint);
		nim.getDefaults().put("Button[Disabled].backgroundPainter", grayPaint);
		nim.getDefaults().put("Button[Disabled+Focused].backgroundPainter", grayPaint);
		nim.getDefaults().put("Button[Disabled].textForeground", new Color(170, 170, 170));
		nim.getDefaults().put("Button[Enabled].backgroundPainter", clickPaint);
		nim.getDefaults().put("Button[Focused+MouseOver].backgroundPainter", hoverPaint);
		nim.getDefaults().put("Button[Focused+Pressed].backgroundPainter", blackPaint);
		nim.getDefaults().put("Button[Focused].backgroundPainter", focusPaint);
		nim.getDefaults().put("Button[MouseOver].backgroundPainter", hoverPaint);
		nim.getDefaults().put("Button[Pressed].backgroundPainter", blackPaint);

		// The tab area behind the tabs is left unpainted, and disabled tabs draw nothing unless
		// also selected.
		nim.getDefaults().put("TabbedPane:TabbedPaneTabArea[Enabled+MouseOver].backgroundPainter", noPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTabArea[Enabled+Pressed].backgroundPainter", noPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTabArea[Enabled].backgroundPainter", noPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Disabled+Selected].backgroundPainter", grayPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Disabled].backgroundPainter", noPaint);

		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Disabled].textForeground", new Color(170, 170, 170));
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Enabled].textForeground", MLookAndFeel.generalTextColor);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Disabled+Selected].textForeground", MLookAndFeel.generalTextColor);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Enabled+Selected].textForeground", MLookAndFeel.generalTextColor);
		// Hovered tabs get near-white text because the hover painter fills them with the theme
		// gradient.
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Enabled+MouseOver].textForeground", new Color(244, 244, 245));
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Enabled+MouseOver+Selected].textForeground", new Color(244, 244, 245));

		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Enabled+MouseOver].backgroundPainter", hoverPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Enabled+Pressed].backgroundPainter", blackPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Enabled].backgroundPainter", unselectedPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Enabled+MouseOver+Selected].backgroundPainter", hoverPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Focused+MouseOver+Selected].backgroundPainter", hoverPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Focused+Pressed+Selected].backgroundPainter", blackPaint);

		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Focused+Pressed+Selected].textForeground", new Color(255, 255, 255));
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Focused+Selected].backgroundPainter", tabSelected);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[MouseOver+Selected].backgroundPainter", hoverPaint);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Pressed+Selected].backgroundPainter", tabSelected);
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Pressed+Selected].textForeground", new Color(255, 255, 255));
		nim.getDefaults().put("TabbedPane:TabbedPaneTab[Selected].backgroundPainter", tabSelected);

		// Password fields below take the same painters as text fields, so both kinds look alike in
		// each state.
		nim.getDefaults().put("TextField[Enabled].borderPainter", textFielddef);
		nim.getDefaults().put("TextField[Focused].borderPainter", textFieldselected);
		nim.getDefaults().put("TextField[Disabled].backgroundPainter", textFielddis);
		nim.getDefaults().put("TextField[Disabled].borderPainter", textFielddis);
		
		nim.getDefaults().put("PasswordField[Enabled].borderPainter", textFielddef);
		nim.getDefaults().put("PasswordField[Focused].borderPainter", textFieldselected);
		nim.getDefaults().put("PasswordField[Disabled].backgroundPainter", textFielddis);
		nim.getDefaults().put("PasswordField[Disabled].borderPainter", textFielddis);
	

		// Combo boxes reuse the text-field underline painters as backgrounds: focus, hover, press
		// and selection get the blue one, disabled and plain enabled states the thin gray one.
		nim.getDefaults().put("ComboBox[Focused+MouseOver].backgroundPainter", textFieldselected);
		nim.getDefaults().put("ComboBox[Focused+Pressed].backgroundPainter", textFieldselected);
		nim.getDefaults().put("ComboBox[Focused].backgroundPainter", textFieldselected);
		nim.getDefaults().put("ComboBox[MouseOver].backgroundPainter", textFieldselected);
		nim.getDefaults().put("ComboBox[Pressed].backgroundPainter", textFieldselected);
		nim.getDefaults().put("ComboBox[Disabled+Editable].backgroundPainter", textFielddis);
		nim.getDefaults().put("ComboBox[Disabled+Pressed].backgroundPainter", textFielddis);
		nim.getDefaults().put("ComboBox[Disabled].backgroundPainter", textFielddis);
		nim.getDefaults().put("ComboBox[Editable+Enabled].backgroundPainter", textFielddis);
		nim.getDefaults().put("ComboBox[Editable+Focused].backgroundPainter", textFieldselected);
		nim.getDefaults().put("ComboBox[Editable+MouseOver].backgroundPainter", textFieldselected);
		nim.getDefaults().put("ComboBox[Editable+Pressed].backgroundPainter", textFieldselected);
		nim.getDefaults().put("ComboBox[Enabled+Selected].backgroundPainter", textFieldselected);
		nim.getDefaults().put("ComboBox[Enabled].backgroundPainter", textFielddis);
		nim.getDefaults().put("ToolTip[Enabled].backgroundPainter", tabSelected);

		// The indeterminate bar is drawn with the underline painter over an unpainted track, with
		// a 1-pixel padding.
		nim.getDefaults().put("ProgressBar[Enabled+Indeterminate].foregroundPainter", textFieldselected);
		nim.getDefaults().put("ProgressBar[Enabled].backgroundPainter", noPaint);
		nim.getDefaults().put("ProgressBar[Enabled+Indeterminate].progressPadding", 1);

		// Hides the internal frame title pane's menu button icon in every listed state.
		nim.getDefaults().put("InternalFrame:InternalFrameTitlePane:\"InternalFrameTitlePane.menuButton\"[Disabled].iconPainter", noPaint);
		nim.getDefaults()
				.put("InternalFrame:InternalFrameTitlePane:\"InternalFrameTitlePane.menuButton\"[Enabled+WindowNotFocused].iconPainter", noPaint);
		nim.getDefaults().put("InternalFrame:InternalFrameTitlePane:\"InternalFrameTitlePane.menuButton\"[Enabled].iconPainter", noPaint);
		nim.getDefaults().put("InternalFrame:InternalFrameTitlePane:\"InternalFrameTitlePane.menuButton\"[MouseOver+WindowNotFocused].iconPainter", noPaint);
		nim.getDefaults().put("InternalFrame:InternalFrameTitlePane:\"InternalFrameTitlePane.menuButton\"[MouseOver].iconPainter", noPaint);
		nim.getDefaults().put("InternalFrame:InternalFrameTitlePane:\"InternalFrameTitlePane.menuButton\"[Pressed+WindowNotFocused].iconPainter", noPaint);
		nim.getDefaults().put("InternalFrame:InternalFrameTitlePane:\"InternalFrameTitlePane.menuButton\"[Pressed].iconPainter", noPaint);

		// Installs the desktop pane gradient painter.
		nim.getDefaults().put("DesktopPane[Enabled].backgroundPainter", desktopPane);
		// If installation fails, the stack trace is printed and the uninstalled instance is still
		// returned.
		try
		{
			UIManager.setLookAndFeel(nim);
		} catch (UnsupportedLookAndFeelException e)
		{
			e.printStackTrace();
		}
		// Returning the instance lets a caller read or further change the same defaults table.
		return nim;
	}
}
