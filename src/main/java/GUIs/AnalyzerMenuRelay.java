/*
 * Action listener that calls its analyzer's saveResultsActionPerformed with each event, the same
 * method MainLauncher calls for batch saving.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerMenuRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerMenuRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.saveResultsActionPerformed(e);
    }
}
