/*
 * Relays every action event and its analyzer to the static TissueAnalyzer.handleAction, which
 * holds the logic for deciding what happens.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerForwardRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerForwardRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
