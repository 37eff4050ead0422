package app.logging;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import material.util.MaterialUtils;

public class Logger {

    /** The logger the app's code shares. */
    public static final Logger INSTANCE = new Logger();

    public final ThreadLocal<String> tag = new ThreadLocal<>();
    public final List<LogAdapter> adapters = new ArrayList<>();

    /**
     * Synchronized so lines from different threads reach the adapters one whole message at a time.
     */
    public synchronized void log(int level, @Nullable String tag, @Nullable String message, @Nullable Throwable e) {
        if (e != null && message != null) {
            message += " : " + MaterialUtils.getStackTraceString(e);
        }
        if (e != null && message == null) {
            message = MaterialUtils.getStackTraceString(e);
        }
        // A null or empty message is replaced, so adapters never receive an empty string.
        if (message == null || message.length() == 0) {
            message = "Empty/NULL log message";
        }

        // Every adapter that accepts the level and tag gets the same message.
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(level, tag)) {
                adapter.log(level, tag, message);
            }
        }
    }

}
