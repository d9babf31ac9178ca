/*
 * Swing action that, when fired, asks its analyzer to trigger whatever sharedShortcutTarget holds
 * at that moment, with the given name as its label.
 */
package GUIs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AlternateSharedShortcutAction extends AbstractAction {
    final TissueAnalyzer analyzer;

    AlternateSharedShortcutAction(TissueAnalyzer analyzer, String name) {
        super(name);
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.triggerShortcut(analyzer.sharedShortcutTarget);
    }
}
