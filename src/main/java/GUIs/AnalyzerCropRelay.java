/*
 * Action listener that forwards each event unchanged to its analyzer's cropActionPerformed method,
 * keeping no state of its own.
 */
package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalyzerCropRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerCropRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.cropActionPerformed(e);
    }
}
