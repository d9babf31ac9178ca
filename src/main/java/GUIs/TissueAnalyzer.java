/*
 * Builds the main window and runs its commands. The constructor fills the shared control panel and
 * list and adds menus, a popup and key bindings, each wired to a relay or action that is given
 * this window. handleAction picks a case by the event's command string: it steps frames, opens,
 * loads, saves, exports, prints, removes, zooms or switches tabs, and it turns I/O and printing
 * failures into a warning. Selecting a frame reads it from disk into image, and show draws it at
 * the current zoom; Crop and Mark replace only what is shown. fileList and controlPanel are
 * static, so every window built shares them.
 */
package GUIs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import obfuscated.ContentLoader;
import obfuscated.DebugSwitch;
import obfuscated.ImageLoader;
import obfuscated.ImageSaver;
import obfuscated.SearchEngine;
import obfuscated.SystemUtils;

/**
 * The main window: the list of frames, the Viewer and Results tabs, the control panel, the menus
 * and the keys.
 */
public class TissueAnalyzer extends JFrame implements ListSelectionListener {
    static FileList fileList = new FileList();
    /**
     * Each constructor empties this panel with removeAll before adding its own controls, so only
     * the newest window's listeners are on it.
     */
    static ControlPanel controlPanel = new ControlPanel();
    /**
     * Static, so once any window applies a saved location it stays true for windows built later.
     */
    static boolean locationRestored;
    /**
     * Holds the first window constructed; later constructions leave it unchanged, and getInstance
     * returns it.
     */
    static TissueAnalyzer instance;

    /**
     * Per-user store for the window location; quitActionPerformed writes keys x and y and the
     * constructor reads them.
     */
    final Preferences prefs = Preferences.userNodeForPackage(TissueAnalyzer.class);
    final JTabbedPane tabbedPane = new JTabbedPane();
    final JLabel viewer = new JLabel();
    final JTextArea results = new JTextArea();
    final JLabel status = new JLabel(" ");
    /**
     * Starts stopped with a 500 ms delay, which matches the slider's initial 2 frames/s (1000 / 2
     * = 500).
     */
    final Timer playTimer = new Timer(500, new AnalyzerEventRelay(this));
    /**
     * Ranges from 1 to 25 frames/s; the lower bound of 1 keeps 1000 / value in handleStateChange
     * from dividing by zero.
     */
    final JSlider speed = new JSlider(1, 25, 2);
    ProgressMonitor progressMonitor;
    /**
     * Minimal object size in pixels, kept as a boxed Integer; the Settings dialog sets it and
     * Reset puts it back to 0.
     */
    Integer searchSettings = 0;
    /**
     * The results table computed by runActionPerformed, kept here for the ReloadDataTask queued
     * right after.
     */
    String pendingData;
    /**
     * runActionPerformed sets this and returns at once while it is set; that method never clears
     * it.
     */
    boolean busy;
    /**
     * The file picked in the last Save results dialog, reused when saveResultsActionPerformed gets
     * a null event.
     */
    File saveFile;
    /**
     * The image currently shown, at its own size; zoom scales only the icon built from it.
     */
    BufferedImage image;
    /**
     * Either 1 or 2: Zoom flips it with 3 - zoom, and crop divides viewer coordinates by it.
     */
    int zoom = 1;
    /**
     * The Find cell, Find bond, Play and Run buttons and the Save results item, kept so that
     * key-bound actions can reach them.
     */
    AbstractButton shortcutTarget;
    AbstractButton extraShortcutTarget;
    AbstractButton sharedShortcutTarget;
    AbstractButton firstPairedTarget;
    AbstractButton secondPairedTarget;

