/*
 * Swing action that, when fired, asks its analyzer to trigger whatever sharedShortcutTarget holds
 * at that moment, labelled with the given name.
 */
package GUIs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SharedShortcutAction extends AbstractAction {
    final TissueAnalyzer analyzer;

    SharedShortcutAction(TissueAnalyzer analyzer, String name) {
        super(name);
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.triggerShortcut(analyzer.sharedShortcutTarget);
    }
}
