/*
 * Renders the given text once, at construction, as a Code 39 barcode bitmap with no printed
 * caption, and keeps both the text and the image for later reads.
 */
package ph.lannovel.lang.pojo;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.impl.code39.Code39Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;

public class MBarcode {

    private String barcodeText;
    private java.awt.image.BufferedImage barcodeBi;

    public MBarcode(String barcodeText) {

        try {

            this.barcodeText = barcodeText;

            Code39Bean bean = new Code39Bean();


            bean.setMsgPosition(HumanReadablePlacement.HRP_NONE);
            final int dpi = 300;


            // 300 dpi, 8-bit grayscale, anti-aliased and unrotated; finish completes the drawing
            // before the image is read.
            final BitmapCanvasProvider provider = new BitmapCanvasProvider(
                    dpi, BufferedImage.TYPE_BYTE_GRAY, true, 0);


            bean.generateBarcode(provider, barcodeText);
            provider.finish();

            barcodeBi = provider.getBufferedImage();
        } catch (IOException ex) {
            // The IOException is only logged, so getBarcodeBi returns null for this object.
            Logger.getLogger(MBarcode.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public String getBarcodeText() {
        return barcodeText;
    }

    public java.awt.image.BufferedImage getBarcodeBi() {
        return barcodeBi;
    }
}
