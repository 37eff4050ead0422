package app.notice.catalog;

import com.rensanix.noticewithbeidou.database.NoticeDB;

public final class LoadUnreadCountAction implements e.a.a.b.f_2 {

    public static final LoadUnreadCountAction INSTANCE = new LoadUnreadCountAction();

    @Override
    public final void a(e.a.a.b.e_2 emitter) {
        /// 获取未读数量
        Integer unreadCount = NoticeDB.getInstance().informationDao().countUnread();
        emitter.d(unreadCount);
        emitter.a();

    }

}
