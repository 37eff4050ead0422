package app.notice;

import com.rensanix.noticewithbeidou.database.NoticeDB;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class UnreadCountAction implements ObservableOnSubscribe {
    public static final UnreadCountAction INSTANCE;

    static {
        INSTANCE = new UnreadCountAction();
    }

    /**
     * Emits the unread count once, then completes.
     */
    @Override
    public final void subscribe(final ObservableEmitter emitter) {
        Integer count = NoticeDB.getInstance().informationDao().countUnread();
        emitter.onNext(count);
        emitter.onComplete();
    }
}
