/*
 * Holds the data for one gum label and builds its Code 39 barcode at construction time. The
 * barcode encodes model, primer and colour joined in that order, while lot number and count are
 * only stored for reading back.
 */
package ph.lannovel.lang.pojo;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.impl.code39.Code39Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;

public class MGumLabel {

    private String model;
    private String lotNumber;
    private String color;
    private java.awt.image.BufferedImage barcodeBi;
    private String primer;
    private int count;
    private java.awt.image.BufferedImage barcodePdf;

    public MGumLabel(String model, String lotNumber, String primer, String color, int count) {
        try {

            this.model = model;
            this.lotNumber = lotNumber;
            this.color = color;
            this.count = count;
            this.primer = primer;

            Code39Bean bean = new Code39Bean();


            bean.setMsgPosition(HumanReadablePlacement.HRP_NONE);
            final int dpi = 300;


            // 300 dpi grayscale with anti-aliasing and no rotation.
            final BitmapCanvasProvider provider = new BitmapCanvasProvider(
                    dpi, BufferedImage.TYPE_BYTE_GRAY, true, 0);


            // No separator is added: model "AB", primer "P" and colour "01" give "ABP01", and a
            // null part is encoded as the text null.
            bean.generateBarcode(provider, model + primer + color);
            provider.finish();

            barcodeBi = provider.getBufferedImage();
        } catch (IOException ex) {
            // On an IOException the error is only logged and getBarcode returns null, while the
            // text fields and count are already set.
            Logger.getLogger(MGumLabel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public String getModel() {
        return model;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getColor() {
        return color;
    }

    public java.awt.image.BufferedImage getBarcode() {
        return barcodeBi;
    }

    public int getCount() {
        return count;
    }

    public String getPrimer() {
        return primer;
    }
}
