/*
 * Swing action labelled with the given name that clears a value by passing null to
 * TissueAnalyzer.applyValue for its analyzer.
 */
package GUIs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AnalyzerClearAction extends AbstractAction {
    final TissueAnalyzer analyzer;

    AnalyzerClearAction(TissueAnalyzer analyzer, String name) {
        super(name);
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TissueAnalyzer.applyValue(analyzer, null);
    }
}
