/*
 * Checks SearchEngine without the window: search over the frame list with a minimal size and a
 * kind (0 for cells, 1 for bonds), and findObjects on a hand-made 2 by 2 image whose rows each
 * start with an object's pixel count.
 */
package obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import GUIs.Frames;

/**
 * The rules that the searches and the results table rest on.
 */
public class SearchEngineTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void searchGivesTheFirstFrameHoldingOneOfTheSizeAndPassesOverUnreadableFrames() throws Exception {
        List<String> frames = Frames.folder(tmp.getRoot());
        SearchEngine engine = new SearchEngine();
        // A 362 px minimum passes over frame 1's 361 px cell and takes the 1521 px cell in frame
        // 2.
        assertEquals("Cell of 1521 px in frame #:2 Coord x=20 y=20", engine.search(frames, 362, 0));
        // A minimum of 19 accepts a bond of exactly 19 px, so the bound is inclusive.
        assertEquals("Bond of 19 px in frame #:1 Coord x=20 y=10", engine.search(frames, 19, 1));
        assertEquals("No bond of at least 40 px", engine.search(frames, 40, 1));
    }

    @Test
    public void cellsAreFourConnectedAndABondIsEveryBrightPixelBetweenTheSameTwoCells() {
        // Dark (mean 127) on the diagonal, bright (mean 128) off it: two cells, one bond of two pixels.
        BufferedImage img = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 0x7F7F7F);
        img.setRGB(1, 1, 0x7F7F7F);
        img.setRGB(1, 0, 0x808080);
        img.setRGB(0, 1, 0x808080);
        // The two diagonal dark pixels are not joined, since diagonals are not neighbours, so
        // there are two one-pixel cells.
        assertArrayEquals(new int[][] {{1, 0, 0}, {1, 1, 1}}, SearchEngine.findObjects(img, 0).toArray());
        assertArrayEquals(new int[][] {{2, 0, 0}}, SearchEngine.findObjects(img, 1).toArray());
    }
}
