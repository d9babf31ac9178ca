/*
 * Tests two command-line modes by running TissueAnalyzer in a child JVM on frames that Frames
 * draws into a temporary folder, then checks the written image's pixels or the results table.
 */
package GUIs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line modes, each run as the program in a JVM of its own.
 */
public class CommandLineTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the program with these arguments and gives what it printed to standard error. */
    static String run(String... args) throws Exception {
        // Uses the running JVM's java binary and the compiled classes in target/classes, so the
        // classes must be built first.
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", "GUIs.TissueAnalyzer"));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Standard error is read to its end before waitFor, so the child can't stall on a full
        // pipe; standard output is discarded, and a nonzero exit fails the test.
        String err = new String(process.getErrorStream().readAllBytes());
        assertEquals(0, process.waitFor());
        return err;
    }

    @Test
    public void shiftenterMovesTheColumnsRightWithWrapAround() throws Exception {
        List<String> frames = Frames.folder(tmp.getRoot());
        String out = tmp.getRoot() + "/out.tif";
        run("shiftenter", "100", frames.get(2), out);
        BufferedImage img = ImageIO.read(new File(out));
        // The bond column at x=40 lands at (40 + 100) mod 120.
        assertEquals(0xFFFFFF, img.getRGB(20, 10) & 0xFFFFFF);
        // Column 40 now holds the old column 60, a cell pixel, so it is black. With three
        // arguments the program prints the usage error yet still exits with 0.
        assertEquals(0, img.getRGB(40, 10) & 0xFFFFFF);
        assertTrue(run("shiftenter", "100", frames.get(2)).contains("Please provide at least 4 arguments"));
    }

    @Test
    public void folderAndResultsFileWriteTheCountsOfEachFrame() throws Exception {
        List<String> frames = Frames.folder(tmp.getRoot());
        File results = new File(tmp.getRoot(), "results.txt");
        run(tmp.getRoot().getPath(), results.getPath());
        // notes.txt sorts first and can't be read as an image. step20 has 6 by 4 cells, and its
        // 5x4 vertical plus 3x6 horizontal shared borders give 38 bonds.
        assertEquals(List.of("frame\tfile\tcells\tbonds", "0\t" + frames.get(0) + "\tunreadable",
                "1\t" + frames.get(1) + "\t24\t38", "2\t" + frames.get(2) + "\t6\t7"), Files.readAllLines(results.toPath()));
    }
}
