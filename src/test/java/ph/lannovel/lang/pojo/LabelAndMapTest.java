/*
 * Checks the barcode image of MGumLabel by counting its bars and comparing pixels, and the
 * addresses MMapLocation builds from a point, a terrain and a zoom.
 */
package ph.lannovel.lang.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

public class LabelAndMapTest {

    private static int[] pixels(BufferedImage image) {
        // All samples of every band in one array, so two images compare with Arrays.equals.
        return image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
    }

    @Test
    public void gumLabelEncodesModelPrimerAndColourInCode39() {
        MGumLabel label = new MGumLabel("MONTERO", "LOT1", "P", "W", 3);
        BufferedImage bars = label.getBarcode();
        int[] row = bars.getRaster().getPixels(0, bars.getHeight() / 2, bars.getWidth(), 1, (int[]) null);
        // Code 39 draws 5 bars a character: start, M O N T E R O P W, stop
        int barCount = row[0] == 0 ? 1 : 0;
        // A bar starts at a dark sample (0) that follows a lighter one, or at the first column; 11
        // characters of 5 bars each give 55.
        for (int i = 1; i < row.length; i++) if (row[i] == 0 && row[i - 1] != 0) barCount++;
        assertEquals(11 * 5, barCount);
        // lot number and count are not encoded; the colour is
        assertTrue(Arrays.equals(pixels(bars), pixels(new MGumLabel("MONTERO", "LOT2", "P", "W", 9).getBarcode())));
        assertFalse(Arrays.equals(pixels(bars), pixels(new MGumLabel("MONTERO", "LOT1", "P", "B", 3).getBarcode())));
    }

    @Test
    public void mapLocationBuildsItsAddressesFromThePoint() {
        MMapLocation map = new MMapLocation();
        // With no point set there is no picture address.
        assertNull(map.getPicURL());
        map.setLonghitudeLatitude("14.5", "121.0");
        assertEquals("http://maps.googleapis.com/maps/api/staticmap?center=14.5,121.0&zoom=12&size=600x300&maptype=roadmap"
                + "&sensor=false&markers=color:green%7Clabel:Here%7C14.5,121.0", map.getPicURL());
        assertEquals("https://maps.google.com/maps?q=14.5,121.0&z=19", map.getWebURL());
        assertEquals("http://maps.google.com/maps?saddr=10.123456,120.12345&daddr=14.5,121.0", map.getNavURL());
        map.setTerrain(MMapLocation.SATELLITE);
        // Up twice and down once take the zoom from 12 to 13.
        map.zoomUp();
        map.zoomUp();
        map.zoomDown();
        assertTrue(map.getPicURL().contains("&zoom=13&size=600x300&maptype=satellite&"));
    }
}
