/*
 * Forwards each action event, along with the analyzer it was built with, to the static
 * TissueAnalyzer.handleAction for handling.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerZoomRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerZoomRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
