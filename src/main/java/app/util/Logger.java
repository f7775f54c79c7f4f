package app.util;

/**
 * A wrapper around AppLog.
 */
public class Logger {
    private String tag;
    private static boolean loggingEnabled = true;
    private static boolean verbose = false;

    /**
     * Creates a Logger with the given tag, and verbose set to false.
     *
     * @param tag the tag of the instance.
     */
    public Logger(String tag) {
        this(tag, false);
    }

    /**
     * Creates a Logger with the given tag, and a the given value for verbose.
     *
     * @param tag the tag of the instance.
     * @param isVerbose should the instance write verbose messages?
     */
    public Logger(String tag, boolean isVerbose) {
        this.tag = tag;
        // verbose is static, so each constructor call sets it for every Logger.
        verbose = isVerbose;
    }

    private boolean isEnabled() {
        // Logging happens if either flag is set; loggingEnabled starts true.
        return loggingEnabled || verbose;
    }

    /**
     * Writes a log with the given message.
     *
     * @param message the message to log
     */
    public void log(String message) {
        if (!isEnabled()) {
            return;
        }
        // Plain messages are recorded at exception level, like logException.
        AppLog.exception(tag, message);
    }

    /**
     * Writes a log with the message from the exception, plus the given message(s).
     *
     * @param message the (first) message to write
     * @param e the exception, from which to write the message
     */
    public void logException(String message, Exception e) {
        if (!isEnabled()) {
            return;
        }

        // Example: exception message "timeout" with message "Calling failed" logs "timeout -
        // Calling failed".
        AppLog.exception(tag, e.getMessage() + " - " + message);
    }
}
