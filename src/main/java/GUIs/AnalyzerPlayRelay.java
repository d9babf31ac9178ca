/*
 * Action listener that forwards each event unchanged to its analyzer's playActionPerformed method,
 * keeping no state of its own.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerPlayRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerPlayRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.playActionPerformed(e);
    }
}
