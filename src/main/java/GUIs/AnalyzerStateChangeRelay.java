/*
 * Change listener that passes each change event, with the analyzer it was built with, to the
 * static TissueAnalyzer.handleStateChange, so state changes share one handler.
 */
package GUIs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AnalyzerStateChangeRelay implements ChangeListener {
    final TissueAnalyzer analyzer;

    AnalyzerStateChangeRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
            TissueAnalyzer.handleStateChange(analyzer, e);
    }
}
