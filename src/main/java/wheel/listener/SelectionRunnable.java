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
        // This throws if onItemSelectedListener is null; ScrollHandler checks it before posting this.
        wheel.onItemSelectedListener.onItemSelected(wheel.getCurrentItem());
    }
}
