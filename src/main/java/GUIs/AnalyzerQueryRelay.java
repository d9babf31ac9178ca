/*
 * Passes every action event with its stored analyzer into the static TissueAnalyzer.handleAction,
 * adding no behaviour of its own.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerQueryRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerQueryRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
