/*
 * Drives a TissueAnalyzer window the way a user would. Each test builds the window on the event
 * thread over frame files written to a temporary folder. It presses panel buttons or menu items
 * found by their text, answers the option panes and file choosers that appear, and then checks the
 * window's fields, the shared file list and the files written to disk. Controls that open a modal
 * dialog are pressed with pressLater so the test thread stays free to find the dialog through
 * shown and close it with answer or choose. After each test every window is disposed.
 */
package GUIs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import obfuscated.DebugSwitch;

/**
 * The window's jobs, through its real controls, keys, choosers and dialogs.
 */
public class TissueAnalyzerTest {
    /**
     * Holds the frame images and any files the choosers write; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Window under test, built on the event thread before each test and replaced in the quit test.
     */
    TissueAnalyzer a;
    /**
     * Frame paths; the tests rely on index 0 failing to read and index 2 being an image 120 px
     * wide.
     */
    List<String> frames;

    @Before
    public void openWindow() throws Exception {
        frames = Frames.folder(tmp.getRoot());
        onEdt(() -> {
            a = new TissueAnalyzer();
            a.setVisible(true);
            // fileList is static, so these three frames are what any window built later in the
            // same test also shows.
            TissueAnalyzer.fileList.setContent(frames);
        });
    }

    @After
    public void closeWindows() throws Exception {
        // Also disposes dialogs and windows opened by the launcher, so none carry over into the
        // next test.
        onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    public void runFillsTheResultsWhileThePanelWaits() throws Exception {
        press("Run");
        // The click has been handled but the run is still going, so the paired target stays
        // disabled.
        assertFalse(a.firstPairedTarget.isEnabled());
        // An empty task lets any work the click queued on the event thread finish before the
        // results text is read.
        onEdt(() -> { });
        assertTrue(a.results.getText().endsWith("2\t" + frames.get(2) + "\t6\t7\n"));
        assertEquals(1, a.tabbedPane.getSelectedIndex());
        // The target is re-enabled and busy cleared only when the run ends, which can come after
        // the results appear, so this is polled.
        waitFor(() -> a.firstPairedTarget.isEnabled() && !a.busy);
    }

    @Test
    public void findCellAndBondSelectTheFrameOfTheMinimalSize() throws Exception {
        pressLater("Edit>Settings...");
        answer("20");
        // With a 20 px minimum, the first cell is 361 px in frame 1 and the first bond is 39 px in
        // frame 2; each search selects its frame.
        search("Find cell", "Cell of 361 px in frame #:1 Coord x=10 y=10", 1);
        search("Find bond", "Bond of 39 px in frame #:2 Coord x=40 y=20", 2);
        pressLater("Edit>Settings...");
        // A non-number is refused with a second message, and the setting keeps its earlier 20.
        answer("big");
        assertEquals("Not a number: big", answer(null));
        assertEquals(Integer.valueOf(20), a.searchSettings);
        press("Edit>Reset");
        assertEquals(Integer.valueOf(0), a.searchSettings);
        pressLater("Edit>Settings...");
        answer("2000");
        // No cell reaches 2000 px, so the selection stays on frame 2, where the bond search left
        // it.
        search("Find cell", "No cell of at least 2000 px", 2);
    }

    /**
     * Starts a search from the Results tab, reads and closes its message, and waits until the
     * progress monitor is dropped. It then checks the selected frame and that the Viewer tab,
     * index 0, is back in front.
     */
    void search(String control, String found, int selected) throws Exception {
        onEdt(() -> a.selectTab("Results"));
        press(control);
        assertEquals(found, answer(null));
        waitFor(() -> a.progressMonitor == null);
        assertEquals(selected, TissueAnalyzer.fileList.getSelectedIndex());
        assertEquals(0, a.tabbedPane.getSelectedIndex());
    }

    @Test
    public void choosersSaveLoadAndOpenFilesAndTheListEdits() throws Exception {
        File results = new File(tmp.getRoot(), "results.txt");
        File list = new File(tmp.getRoot(), "list.txt");
        File image = new File(tmp.getRoot(), "shown.png");
        pressLater("File>Save results...");
        choose(results);
        // Run was never pressed, yet the saved text ends with the same last row that Run writes.
        assertTrue(Files.readString(results.toPath()).endsWith("\t6\t7\n"));
        pressLater("File>Export list...");
        choose(list);
        onEdt(() -> TissueAnalyzer.fileList.setSelectedIndex(2));
        pressLater("File>Save image...");
        choose(image);
        // Frame 2 is saved at its own 120 px width, since nothing was zoomed in this test.
        assertEquals(120, ImageIO.read(image).getWidth());
        press("Edit>Clear");
        assertEquals(List.of(), TissueAnalyzer.fileList.getContent());
        pressLater("File>Load...");
        choose(list);
        assertEquals(frames, TissueAnalyzer.fileList.getContent());
        pressLater("File>Open images...");
        choose(new File(frames.get(1)), new File(frames.get(2)));
        // Opening appends rather than replaces: the three loaded frames plus the two opened ones
        // make five.
        assertEquals(5, TissueAnalyzer.fileList.getContent().size());
        // Selects just the two appended entries, so removing them leaves the loaded list.
        onEdt(() -> TissueAnalyzer.fileList.setSelectionInterval(3, 4));
        press("Edit>Remove");
        assertEquals(frames, TissueAnalyzer.fileList.getContent());
    }

    @Test
    public void playNextAndPreviousStepThroughTheFramesAndWrap() throws Exception {
        onEdt(() -> {
            TissueAnalyzer.fileList.setContent(frames.subList(1, 3));
            a.speed.setValue(25);
        });
        // The delay is 1000 ms divided by the speed: 1000 / 25 = 40 ms.
        assertEquals(40, a.playTimer.getDelay());
        // Previous wraps round to the last of the two frames, and Next then wraps back to the
        // first.
        press("Previous");
        assertEquals(1, TissueAnalyzer.fileList.getSelectedIndex());
        press("Next");
        assertEquals(0, TissueAnalyzer.fileList.getSelectedIndex());
        press("Play");
        // The timer advances the selection by itself; pressing Play a second time stops it.
        waitFor(() -> TissueAnalyzer.fileList.getSelectedIndex() == 1);
        press("Play");
        assertFalse(a.playTimer.isRunning());
    }

    @Test
    public void viewerZoomsMarksCropsUndoesAndBlanksAnUnreadableFrame() throws Exception {
        onEdt(() -> {
            // The size fixes the viewer's visible rectangle, which Crop later halves.
            a.setSize(320, 260);
            a.validate();
            TissueAnalyzer.fileList.setSelectedIndex(2);
        });
        press("View>Zoom");
        // Zoom doubles the 120 px frame to a 240 px icon.
        assertEquals(240, a.viewer.getIcon().getIconWidth());
        press("Mark");
        assertEquals(0xFF0000, a.image.getRGB(20, 20) & 0xFFFFFF);
        // Read before Crop, because cropping changes what the viewer shows.
        Rectangle visible = a.viewer.getVisibleRect();
        press("Crop");
        assertEquals(new Dimension(visible.width / 2, visible.height / 2), new Dimension(a.image.getWidth(), a.image.getHeight()));
        // A single Undo takes back both the crop and the mark, restoring the 120 px frame with
        // black at (20, 20).
        press("Edit>Undo");
        assertEquals(0, a.image.getRGB(20, 20) & 0xFFFFFF);
        assertEquals(120, a.image.getWidth());
        onEdt(() -> TissueAnalyzer.fileList.setSelectedIndex(0));
        // An unreadable frame raises a message and leaves the viewer with no icon.
        assertEquals("Cannot read " + frames.get(0), answer(null));
        assertNull(a.viewer.getIcon());
    }

    @Test
    public void statusHelpLogTabsAndPrint() throws Exception {
        onEdt(() -> TissueAnalyzer.fileList.setSelectedIndex(1));
        press("Status");
        // Three frames, index 1 selected, no zoom yet and the minimal size still 0.
        assertEquals("Frames: 3   Selected: 1   Zoom: 1   Minimal size: 0 px", a.status.getText());
        press("View>Zoom");
        // The menu item refreshes the same status text as the Status button, now showing the
        // doubled zoom.
        press("View>Status");
        assertTrue(a.status.getText().contains("Zoom: 2"));
        press("Help>Help");
        assertTrue(answer(null).contains("shiftenter SHIFT IN OUT"));
        // Each press of Log flips DebugSwitch, so two presses restore it.
        press("View>Log");
        assertTrue(DebugSwitch.isEnabled());
        press("View>Log");
        assertFalse(DebugSwitch.isEnabled());
        press("View>Results");
        assertEquals(1, a.tabbedPane.getSelectedIndex());
        press("View>Viewer");
        assertEquals(0, a.tabbedPane.getSelectedIndex());
        // Print results opens an option pane, which is confirmed to close it.
        pressLater("File>Print results...");
        answer(null);
    }

    @Test
    public void mainWindowIsCentredAndQuitSavesTheLocationThatTheNextWindowOpensAt() throws Exception {
        // Clearing the stored preferences and the flag means the centring and the later restore
        // come from this test alone.
        Preferences.userNodeForPackage(TissueAnalyzer.class).clear();
        TissueAnalyzer.locationRestored = false;
        TissueAnalyzer.instance = a;
        press("View>Main window");
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Centre of an 800 by 600 window: on a 1920 by 1080 screen this is (560, 240).
        Point centre = new Point((screen.width - 800) / 2, (screen.height - 600) / 2);
        waitFor(() -> a.getLocation().equals(centre));
        onEdt(() -> a.setLocation(40, 30));
        press("File>Quit");
        assertFalse(a.isDisplayable());
        // A new window built after Quit starts at the location that Quit stored.
        onEdt(() -> a = new TissueAnalyzer());
        assertEquals(new Point(40, 30), a.getLocation());
        assertTrue(TissueAnalyzer.locationRestored);
    }

    @Test
    public void eachKeyFiresItsTarget() throws Exception {
        List<String> fired = new ArrayList<>();
        onEdt(() -> {
            // Swaps each target for a recording button; the key actions must look their target up
            // when fired rather than when bound, or these swaps would go unseen.
            a.shortcutTarget = target("cell", fired);
            a.extraShortcutTarget = target("bond", fired);
            a.sharedShortcutTarget = target("play", fired);
            a.firstPairedTarget = target("run", fired);
            a.secondPairedTarget = target("save", fired);
            JRootPane root = a.getRootPane();
            for (String key : List.of("ctrl F", "ctrl B", "ctrl P", "ctrl SPACE", "ctrl R", "ctrl S", "ctrl shift R")) {
                // Looks each stroke up in the window-wide input map and runs its action directly,
                // with no event.
                root.getActionMap().get(root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(key))).actionPerformed(null);
            }
        });
        // ctrl P and ctrl SPACE both fire play, and ctrl shift R fires run and then save.
        assertEquals(List.of("cell", "bond", "play", "play", "run", "save", "run", "save"), fired);
    }

