/*
 * Swing action that, when fired, asks its analyzer to trigger whatever extraShortcutTarget holds
 * at that moment, labelled with the given name.
 */
package GUIs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExtraShortcutAction extends AbstractAction {
    final TissueAnalyzer analyzer;

    ExtraShortcutAction(TissueAnalyzer analyzer, String name) {
        super(name);
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.triggerShortcut(analyzer.extraShortcutTarget);
    }
}
