package obfuscated;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes an image in the format that its file's extension names.
 */
public class ImageSaver {
    public static void save(BufferedImage img, String path) throws IOException {
        String name = new File(path).getName();
        String format = name.substring(name.lastIndexOf('.') + 1);
        if (!ImageIO.write(img, format, new File(path))) {
            throw new IOException("No writer for " + path);
        }
    }
}