    /**
     * Gives a button that adds name to fired each time its action listener runs.
     */
    static AbstractButton target(String name, List<String> fired) {
        JButton button = new JButton();
        button.addActionListener(e -> fired.add(name));
        return button;
    }

    @Test
    public void droppedFilesJoinTheList() throws Exception {
        // Offers frames 1 and 2 as a Java file list, the flavour a file drop carries.
        Transferable files = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return flavor.isFlavorJavaFileListType();
            }

            public Object getTransferData(DataFlavor flavor) {
                return List.of(new File(frames.get(1)), new File(frames.get(2)));
            }
        };
        // Subclassed so the drop needs no real drag: it hands out the transferable directly, and
        // accept and complete do nothing.
        DropTargetDropEvent drop = new DropTargetDropEvent(TissueAnalyzer.fileList.getDropTarget().getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return files.isDataFlavorSupported(flavor);
            }

            @Override
            public Transferable getTransferable() {
                return files;
            }

            @Override
            public void acceptDrop(int action) {
            }

            @Override
            public void dropComplete(boolean success) {
            }
        };
        onEdt(() -> {
            // The list is emptied first, so after the drop it holds only the two dropped files.
            TissueAnalyzer.fileList.setContent(null);
            TissueAnalyzer.fileList.getDropTarget().drop(drop);
        });
        assertEquals(frames.subList(1, 3), TissueAnalyzer.fileList.getContent());
    }

    @Test
    public void debugArgumentOpensAWindowWithDebuggingOn() throws Exception {
        onEdt(new MainLauncher(new String[] {"debug"}));
        System.clearProperty("java.awt.headless");
        assertTrue(DebugSwitch.isEnabled());
        // DebugSwitch is static, so it is turned back off before later tests run.
        DebugSwitch.setEnabled(false);
        assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof TissueAnalyzer && w != a && w.isShowing()));
    }

    /**
     * Blocks until step has run on the event thread; an empty step waits for everything queued
     * before it.
     */
    static void onEdt(Runnable step) throws Exception {
        EventQueue.invokeAndWait(step);
    }

    /** Presses a panel button, or a menu's item named "Menu>Item", and waits until it has acted. */
    void press(String control) throws Exception {
        // doClick(0) acts at once with no pressed-state delay, and onEdt returns only after the
        // listeners have run.
        onEdt(() -> find(control).doClick(0));
    }

    /** Presses it without waiting, for a control that opens a modal dialog. */
    void pressLater(String control) {
        EventQueue.invokeLater(() -> find(control).doClick(0));
    }

    /**
     * Splits "Menu>Item"; with two parts it searches the menu of that title, otherwise the static
     * control panel. It returns the first button whose text is the last part, and get fails if
     * there is none.
     */
    AbstractButton find(String control) {
        String[] path = control.split(">");
        Component[] items = TissueAnalyzer.controlPanel.getComponents();
        JMenuBar bar = a.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount() && path.length == 2; i++) {
            if (bar.getMenu(i).getText().equals(path[0])) {
                items = bar.getMenu(i).getMenuComponents();
            }
        }
        return (AbstractButton) Arrays.stream(items).filter(c -> c instanceof AbstractButton && ((AbstractButton) c).getText().equals(path[path.length - 1])).findFirst().get();
    }

    /** Answers the shown message or input dialog, with {@code input} when it asks for one, and gives its message. */
    static String answer(String input) throws Exception {
        // Takes the first option pane found in any showing window.
        JOptionPane pane = shown(JOptionPane.class);
        onEdt(() -> {
            if (input != null) {
                pane.setInputValue(input);
            }
            // Setting a value closes the dialog; for an input dialog the input value is what the
            // code reads back.
            pane.setValue(JOptionPane.OK_OPTION);
        });
        // Waits for the code that showed the dialog to carry on past it.
        onEdt(() -> { });
        // String.valueOf also copes with a message that is not a string.
        return String.valueOf(pane.getMessage());
    }

    /** Picks the files in the shown chooser and waits until the control has used them. */
    static void choose(File... files) throws Exception {
        // Like answer, this relies on the control having been pressed with pressLater.
        JFileChooser chooser = shown(JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFiles(files);
            chooser.approveSelection();
        });
        onEdt(() -> { });
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), through every showing window's tree, then
     * fails with an AssertionError.
     */
    static <T> T shown(Class<T> type) throws InterruptedException {
        for (int tries = 0; tries < 100; tries++) {
            for (Window w : Window.getWindows()) {
                T found = w.isShowing() ? search(w, type) : null;
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No " + type.getSimpleName() + " shown");
    }

    /**
     * Depth-first through nested containers, returning the first match.
     */
    static <T> T search(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? search((Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Polls up to 100 times at 50 ms (about 5 s), then asserts once more so a condition never met
     * fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 100 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
