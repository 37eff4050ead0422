package app.notice.main.ui;

import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.ui.MainActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Shows loaded notices in the main list; before the list has its adapter, AdapterBinder fills it.
 */
public final class NoticeListUpdater implements Consumer<List<Information>> {
    public final MainActivity activity;

    public NoticeListUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Information> notices) {
        // While the fragment has no adapter yet, these notices are not shown here; see the class
        // note.
        if (activity.noticeListFragment.adapter != null) {
            activity.noticeListFragment.adapter.setItems(notices);
        }
    }
}
