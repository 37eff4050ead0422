/*
 * Timer task that decays a fling. Each run moves the wheel by velocity/100 px, bounces at the ends
 * of a non-looping wheel, moves the speed 20 toward zero and posts 1000 to redraw. At a speed of
 * 20 or less it calls wheel.cancelFuture() and posts 2000, which ScrollHandler turns into a FLING
 * smooth scroll.
 */
package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 惯性滚动任务
 */
public final class FlingScrollTask extends TimerTask {

    public final WheelView wheel;
    public final float initialVelocity;
    /**
     * Integer.MAX_VALUE marks the first run, which caps the starting speed at 2000 in either
     * direction: -3500 becomes -2000.
     */
    public float velocity = Integer.MAX_VALUE;

    @Override
    public void run() {
        if (velocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) velocity = initialVelocity > 0 ? 2000F : -2000F;
            else velocity = initialVelocity;
        }
        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheel.cancelFuture();
            wheel.getHandler().sendEmptyMessage(2000);
            return;
        }
        int y = (int) (velocity / 100F);
        wheel.setTotalScrollY(wheel.getTotalScrollY() - y);
        if (!wheel.isLoop) {
            float itemHeight = wheel.getItemHeight();
            float top = (-wheel.getInitPosition()) * itemHeight;
            float bottom = (wheel.getItemsCount() - 1 - wheel.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that end becomes the position before this step. The
            // clamp below holds the wheel there and sets the speed to ±40, so after the 20 decay
            // the next run stops.
            if (wheel.getTotalScrollY() - itemHeight * 0.25 < top) top = wheel.getTotalScrollY() + y;
            else if (wheel.getTotalScrollY() + itemHeight * 0.25 > bottom) bottom = wheel.getTotalScrollY() + y;

            if (wheel.getTotalScrollY() <= top) {
                velocity = 40F;
                wheel.setTotalScrollY((int) top);
            } else if (wheel.getTotalScrollY() >= bottom) {
                wheel.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }
        if (velocity < 0F) velocity += 20F;
        else velocity -= 20F;
        wheel.getHandler().sendEmptyMessage(1000);
    }


    public FlingScrollTask(WheelView wheelView, float velocityY) {
        this.wheel = wheelView;
        this.initialVelocity = velocityY;
    }
}
