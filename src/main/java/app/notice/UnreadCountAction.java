package app.notice;

import com.rensanix.noticewithbeidou.database.NoticeDB;

import app.notice.dao.InformationDaoImpl;

public final class UnreadCountAction implements e.a.a.b.f_2 {
    public static final UnreadCountAction INSTANCE;

    static {
        INSTANCE = new UnreadCountAction();
    }

    /**
     * Emits the unread count once, then completes.
     */
    @Override
    public final void a(final e.a.a.b.e_2 emitter) {
        Integer count = ((InformationDaoImpl) NoticeDB.getInstance().informationDao()).countUnread();
        e.a.a.f.e.b.b_2.a_2 createEmitter = (e.a.a.f.e.b.b_2.a_2) emitter;
        createEmitter.d(count);
        createEmitter.a();
    }
}
