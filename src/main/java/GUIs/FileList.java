/*
 * Holds frame paths in a DefaultListModel; acceptdata only adds names to queue, and they reach the
 * model when addAllToList moves them all in order and empties the queue.
 */
package GUIs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * The list of frame paths, with a queue of names waiting to be added.
 */
class FileList extends JList<String> {
    final DefaultListModel<String> model = new DefaultListModel<>();
    final List<String> queue = new ArrayList<>();

    FileList() {
        setModel(model);
    }

    /**
     * Collections.list gives a new list of the paths in display order.
     */
    List<String> getContent() {
        return Collections.list(model.elements());
    }

    void setContent(List<String> content) {
        model.clear();
        if (content != null) {
            model.addAll(content);
        }
    }

    void acceptdata(String name) {
        queue.add(name);
    }

    void addAllToList() {
        model.addAll(queue);
        queue.clear();
    }
}
