/*
 * Timer task that re-enables the shared control panel and then clears the analyzer's busy flag.
 */
package GUIs;

import java.util.TimerTask;

class ResetBusyTask extends TimerTask {
    final TissueAnalyzer analyzer;

    ResetBusyTask(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void run() {
        TissueAnalyzer.controlPanel.setControlsEnabled(true);
        analyzer.busy = false;
    }
}
