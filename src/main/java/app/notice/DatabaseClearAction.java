package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.database.NoticeDB;

import app.notice.dao.InformationDaoImpl;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Empties the information table through two statements, then fetches the list again.
 */
public final class DatabaseClearAction implements ObservableOnSubscribe {
    public final NoticeService service;

    public DatabaseClearAction(final NoticeService noticeService) {
        this.service = noticeService;
    }

    @Override
    public final void subscribe(final ObservableEmitter emitter) {
        // run both clearing statements, each in its own transaction, then fetch again
        InformationDaoImpl dao = NoticeDB.getInstance().informationDao();
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement clear = dao.clearStatement.acquire();
        // Each statement runs in its own transaction; the finally block ends it and releases the
        // statement even if execution throws.
        dao.database.beginTransaction();
        try {
            clear.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.clearStatement.release(clear);
        }
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement reset = dao.resetStatement.acquire();
        dao.database.beginTransaction();
        try {
            reset.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.resetStatement.release(reset);
        }
        // Only reached when both statements succeeded; an exception skips the refetch.
        service.refreshNotices();
    }
}
