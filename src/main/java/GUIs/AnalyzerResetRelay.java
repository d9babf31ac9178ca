/*
 * Routes each action event, along with the analyzer it was built with, to the static
 * TissueAnalyzer.handleAction for handling.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerResetRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerResetRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
