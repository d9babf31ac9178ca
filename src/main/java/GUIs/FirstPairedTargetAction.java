/*
 * Swing action that triggers the analyzer's current firstPairedTarget, the first of the two that
 * PairedTargetsAction fires together.
 */
package GUIs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FirstPairedTargetAction extends AbstractAction {
    final TissueAnalyzer analyzer;

    FirstPairedTargetAction(TissueAnalyzer analyzer, String name) {
        super(name);
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.triggerShortcut(analyzer.firstPairedTarget);
    }
}
