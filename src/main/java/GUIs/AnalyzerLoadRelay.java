/*
 * Passes every action event, with its analyzer, into the shared static TissueAnalyzer.handleAction
 * instead of a load-specific method.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerLoadRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerLoadRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
