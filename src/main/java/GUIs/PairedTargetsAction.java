/*
 * Swing action that triggers the analyzer's firstPairedTarget and then its secondPairedTarget,
 * reading both fields each time it fires.
 */
package GUIs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PairedTargetsAction extends AbstractAction {
    final TissueAnalyzer analyzer;

    PairedTargetsAction(TissueAnalyzer analyzer, String name) {
        super(name);
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        analyzer.triggerShortcut(analyzer.firstPairedTarget);
        analyzer.triggerShortcut(analyzer.secondPairedTarget);
    }
}
