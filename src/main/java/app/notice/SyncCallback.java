package app.notice;

import android.database.Cursor;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.network.model.PageInfo;
import com.rensanix.noticewithbeidou.network.model.Response;

import app.common.util.misc.AppUtils;
import app.notice.dao.InformationDao;
import app.notice.dao.InformationDaoImpl;

import java.util.List;

public final class SyncCallback implements e.a.a.e.b_2 {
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
    public final void a(final Object o) {
        NoticeService service = this.service;
        long timestamp = this.timestamp;
        Response response = (Response) o;
        response.toString();
        InformationDao dao = NoticeDB.getInstance().informationDao();
        if (response.isResult() && !((PageInfo) response.getData()).getVals().isEmpty()) {
            // The request time is saved before any database write, so a later failure still counts
            // as a completed request.
            service.preferences.edit().putLong("last_request_time", System.currentTimeMillis()).apply();
            InformationDaoImpl daoImpl = (InformationDaoImpl) dao;
            c.r.g_2 query = c.r.g_2.u("select count(*) from information", 0);
            daoImpl.database.b();
            Cursor cursor = c.r.k.b_2.b(daoImpl.database, query, false, null);
            int stored;
            try {
                stored = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.H();
            }
            // keep at most 200 rows: drop the overflow before inserting
            int total = ((PageInfo) response.getData()).getVals().size() + stored;
            // Keeps the table at 200 rows at most: with 150 stored and 80 new, total is 230 and 30
            // rows are trimmed before inserting.
            if (total > 200) {
                daoImpl.database.b();
                c.t.a.f.f_2 statement = daoImpl.trimStatement.a();
                statement.b.bindLong(1, total - 200);
                daoImpl.database.c();
                try {
                    statement.f();
                    daoImpl.database.k();
                } finally {
                    daoImpl.database.f();
                    c.r.i_2 trimStatement = daoImpl.trimStatement;
                    // Frees the shared statement only when it is the cached one.
                    if (statement == trimStatement.c) {
                        trimStatement.a.set(false);
                    }
                }
            }
            List<Information> vals = ((PageInfo) response.getData()).getVals();
            daoImpl.database.b();
            daoImpl.database.c();
            try {
                daoImpl.insertionAdapter.f(vals);
                daoImpl.database.k();
            } finally {
                daoImpl.database.f();
            }
            // A zero timestamp marks everything read right after inserting.
            if (timestamp == 0L) {
                daoImpl.markAllRead();
            }
        }
        AppUtils.updateBadge(service, ((InformationDaoImpl) dao).getUnreadCount());
    }
}
