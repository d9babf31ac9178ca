/*
 * Applies the analyzer's pendingData through TissueAnalyzer.applyData and turns any exception into
 * a warning message instead of letting it leave run.
 */
package GUIs;

import obfuscated.SystemUtils;

class ReloadDataTask implements Runnable {
    final TissueAnalyzer analyzer;

    ReloadDataTask(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void run() {
        try {
            TissueAnalyzer.applyData(analyzer, analyzer.pendingData);
        } catch (Exception e) {
            SystemUtils.Warning("Cannot show the results: " + e);
        }
    }
}
