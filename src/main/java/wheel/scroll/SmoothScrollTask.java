/*
 * Timer task that moves the wheel by a total offset in shrinking steps and posts 1000 after each
 * step to redraw. It finishes with cancelFuture() and 3000 once at most 1 px is left or a
 * non-looping wheel reaches an end.
 */
package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 平滑滚动任务
 */
public final class SmoothScrollTask extends TimerTask {

    public final WheelView wheel;
    public int initialVelocity;
    /**
     * Integer.MAX_VALUE marks the first run, which loads the offset from initialVelocity.
     */
    public int remainingScroll = Integer.MAX_VALUE;
    public int step = 0;

    @Override
    public void run() {
        if (remainingScroll == Integer.MAX_VALUE) {
            remainingScroll = initialVelocity;
        }
        // Each step is 10% of what remains, truncated, but at least 1 px in the same direction: 50
        // gives 5, 45 gives 4 and 7 gives 1.
        step = (int) (remainingScroll * 0.1F);
        if (step == 0) {
            if (remainingScroll < 0) step = -1;
            else step = 1;
        }
        // Tested after the step is computed, so a remainder of -1, 0 or 1 ends the task without
        // moving.
        if (Math.abs(remainingScroll) <= 1) {
            wheel.cancelFuture();
            wheel.getHandler().sendEmptyMessage(3000);
            return;
        }
        wheel.setTotalScrollY(wheel.getTotalScrollY() + step);
        if (!wheel.isLoop) {
            float itemHeight = wheel.getItemHeight();
            float top = (-wheel.getInitPosition()) * itemHeight;
            float bottom = (wheel.getItemsCount() - 1 - wheel.getInitPosition()) * itemHeight;
            // Reaching or passing either end undoes this step and ends the scroll. This check is
            // skipped when isLoop is set.
            if (wheel.getTotalScrollY() <= top || wheel.getTotalScrollY() >= bottom) {
                wheel.setTotalScrollY(wheel.getTotalScrollY() - step);
                wheel.cancelFuture();
                wheel.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheel.getHandler().sendEmptyMessage(1000);
        remainingScroll -= step;
    }

    public SmoothScrollTask(WheelView wheelView, int velocityY) {
        this.wheel = wheelView;
        this.initialVelocity = velocityY;
    }
}
