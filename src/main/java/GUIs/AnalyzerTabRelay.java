/*
 * Sends each action event, paired with its stored analyzer, to the shared static
 * TissueAnalyzer.handleAction for dispatch there.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerTabRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerTabRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleAction(analyzer, e);
    }
}
