package Commons;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/**
 * Accepts dropped files and hands each one's path to {@link #doSomethingWithTheFile}.
 */
public class DropTargetHandler extends DropTargetAdapter {
    @Override
    public void drop(DropTargetDropEvent dtde) {
        if (!dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            dtde.rejectDrop();
            return;
        }
        dtde.acceptDrop(DnDConstants.ACTION_COPY);
        try {
            for (Object file : (List<?>) dtde.getTransferable().getTransferData(DataFlavor.javaFileListFlavor)) {
                doSomethingWithTheFile(((File) file).getPath());
            }
            dtde.dropComplete(true);
        } catch (Exception e) {
            dtde.dropComplete(false);
        }
    }

    /** Called once for each dropped file; subclasses say what to do with it. */
    public void doSomethingWithTheFile(String path) {
    }
}
