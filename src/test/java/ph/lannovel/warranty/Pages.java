package ph.lannovel.warranty;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Test support: draws a page of a Printable on an image, as a printer would, and tells whether a
 * text was drawn at a place in a font (every pixel the text inks alone is inked on the page).
 */
public class Pages {

    static final PageFormat FORMAT = new PageFormat();

    /** The page drawn on a white image 1100 x 800, or null for NO_SUCH_PAGE. */
    static BufferedImage page(Printable printable, int index) throws Exception {
        BufferedImage image = new BufferedImage(1100, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1100, 800);
        g.setColor(Color.BLACK);
        int result = printable.print(g, FORMAT, index);
        g.dispose();
        return result == Printable.PAGE_EXISTS ? image : null;
    }

    /** x and y as the Printable gives them; translated says it draws inside the imageable area. */
    static boolean drawn(BufferedImage page, String text, Font font, int x, int y, boolean translated) {
        BufferedImage alone = new BufferedImage(page.getWidth(), page.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = alone.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, alone.getWidth(), alone.getHeight());
        g.setColor(Color.BLACK);
        if (translated) g.translate(FORMAT.getImageableX(), FORMAT.getImageableY());
        g.setFont(font);
        g.drawString(text, x, y);
        g.dispose();
        int inked = 0;
        for (int i = 0; i < page.getWidth(); i++)
            for (int j = 0; j < page.getHeight(); j++)
                if (alone.getRGB(i, j) != Color.WHITE.getRGB()) {
                    inked++;
                    if (page.getRGB(i, j) == Color.WHITE.getRGB()) return false;
                }
        return inked > 0;
    }
}
