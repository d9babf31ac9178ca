/*
 * Sends each action event and the analyzer it was built with to the shared static
 * TissueAnalyzer.handleAction rather than a separate method.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerOpenRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerOpenRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
