/*
 * Entry logic for the program. With no arguments it opens the analyzer window. With arguments it
 * runs headless and uses as many processors as possible. Any argument containing "debug" turns on
 * debugging and opens a window. A first argument of "shiftenter" shifts one image and exits.
 * Exactly two arguments load content from the first path, save the results to the second and exit.
 * Other argument lists return without opening a window.
 */
package GUIs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import obfuscated.ContentLoader;
import obfuscated.DebugSwitch;
import obfuscated.ImageLoader;
import obfuscated.ImageSaver;
import obfuscated.ImageShifter;
import obfuscated.SystemUtils;

final class MainLauncher implements Runnable {

    final String[] arguments;

    MainLauncher(String[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public void run() {
        if (arguments == null || arguments.length == 0) {
            new TissueAnalyzer().setVisible(true);
        } else {
            System.setProperty("java.awt.headless", "true");
            SystemUtils.setMaxNbOfProcessorsToMaxPossible();
            //Handles the Debug flag:
            for (String arg : arguments) {
                // Checked for every argument, so several debug arguments each open another window.
                if (arg != null && arg.toLowerCase().contains("debug")) {
                    DebugSwitch.setEnabled(true);
                    new TissueAnalyzer().setVisible(true);
                }
            }
            // Comes before the two-argument check and always ends in System.exit, so a
            // "shiftenter" call never reaches batch mode.
            if (arguments[0].equals("shiftenter")) {
                // Expects shiftenter, shift amount, input path, output path; for example
                // "shiftenter 200 in.tif out.tif" shifts in.tif by 200.
                if (arguments.length == 4) {
                    try {
                        int shift = SystemUtils.String2Int(arguments[1]);
                        BufferedImage img = new ImageLoader().load(arguments[2]);
                        img = new ImageShifter().shift(img, shift);
                        ImageSaver.save(img, arguments[3]);
                    } catch (Exception ex) {
                        StringWriter sw = new StringWriter();
                        ex.printStackTrace(new PrintWriter(sw));
                        System.err.println(sw);
                    }
                } else {
                    System.err.println("Please provide at least 4 arguments:");
                }
                // Printed on both success and failure, just before exiting.
                System.err.println("Example: java -jar \"/path/to/TissueAnalyzer.jar\" shiftenter 200 \"/path/to/input/input.tif\" \"/path/to/output/output.tif\"");
                System.exit(0);
            }
            if (arguments.length == 2) {
                TissueAnalyzer analyzer = new TissueAnalyzer();
                analyzer.setVisible(false);
                TissueAnalyzer.fileList.setContent(new ContentLoader().load(arguments[0]));
                analyzer.saveFile = new File(arguments[1]);
                // A null event is passed because the save is driven here, not by a menu click.
                analyzer.saveResultsActionPerformed(null);
                System.exit(0);
            }
        }
    }

}
