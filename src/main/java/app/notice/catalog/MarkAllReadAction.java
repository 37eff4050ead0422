/*
 * Updates the database only. CatalogClickListener subscribes to it, and MarkAllReadCallback then
 * updates the list on screen.
 */
package app.notice.catalog;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class MarkAllReadAction implements ObservableOnSubscribe {

    public static final MarkAllReadAction INSTANCE = new MarkAllReadAction();

    /**
     * Marks every stored notice read, then emits TRUE and completes.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        /// 标记全部为已读
        NoticeDB.getInstance().informationDao().markAllRead();
        // The value is only a signal, and MarkAllReadCallback does not read it.
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }

}
