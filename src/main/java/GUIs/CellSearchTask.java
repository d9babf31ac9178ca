/*
 * Runs a search over the shared file list's content with a progress dialog, then reports the
 * result text and switches to the "Viewer" tab. If the result contains "rame", it pulls an index
 * out of the text and selects that entry in the file list. The progress monitor lives on the
 * owner, so other code can reach it while the search runs; it is closed and reset to null at the
 * end.
 */
package GUIs;

import javax.swing.ProgressMonitor;

import obfuscated.SearchEngine;
import obfuscated.SystemUtils;

class CellSearchTask implements Runnable {
    final TissueAnalyzer parentFrame;
    final TissueAnalyzer owner;

    CellSearchTask(TissueAnalyzer owner, TissueAnalyzer parentFrame) {
        this.owner = owner;
        this.parentFrame = parentFrame;
    }

    @Override
    public void run() {
        SearchEngine searchEngine = new SearchEngine();
        // Progress runs from 0 to 100; the search engine reports its progress to this monitor
        // through addAvancementListener.
        owner.progressMonitor = new ProgressMonitor(parentFrame, "Please wait...", "searching for a cell", 0, 100);
        searchEngine.addAvancementListener(owner.progressMonitor);
        // Mode 0 is passed here, where BondSearchTask passes 1 with otherwise identical steps.
        String info = searchEngine.search(TissueAnalyzer.fileList.getContent(), owner.searchSettings, 0);
        SystemUtils.Warning(info);
        owner.tabbedPane.setSelectedIndex(owner.tabbedPane.indexOfTab("Viewer"));
        if (info.contains("rame")) {
            // Cuts the text around "Coord" and "#:" with SystemUtils helpers, then parses the
            // trimmed remainder as the file list index to select.
            String rawidx = SystemUtils.strCutRightFisrt(SystemUtils.strCutLeftLast(info, "Coord"), "#:");
            int idx = SystemUtils.String2Int(rawidx.trim());
            TissueAnalyzer.fileList.setSelectedIndex(idx);
        }
        if (owner.progressMonitor != null) {
            owner.progressMonitor.close();
            owner.progressMonitor = null;
        }
    }
}
