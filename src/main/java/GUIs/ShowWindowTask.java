/*
 * Shows the frame returned by TissueAnalyzer.getInstance(), registers it as
 * CommonClassesLight.GUI, and centres it on screen unless a saved location was restored.
 */
package GUIs;

import Commons.CommonClassesLight;

import java.awt.Dimension;
import java.awt.Toolkit;

class ShowWindowTask implements Runnable {
    final TissueAnalyzer analyzer;

    ShowWindowTask(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void run() {
        TissueAnalyzer frame = TissueAnalyzer.getInstance();
        CommonClassesLight.GUI = frame;
        frame.setVisible(true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        // Centring example: on a 1920x1080 screen an 800x600 frame goes to (560, 240).
        if (!TissueAnalyzer.locationRestored) {
            frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        }
    }
}