    /**
     * Queues MainLauncher with the arguments on the event dispatch thread, where Swing components
     * are to be created.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new MainLauncher(args));
    }

    TissueAnalyzer() {
        super("TissueAnalyzer");
        // Only the first window becomes instance, so getInstance keeps returning it.
        if (instance == null) {
            instance = this;
        }
        setSize(800, 600);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Integer.MIN_VALUE marks that no location was saved; the window then keeps the position
        // the platform gives it.
        int x = prefs.getInt("x", Integer.MIN_VALUE);
        if (x != Integer.MIN_VALUE) {
            setLocation(x, prefs.getInt("y", 0));
            locationRestored = true;
        }
        viewer.setHorizontalAlignment(SwingConstants.LEFT);
        viewer.setVerticalAlignment(SwingConstants.TOP);
        tabbedPane.addTab("Viewer", new JScrollPane(viewer));
        tabbedPane.addTab("Results", new JScrollPane(results));
        // Each tick's event then carries the command Next, the same string that handleAction's
        // stepping case matches.
        playTimer.setActionCommand("Next");

        // The static panel may still hold an earlier window's controls, so clearing it first keeps
        // buttons from piling up.
        controlPanel.removeAll();
        firstPairedTarget = button("Run", new AnalyzerRunRelay(this));
        sharedShortcutTarget = button("Play", new AnalyzerPlayRelay(this));
        button("Previous", new AnalyzerNavRelay(this));
        button("Next", new AnalyzerForwardRelay(this));
        speed.setToolTipText("frames/s");
        speed.addChangeListener(new AnalyzerStateChangeRelay(this));
        controlPanel.add(speed);
        shortcutTarget = button("Find cell", new AnalyzerQueryRelay(this));
        extraShortcutTarget = button("Find bond", new AnalyzerJobRelay(this));
        button("Crop", new AnalyzerCropRelay(this));
        button("Mark", new AnalyzerMarkRelay(this));
        button("Status", new AnalyzerStatusRelay(this));

        JMenuBar bar = new JMenuBar();
        JMenu file = bar.add(new JMenu("File"));
        item(file, "Open images...", new AnalyzerOpenRelay(this));
        item(file, "Load...", new AnalyzerLoadRelay(this));
        item(file, "Save image...", new AnalyzerSaveRelay(this));
        item(file, "Export list...", new AnalyzerExportRelay(this));
        secondPairedTarget = item(file, "Save results...", new AnalyzerMenuRelay(this));
        item(file, "Print results...", new AnalyzerPrintRelay(this));
        item(file, "Close", new AnalyzerCloseRelay(this));
        item(file, "Quit", new AnalyzerQuitRelay(this));
        JMenu edit = bar.add(new JMenu("Edit"));
        item(edit, "Undo", new AnalyzerUndoRelay(this));
        // The Delete key triggers this item without the menu being opened.
        item(edit, "Remove", new AnalyzerKeyRelay(this)).setAccelerator(KeyStroke.getKeyStroke("DELETE"));
        edit.add(new AnalyzerClearAction(this, "Clear"));
        item(edit, "Reset", new AnalyzerResetRelay(this));
        item(edit, "Settings...", new AnalyzerSettingsRelay(this));
        JMenu view = bar.add(new JMenu("View"));
        item(view, "Viewer", new AnalyzerViewRelay(this));
        item(view, "Results", new AnalyzerTabRelay(this));
        item(view, "Zoom", new AnalyzerZoomRelay(this));
        item(view, "Status", new AnalyzerUpdateRelay(this));
        item(view, "Main window", new AnalyzerWindowRelay(this));
        item(view, "Log", new AnalyzerLogRelay(this));
        item(bar.add(new JMenu("Help")), "Help", new AnalyzerHelpRelay(this));
        setJMenuBar(bar);

        JPopupMenu popup = new JPopupMenu();
        item(popup, "Open images...", new AnalyzerActionRelay(this));
        item(popup, "Load...", new AnalyzerCommandRelay(this));
        item(popup, "Remove", new AnalyzerDispatchRelay(this));
        fileList.setComponentPopupMenu(popup);
        // The list is shared by every window: only the newest one shows its selection.
        for (ListSelectionListener l : fileList.getListSelectionListeners()) {
            if (l instanceof TissueAnalyzer) {
                fileList.removeListSelectionListener(l);
            }
        }
        fileList.addListSelectionListener(this);
        new DropTarget(fileList, new FileDropHandler(this));
        JScrollPane list = new JScrollPane(fileList);
        // The height 0 doesn't matter, because BorderLayout stretches the WEST area to the window
        // height and uses only the width of 200.
        list.setPreferredSize(new Dimension(200, 0));
        add(list, BorderLayout.WEST);
        add(controlPanel, BorderLayout.NORTH);
        add(tabbedPane, BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);

        // Bound on the root pane, so the keys work whichever component has focus; ctrl P and ctrl
        // SPACE both lead to Play.
        bind("ctrl F", new ShortcutTargetAction(this, "Find cell"));
        bind("ctrl B", new ExtraShortcutAction(this, "Find bond"));
        bind("ctrl P", new SharedShortcutAction(this, "Play"));
        bind("ctrl SPACE", new AlternateSharedShortcutAction(this, "Play"));
        bind("ctrl R", new FirstPairedTargetAction(this, "Run"));
        bind("ctrl S", new SecondPairedTargetAction(this, "Save results"));
        bind("ctrl shift R", new PairedTargetsAction(this, "Run and save results"));
    }

    /** The first window built, or a new one when there is none. */
    static TissueAnalyzer getInstance() {
        return instance != null ? instance : new TissueAnalyzer();
    }

