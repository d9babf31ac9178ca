package obfuscated;

import java.awt.GraphicsEnvironment;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import Commons.CommonClassesLight;

/**
 * Small text, processor and message helpers.
 */
public class SystemUtils {
    /** Threads that {@link SearchEngine#results} analyses frames on. */
    static int nbOfProcessors = 1;

    public static int String2Int(String text) {
        return Integer.parseInt(text);
    }

    /** The text before the last {@code sep}, or the whole text when it is absent. */
    public static String strCutLeftLast(String text, String sep) {
        int i = text.lastIndexOf(sep);
        return i < 0 ? text : text.substring(0, i);
    }

    /** The text after the first {@code sep}, or the whole text when it is absent. */
    public static String strCutRightFisrt(String text, String sep) {
        int i = text.indexOf(sep);
        return i < 0 ? text : text.substring(i + sep.length());
    }

    public static void setMaxNbOfProcessorsToMaxPossible() {
        nbOfProcessors = Runtime.getRuntime().availableProcessors();
    }

    /** Prints the text and, unless headless, shows it in a non-modal dialog over the GUI. */
    public static void Warning(String text) {
        System.err.println(text);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane pane = new JOptionPane(text, JOptionPane.WARNING_MESSAGE);
            JDialog dialog = pane.createDialog(CommonClassesLight.GUI, "Warning");
            dialog.setModal(false);
            // Disposed once answered, so that it does not keep the program running.
            pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> dialog.dispose());
            dialog.setVisible(true);
        }
    }
}
