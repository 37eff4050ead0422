package app.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class AndroidLogAdapter implements LogAdapter {

    public final int level = Log.VERBOSE;
    public final boolean enabled = true;
    public final FormatStrategy formatStrategy;
    public final String tag;

    /**
     * The tag is fixed here, whatever the builder holds.
     */
    private AndroidLogAdapter(@NonNull Builder builder) {
        formatStrategy = builder.strategy;
        tag = "PRETTY_LOGGER";
    }

    protected AndroidLogAdapter() {
        this(new Builder());
    }

    @Override
    public boolean isLoggable(int priority, @Nullable String tag) {
        return enabled && priority >= level;
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        printChunks(priority, tag, message);
    }

    public static class Builder {
        public FormatStrategy strategy;
    }

    /**
     * Splits on the platform line separator so each line goes out as its own log call with a box
     * prefix.
     */
    public final void printChunks(int priority, @Nullable String tag, @NonNull String message) {
        for (String line : message.split(System.getProperty("line.separator"))) {
            printLog(priority, tag, "│ " + line);
        }
    }

    public final void printLog(int priority, @Nullable String t, @NonNull String message) {
        Objects.requireNonNull(message);
        Objects.requireNonNull(formatStrategy);

        // Log.println needs a tag, so a null tag becomes "NO_TAG".
        String tag = t == null ? "NO_TAG" : t;
        Log.println(priority, tag, message);
    }
}
