/*
 * A Runnable that, when run, passes the position it was built with, which may be null, to the list
 * fragment's showPosition; noticeListFragment must exist by then.
 */
package app.ui;

import com.rensanix.noticewithbeidou.network.model.Position;
import com.rensanix.noticewithbeidou.ui.MainActivity;

/**
 * Shows a position (or none) in the list header.
 */
public final class PositionUpdater implements Runnable {
    public final MainActivity activity;
    public final Position position;

    public PositionUpdater(MainActivity activity, Position position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.noticeListFragment.showPosition(position);
    }
}
