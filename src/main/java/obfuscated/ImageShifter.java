package obfuscated;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

/**
 * Moves the columns of an image sideways, wrapping around.
 */
public class ImageShifter {
    /** A new image of the same kind, its columns moved right by {@code shift} (negative: left). */
    public BufferedImage shift(BufferedImage img, int shift) {
        WritableRaster raster = img.getRaster().createCompatibleWritableRaster();
        int w = img.getWidth();
        int h = img.getHeight();
        for (int x = 0; x < w; x++) {
            raster.setDataElements(Math.floorMod(x + shift, w), 0, 1, h, img.getRaster().getDataElements(x, 0, 1, h, null));
        }
        return new BufferedImage(img.getColorModel(), raster, img.isAlphaPremultiplied(), null);
    }
}
