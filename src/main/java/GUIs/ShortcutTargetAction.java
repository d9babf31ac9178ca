/*
 * Swing action that, when fired, asks its analyzer to trigger whatever shortcutTarget currently
 * holds, labelled with the given name.
 */
package GUIs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShortcutTargetAction extends AbstractAction {
    final TissueAnalyzer analyzer;

    ShortcutTargetAction(TissueAnalyzer analyzer, String name) {
        super(name);
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            analyzer.triggerShortcut(analyzer.shortcutTarget);
    }
}
