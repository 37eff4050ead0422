/*
 * Reports whether a tap falls within the system jump-tap timeout of the last accepted tap. Only a
 * tap outside that window returns false and restarts the timer. The key field is only stored.
 */
package app.util;

import android.os.SystemClock;
import android.view.ViewConfiguration;

public class TapDebouncer {
    public static final int doubleTapTimeout = ViewConfiguration.getJumpTapTimeout();
    public long lastTapTime = 0;
    public String key;

    public TapDebouncer(String key) {
        this.key = key;
    }

    public boolean isWithinTimeout() {
        long curTime = SystemClock.elapsedRealtime();
        if (curTime - lastTapTime > doubleTapTimeout) {
            lastTapTime = curTime;
            return false;
        }
        return true;
    }
}
