package app.binding.core.util;

/**
 * Switches for debug builds. This is a release build, so they are off.
 */
public final class DebugFlags {

    private DebugFlags() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
