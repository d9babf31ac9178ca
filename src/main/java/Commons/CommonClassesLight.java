package Commons;

import java.awt.Component;

/**
 * What the program's parts share.
 */
public class CommonClassesLight {
    /** The window that warning dialogs stand over. */
    public static Component GUI;
}
