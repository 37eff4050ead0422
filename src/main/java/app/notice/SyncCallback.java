package app.notice;

import android.database.Cursor;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.network.model.PageInfo;
import com.rensanix.noticewithbeidou.network.model.Response;

import material.util.MaterialUtils;
import app.notice.dao.InformationDaoImpl;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SyncCallback implements Consumer {
    public final NoticeService service;
    public final long timestamp;

    public SyncCallback(final NoticeService noticeService, final long timestamp) {
        this.service = noticeService;
        this.timestamp = timestamp;
    }

    /**
     * The response is stored only when it succeeded and holds items; the badge is refreshed in
     * every case.
     */
    @Override
    public final void accept(final Object o) {
        Response response = (Response) o;
        InformationDaoImpl dao = NoticeDB.getInstance().informationDao();
        if (response.isResult() && !((PageInfo) response.getData()).getVals().isEmpty()) {
            // The request time is saved before any database write, so a later failure still counts
            // as a completed request.
            service.prefs.edit().putLong("last_request_time", System.currentTimeMillis()).apply();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from information", 0);
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            int stored;
            try {
                stored = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.release();
            }
            // keep at most 200 rows: drop the overflow before inserting
            int total = ((PageInfo) response.getData()).getVals().size() + stored;
            // Keeps the table at 200 rows at most: with 150 stored and 80 new, total is 230 and 30
            // rows are trimmed before inserting.
            if (total > 200) {
                dao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = dao.trimStatement.acquire();
                statement.bindLong(1, total - 200);
                dao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                    // Frees the shared statement only when it is the cached one.
                    dao.trimStatement.release(statement);
                }
            }
            List<Information> vals = ((PageInfo) response.getData()).getVals();
            dao.database.assertNotSuspendingTransaction();
            dao.database.beginTransaction();
            try {
                dao.__insertionAdapterOfInformation.insert(vals);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            // A zero timestamp marks everything read right after inserting.
            if (timestamp == 0L) {
                dao.markAllRead();
            }
        }
        MaterialUtils.updateBadge(service, dao.countUnread());
    }
}
