/*
 * Sends each action event it receives, paired with the analyzer it was built with, to the shared
 * static TissueAnalyzer.handleAction.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerDispatchRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerDispatchRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
