/*
 * Runs the wheel's message codes on its looper: 1000 redraws, 2000 starts a FLING smooth scroll
 * and 3000 schedules the selection callback. Other codes are ignored.
 */
package wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

import wheel.listener.SelectionRunnable;

/**
 * 滑动事件处理
 */
public final class ScrollHandler extends Handler {

    public final WheelView wheel;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                wheel.invalidate();
                break;
            case 2000:
                wheel.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                // SelectionRunnable dereferences onItemSelectedListener, so it is posted only when it
                // is set, after 200 ms.
                if (wheel.onItemSelectedListener != null) {
                    wheel.postDelayed(new SelectionRunnable(wheel), 200L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * No Looper is passed, so the implicit Handler() constructor binds to the creating thread's
     * looper, and the codes run there.
     */
    public ScrollHandler(WheelView wheelView) {
        this.wheel = wheelView;
    }
}
