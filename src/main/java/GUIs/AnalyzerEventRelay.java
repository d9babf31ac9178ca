/*
 * Passes every action event, with its stored analyzer, to TissueAnalyzer.handleAction, so the
 * analyzer's handler sees this component's events too.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerEventRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerEventRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
