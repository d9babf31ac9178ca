/*
 * Action listener that forwards each event unchanged to its analyzer's runActionPerformed method,
 * keeping no state of its own.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerRunRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerRunRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.runActionPerformed(e);
    }
}
