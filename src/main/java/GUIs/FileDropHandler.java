/*
 * Handles files dropped on the analyzer: doSomethingWithTheFile passes each filename it receives
 * to the shared file list's acceptdata. After the base class processes a drop, addAllToList is
 * called on that same list.
 */
package GUIs;

import Commons.DropTargetHandler;

import java.awt.dnd.DropTargetDropEvent;

class FileDropHandler extends DropTargetHandler {
    final TissueAnalyzer analyzer;

    FileDropHandler(TissueAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void doSomethingWithTheFile(String filename) {
        TissueAnalyzer.fileList.acceptdata(filename);
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        super.drop(dtde);
        TissueAnalyzer.fileList.addAllToList();
    }
}
