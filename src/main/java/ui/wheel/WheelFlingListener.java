/*
 * Starts a repeating scroll task on a WheelView when a fling gesture is detected.
 */
package ui.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

import wheel.scroll.FlingScrollTask;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.cancelFuture();
        // Runs FlingScrollTask immediately and then every 5 ms, passing only the vertical
        // velocity; the future is kept on the view so cancelFuture can reach it.
        wheelView.mFuture = wheelView.mExecutor.scheduleWithFixedDelay(new FlingScrollTask(wheelView, velocityY), 0L, 5L, TimeUnit.MILLISECONDS);
        return true;
    }
}
