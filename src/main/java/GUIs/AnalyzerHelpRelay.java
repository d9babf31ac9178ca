/*
 * Action listener that forwards each event unchanged to its analyzer's helpActionPerformed method,
 * keeping no state of its own.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerHelpRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerHelpRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.helpActionPerformed(e);
    }
}
