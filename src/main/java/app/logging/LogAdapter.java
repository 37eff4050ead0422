package app.logging;

/**
 * Where Logger sends a message; it takes only the lines it finds loggable.
 */
public interface LogAdapter {
    /**
     * Logger calls log only when this returns true.
     */
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
