package wheel.listener;

import com.contrarywind.view.WheelView;

/**
 * 滚动合适的回调
 */
public class SelectionRunnable implements Runnable {

    public final WheelView wheel;

    public SelectionRunnable(WheelView wheelView) {
        this.wheel = wheelView;
    }

    @Override
    public void run() {
        // This throws if f is null; ScrollHandler checks f before posting this.
        wheel.f.a(wheel.getCurrentItem());
    }
}
