package logging.debug;

import timber.log.Timber;

/**
 * Debug logging through Timber; nothing is written unless a tree is planted.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void logError(String message) {
        Timber.e(message);
    }
}
