/*
 * Action listener that calls its analyzer's statusActionPerformed with each event, the same method
 * AnalyzerUpdateRelay calls.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerStatusRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerStatusRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.statusActionPerformed(e);
    }
}
