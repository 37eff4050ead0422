package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensanix.noticewithbeidou.ui.MainActivity;

/**
 * Pull-to-refresh asks the bound service for the area's new notices; unbound, the spinner stops.
 */
public final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // serviceBinder is null until the service is bound.
        if (activity.serviceBinder != null) {
            activity.serviceBinder.getService().refreshNotices();
        } else {
            // Fetches nothing; this call only ends the refresh, as the class note says.
            activity.showNotices(null, false);
        }
    }
}
