package app.notice;

import android.database.Cursor;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.network.model.PageInfo;
import com.rensanix.noticewithbeidou.network.model.Response;

import material.util.MaterialUtils;
import app.notice.dao.InformationDao;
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
        InformationDao dao = NoticeDB.getInstance().informationDao();
        if (response.isResult() && !((PageInfo) response.getData()).getVals().isEmpty()) {
            // The request time is saved before any database write, so a later failure still counts
            // as a completed request.
            service.prefs.edit().putLong("last_request_time", System.currentTimeMillis()).apply();
            InformationDaoImpl daoImpl = (InformationDaoImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from information", 0);
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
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
                daoImpl.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = daoImpl.trimStatement.acquire();
                statement.bindLong(1, total - 200);
                daoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    daoImpl.database.setTransactionSuccessful();
                } finally {
                    daoImpl.database.endTransaction();
                    // Frees the shared statement only when it is the cached one.
                    daoImpl.trimStatement.release(statement);
                }
            }
            List<Information> vals = ((PageInfo) response.getData()).getVals();
            daoImpl.database.assertNotSuspendingTransaction();
            daoImpl.database.beginTransaction();
            try {
                daoImpl.__insertionAdapterOfInformation.insert(vals);
                daoImpl.database.setTransactionSuccessful();
            } finally {
                daoImpl.database.endTransaction();
            }
            // A zero timestamp marks everything read right after inserting.
            if (timestamp == 0L) {
                daoImpl.markAllRead();
            }
        }
        MaterialUtils.updateBadge(service, ((InformationDaoImpl) dao).countUnread());
    }
}
