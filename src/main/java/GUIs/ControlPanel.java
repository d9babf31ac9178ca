package GUIs;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * The panel of the window's buttons and slider.
 */
class ControlPanel extends JPanel {
    ControlPanel() {
        super(new GridLayout(2, 0));
    }

    void setControlsEnabled(boolean enabled) {
        for (Component c : getComponents()) {
            c.setEnabled(enabled);
        }
    }
}
