package ph.lannovel;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Test support: a page that a Printable draws on a white image in black, as a printer would (with
 * room past the paper edge, where the fixed layouts overflow a Letter page), and
 * checks that a text or image sits where the print code puts it.
 */
public class PrintedPage {

    public static final PageFormat FORMAT = new PageFormat();
    public final BufferedImage image;
    public final int result;

    public PrintedPage(Printable printable, int pageIndex) throws Exception {
        image = blank();
        result = printable.print(start(image), FORMAT, pageIndex);
    }

    /**Whether the page shows text in font at (x, y) as drawn alone on a blank page (every pixel it inks alone is inked alike).**/
    public boolean shows(Font font, String text, int x, int y) {
        return shows(font, text, x, y, true);
    }

    /**The same for a Printable that draws at paper coordinates when it is not translated.**/
    public boolean shows(Font font, String text, int x, int y, boolean translated) {
        BufferedImage alone = blank();
        Graphics2D g = start(alone);
        int ox = translated ? (int) FORMAT.getImageableX() : 0, oy = translated ? (int) FORMAT.getImageableY() : 0;
        g.translate(ox, oy);
        g.setFont(font);
        g.drawString(text, x, y);
        FontMetrics m = g.getFontMetrics();
        return same(alone, ox + x, oy + y - m.getAscent(), m.stringWidth(text), m.getAscent() + m.getDescent());
    }

    /**Whether the page shows the image drawn alone in the box (x, y, w, h).**/
    public boolean shows(Image drawn, int x, int y, int w, int h) {
        BufferedImage alone = blank();
        Graphics2D g = start(alone);
        g.translate(FORMAT.getImageableX(), FORMAT.getImageableY());
        g.drawImage(drawn, x, y, w, h, null);
        return same(alone, (int) FORMAT.getImageableX() + x, (int) FORMAT.getImageableY() + y, w, h);
    }

    /**The box (x, y, w, h) in image coordinates.**/
    private boolean same(BufferedImage alone, int x, int y, int w, int h) {
        boolean ink = false;
        for (int i = x; i < x + w; i++)
            for (int j = y; j < y + h; j++) {
                if (alone.getRGB(i, j) == Color.WHITE.getRGB()) continue;
                if (image.getRGB(i, j) != alone.getRGB(i, j)) return false;
                ink = true;
            }
        return ink;
    }

    private static BufferedImage blank() {
        BufferedImage image = new BufferedImage(1100, 900, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        return image;
    }

    private static Graphics2D start(BufferedImage image) {
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        return g;
    }
}
