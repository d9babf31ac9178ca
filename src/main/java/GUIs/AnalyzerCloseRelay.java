/*
 * Action listener that hands each event straight to its analyzer's quitActionPerformed, the same
 * target AnalyzerQuitRelay calls.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerCloseRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerCloseRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.quitActionPerformed(e);
    }
}
