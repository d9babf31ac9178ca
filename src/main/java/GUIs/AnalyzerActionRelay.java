/*
 * Passes each action event, along with the analyzer it was built with, to the static
 * TissueAnalyzer.handleAction so one handler serves many components.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerActionRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerActionRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
