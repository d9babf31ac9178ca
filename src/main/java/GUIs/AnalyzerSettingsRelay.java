package GUIs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Uses the static settings handler, unlike most relays in this package.
 */
class AnalyzerSettingsRelay implements ActionListener {
    final TissueAnalyzer analyzer;

    AnalyzerSettingsRelay(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            TissueAnalyzer.handleSettingsAction(analyzer, e);
    }
}
