package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.database.NoticeDB;

import app.notice.dao.InformationDaoImpl;

/**
 * Empties the information table through two statements, then fetches the list again.
 */
public final class DatabaseClearAction implements e.a.a.b.f_2 {
    public final NoticeService service;

    public DatabaseClearAction(final NoticeService noticeService) {
        this.service = noticeService;
    }

    @Override
    public final void a(final e.a.a.b.e_2 emitter) {
        NoticeService service = this.service;
        // run both clearing statements, each in its own transaction, then fetch again
        InformationDaoImpl dao = (InformationDaoImpl) NoticeDB.getInstance().informationDao();
        dao.database.b();
        c.t.a.f.f_2 clear = dao.clearStatement.a();
        // Each statement runs in its own transaction; the finally block ends it and releases the
        // statement even if execution throws.
        dao.database.c();
        try {
            clear.f();
            dao.database.k();
        } finally {
            dao.database.f();
            dao.clearStatement.d(clear);
        }
        InformationDaoImpl resetDao = (InformationDaoImpl) NoticeDB.getInstance().informationDao();
        resetDao.database.b();
        c.t.a.f.f_2 reset = resetDao.resetStatement.a();
        resetDao.database.c();
        try {
            reset.f();
            resetDao.database.k();
        } finally {
            resetDao.database.f();
            resetDao.resetStatement.d(reset);
        }
        // Only reached when both statements succeeded; an exception skips the refetch.
        service.fetchInformation();
    }
}
