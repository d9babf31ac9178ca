package GUIs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Draws the frames that the tests read: 120x80 grids of bright one-pixel bonds around dark square
 * cells.
 */
public final class Frames {
    /**
     * Fills the folder with notes.txt (no image), step20.png (24 cells of 361 px, 38 bonds) and
     * step40.png (6 cells of 1521 px, 7 bonds), and gives their paths in name order.
     */
    public static List<String> folder(File dir) throws IOException {
        Files.writeString(new File(dir, "notes.txt").toPath(), "no image");
        for (int step : new int[] {20, 40}) {
            BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            for (int p = 0; p < 120 * 80; p++) {
                if (p % 120 % step == 0 || p / 120 % step == 0) {
                    img.setRGB(p % 120, p / 120, 0xFFFFFF);
                }
            }
            ImageIO.write(img, "png", new File(dir, "step" + step + ".png"));
        }
        return List.of(dir + "/notes.txt", dir + "/step20.png", dir + "/step40.png");
    }
}
