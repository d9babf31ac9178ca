/*
 * Swing action that triggers the analyzer's current secondPairedTarget, the second of the two that
 * PairedTargetsAction fires together.
 */
package GUIs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondPairedTargetAction extends AbstractAction {
    final TissueAnalyzer analyzer;

    SecondPairedTargetAction(TissueAnalyzer analyzer, String name) {
        super(name);
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.triggerShortcut(analyzer.secondPairedTarget);
    }
}
