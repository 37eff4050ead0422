package app.ui;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.ui.MainActivity;
import com.talderix.baselib.widget.MenuItemView;

import app.notice.dao.InformationDaoImpl;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Emits the unread count of each menu item, keyed by its id: all unread notices for the item with
 * no type, those of its type for the others.
 */
public final class SubscriptCountTask implements ObservableOnSubscribe<Map<Integer, Integer>> {
    public final MainActivity activity;

    public SubscriptCountTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Map<Integer, Integer>> emitter) {
        InformationDaoImpl dao = NoticeDB.getInstance().informationDao();
        Map<Integer, Integer> counts = new HashMap<>();
        // Uses the same item list as SubscriptCountUpdater, so the map keys match the ids that it
        // looks up.
        for (MenuItemView item : SubscriptCountUpdater.items(activity.binding)) {
            // An item missing from menuTypeMap gets 0 and so counts all unread notices, like the
            // item with no type.
            int type = activity.lookupOrZero(activity.menuTypeMap, item.getId());
            // One count query per menu item, five in all.
            counts.put(item.getId(), type == 0 ? dao.countUnread() : dao.countUnreadByInfoType(type));
        }
        emitter.onNext(counts);
        emitter.onComplete();
    }
}
