/*
 * Action listener that forwards each event unchanged to its analyzer's markActionPerformed method,
 * keeping no state of its own.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerMarkRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerMarkRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.markActionPerformed(e);
    }
}
