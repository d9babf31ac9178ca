/*
 * Holds one static flag, program-wide, that setEnabled writes and isEnabled reads.
 */
package obfuscated;

/**
 * Program-wide debug flag.
 */
public class DebugSwitch {
    static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
