/*
 * Reads an image file into a BufferedImage.
 */
package obfuscated;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Reads a frame from an image file.
 */
public class ImageLoader {
    public BufferedImage load(String path) throws IOException {
        BufferedImage img = ImageIO.read(new File(path));
        // ImageIO.read gives null when no reader recognises the file; turning that into an
        // IOException gives callers a single failure path.
        if (img == null) {
            throw new IOException("Not an image: " + path);
        }
        return img;
    }
}
