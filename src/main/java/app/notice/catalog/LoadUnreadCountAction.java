/*
 * Emits the stored unread notice count once and completes. CatalogFragment passes it to
 * UnreadVisibilityConsumer to show or hide the all-read button.
 */
package app.notice.catalog;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class LoadUnreadCountAction implements ObservableOnSubscribe {

    public static final LoadUnreadCountAction INSTANCE = new LoadUnreadCountAction();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        /// 获取未读数量
        Integer unreadCount = NoticeDB.getInstance().informationDao().countUnread();
        emitter.onNext(unreadCount);
        emitter.onComplete();

    }

}