    /**
     * Adds the button to the shared controlPanel and returns it so that the constructor can keep
     * it as a shortcut target.
     */
    AbstractButton button(String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        controlPanel.add(button);
        return button;
    }

    /**
     * Typed on Container, so the same helper fills both the JMenus and the JPopupMenu.
     */
    static JMenuItem item(Container menu, String text, ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        menu.add(item);
        return item;
    }

    /**
     * The key string serves as both the InputMap key and the ActionMap name, which links the
     * stroke to the action; binding the same string again replaces the earlier action.
     */
    void bind(String key, Action action) {
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key), key);
        getRootPane().getActionMap().put(key, action);
    }

    /**
     * doClick fires the button's listeners as a real click would; target must be an AbstractButton
     * or the cast throws ClassCastException.
     */
    void triggerShortcut(Object target) {
        ((AbstractButton) target).doClick();
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Skips the events sent while a selection is still changing, so the frame is read from
        // disk once per finished change.
        if (!e.getValueIsAdjusting()) {
            showSelected();
        }
    }

    /** Shows the selected frame as it is on disk; blank when none is selected or it can't be read. */
    void showSelected() {
        String path = fileList.getSelectedValue();
        BufferedImage img = null;
        if (path != null) {
            try {
                img = new ImageLoader().load(path);
            } catch (IOException e) {
                SystemUtils.Warning("Cannot read " + path);
            }
        }
        show(img);
    }

    void show(BufferedImage img) {
        image = img;
        // The icon is built from img and enlarged by zoom, while image keeps the unscaled frame: a
        // 120x80 frame at zoom 2 shows as 240x160. Passing null clears the viewer.
        viewer.setIcon(img == null ? null : new ImageIcon(zoom == 1 ? img : img.getScaledInstance(img.getWidth() * zoom, img.getHeight() * zoom, Image.SCALE_FAST)));
    }

    void selectTab(String title) {
        tabbedPane.setSelectedIndex(tabbedPane.indexOfTab(title));
    }

    /** Selects the frame after (or before) the selected one, wrapping around. */
    void step(boolean forward) {
        int n = fileList.getModel().getSize();
        if (n > 0) {
            int i = fileList.getSelectedIndex();
            // With 5 frames and none selected (i = -1), Next gives (-1 + 1) mod 5 = 0 and Previous
            // gives (0 - 1) mod 5 = 4; from frame 4, Next wraps to 5 mod 5 = 0.
            fileList.setSelectedIndex(Math.floorMod(forward ? i + 1 : Math.max(i, 0) - 1, n));
        }
    }

    /** The files picked in a chooser, none when it is cancelled. */
    File[] choose(boolean save, int selectionMode, boolean multi) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(selectionMode);
        chooser.setMultiSelectionEnabled(multi);
        int answer = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
        if (answer != JFileChooser.APPROVE_OPTION) {
            return new File[0];
        }
        // Callers loop over the result in either mode; a cancelled dialog gives an empty array, so
        // the loop runs zero times.
        return multi ? chooser.getSelectedFiles() : new File[] {chooser.getSelectedFile()};
    }

    /**
     * Most cases run on the calling thread; Find cell and Find bond start a new thread with their
     * task, and Main window is queued on the event queue.
     */
    static void handleAction(TissueAnalyzer a, ActionEvent e) {
        String command = e.getActionCommand();
        // With the Log switch on, each command is printed to standard error.
        if (DebugSwitch.isEnabled()) {
            System.err.println(command);
        }
        try {
            switch (command) {
                case "Next", "Previous" -> a.step(command.equals("Next"));
                case "Find cell" -> new Thread(new CellSearchTask(a, a)).start();
                case "Find bond" -> new Thread(new BondSearchTask(a, a)).start();
                case "Open images..." -> {
                    for (File f : a.choose(false, JFileChooser.FILES_ONLY, true)) {
                        fileList.acceptdata(f.getPath());
                    }
                    // The chosen paths are queued first and then reach the model in a single
                    // addAll.
                    fileList.addAllToList();
                }
                case "Load..." -> {
                    for (File f : a.choose(false, JFileChooser.FILES_AND_DIRECTORIES, false)) {
                        // In single mode the loop runs at most once; ContentLoader returns an
                        // empty list for a path it can't read, and that empties the list.
                        applyValue(a, new ContentLoader().load(f.getPath()));
                    }
                }
                case "Save image..." -> {
                    // With no image shown there is nothing to write, so no dialog opens.
                    if (a.image != null) {
                        for (File f : a.choose(true, JFileChooser.FILES_ONLY, false)) {
                            ImageSaver.save(a.image, f.getPath());
                        }
                    }
                }
                case "Export list..." -> {
                    for (File f : a.choose(true, JFileChooser.FILES_ONLY, false)) {
                        // Writes one path per line, in list order.
                        Files.write(f.toPath(), fileList.getContent());
                    }
                }
                case "Print results..." -> a.results.print();
                // Rereads the selected frame from disk, which drops any Crop or Mark applied to
                // the shown image; zoom is kept.
                case "Undo" -> a.showSelected();
                case "Remove" -> {
                    int[] selected = fileList.getSelectedIndices();
                    // Removes from the highest index down so that lower indices stay valid: with 1
                    // and 3 selected, removing 1 first would shift the old 3 to index 2.
                    for (int i = selected.length - 1; i >= 0; i--) {
                        fileList.model.remove(selected[i]);
                    }
                }
                case "Reset" -> a.searchSettings = 0;
                case "Viewer", "Results" -> a.selectTab(command);
                case "Zoom" -> {
                    // Flips between 1 and 2 (3 - 1 = 2, 3 - 2 = 1), then redraws the current image
                    // at the new scale.
                    a.zoom = 3 - a.zoom;
                    a.show(a.image);
                }
                case "Main window" -> EventQueue.invokeLater(new ShowWindowTask(a));
                case "Log" -> DebugSwitch.setEnabled(!DebugSwitch.isEnabled());
                default -> { }
            }
        } catch (IOException | PrinterException ex) {
            SystemUtils.Warning(command + " failed: " + ex.getMessage());
        }
    }

    /** Asks for the minimal size of the searched cells and bonds. */
    static void handleSettingsAction(TissueAnalyzer a, ActionEvent e) {
        // The current value is preselected; null means the dialog was cancelled, and the setting
        // stays as it was.
        String value = JOptionPane.showInputDialog(a, "Minimal size (px)", a.searchSettings);
        if (value != null) {
            try {
                // If the parse fails, the old value stays in place.
                a.searchSettings = SystemUtils.String2Int(value);
            } catch (NumberFormatException ex) {
                SystemUtils.Warning("Not a number: " + value);
            }
        }
    }

    static void handleStateChange(TissueAnalyzer a, ChangeEvent e) {
        // Delay in milliseconds per frame: a speed of 4 gives 1000 / 4 = 250 ms, and 25 frames/s
        // gives 40 ms.
        a.playTimer.setDelay(1000 / a.speed.getValue());
    }

    /** Sets the list's content (null empties it) and empties the results. */
    static void applyValue(TissueAnalyzer a, List<String> content) {
        fileList.setContent(content);
        a.results.setText("");
    }

    static void applyData(TissueAnalyzer a, String data) {
        // Switches to the Results tab so the new text is visible.
        a.results.setText(data);
        a.selectTab("Results");
    }

    void runActionPerformed(ActionEvent e) {
        // A Run started while busy is ignored, not queued.
        if (busy) {
            return;
        }
        busy = true;
        // Disables every control in the shared panel, so Play, Next and the Find buttons are
        // blocked as well.
        controlPanel.setControlsEnabled(false);
        // SearchEngine.results reads every listed frame on a thread pool and waits for all rows,
        // so this line returns only with the full table.
        pendingData = new SearchEngine().results(fileList.getContent());
        EventQueue.invokeLater(new ReloadDataTask(this));
        // A daemon java.util.Timer, so it does not keep the JVM alive; ResetBusyTask runs once on
        // its thread 500 ms later.
        new java.util.Timer(true).schedule(new ResetBusyTask(this), 500);
    }

    void playActionPerformed(ActionEvent e) {
        // Play toggles the timer: a second press stops it.
        if (playTimer.isRunning()) {
            playTimer.stop();
        } else {
            playTimer.start();
        }
    }

    /** Shows the part of the frame that is visible in the Viewer. */
    void cropActionPerformed(ActionEvent e) {
        if (image != null) {
            Rectangle r = viewer.getVisibleRect();
            // Viewer coordinates are divided by zoom and then clipped to the image: at zoom 2, a
            // visible (100,50,400,300) becomes (50,25,200,150), and on a 120x80 image it clips to
            // (50,25,70,55).
            r = new Rectangle(r.x / zoom, r.y / zoom, r.width / zoom, r.height / zoom).intersection(new Rectangle(image.getWidth(), image.getHeight()));
            if (!r.isEmpty()) {
                show(image.getSubimage(r.x, r.y, r.width, r.height));
            }
        }
    }

    /** Shows a copy of the frame with a red square on each cell's centroid. */
    void markActionPerformed(ActionEvent e) {
        if (image != null) {
            // The marks go into a new TYPE_INT_RGB copy, so the pixels of the image shown before
            // are not painted over.
            BufferedImage marked = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = marked.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.setColor(Color.RED);
            for (int[] cell : SearchEngine.findObjects(image, 0)) {
                // A 3x3 square that starts one pixel up and left of the centroid is centred on it:
                // for (10,10) it covers 9 to 11 on both axes.
                g.fillRect(cell[1] - 1, cell[2] - 1, 3, 3);
            }
            g.dispose();
            show(marked);
        }
    }

    void statusActionPerformed(ActionEvent e) {
        // Selected shows -1 when no frame is selected.
        status.setText("Frames: " + fileList.getModel().getSize() + "   Selected: " + fileList.getSelectedIndex() + "   Zoom: " + zoom + "   Minimal size: " + searchSettings + " px");
    }

    void helpActionPerformed(ActionEvent e) {
        SystemUtils.Warning("Usage: java -jar TissueAnalyzer.jar [shiftenter SHIFT IN OUT | CONTENT RESULTS | debug]\n"
                + "Keys: ctrl F find cell, ctrl B find bond, ctrl P or ctrl SPACE play, ctrl R run,\n"
                + "ctrl S save results, ctrl shift R run and save results, Delete remove");
    }

    /** Writes the results table to the chosen file, or to {@code saveFile} when there is no event. */
    void saveResultsActionPerformed(ActionEvent e) {
        // A null event reuses saveFile without asking; otherwise a dialog picks the file, and
        // cancelling it returns before anything is written.
        if (e != null) {
            File[] chosen = choose(true, JFileChooser.FILES_ONLY, false);
            if (chosen.length == 0) {
                return;
            }
            saveFile = chosen[0];
        }
        try {
            // Recomputes the whole table from the current list rather than saving the text shown
            // in Results.
            Files.writeString(saveFile.toPath(), new SearchEngine().results(fileList.getContent()));
        } catch (IOException ex) {
            SystemUtils.Warning("Cannot write " + saveFile);
        }
    }

    /** Saves the window's location and closes it. */
    void quitActionPerformed(ActionEvent e) {
        // Stored before dispose, so the next window built reads this position in its constructor.
        prefs.putInt("x", getX());
        prefs.putInt("y", getY());
        playTimer.stop();
        dispose();
    }
}
