/*
 * Routes each action event, together with the analyzer it was built with, to the static
 * TissueAnalyzer.handleAction for dispatch.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerLogRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerLogRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
