package app.notice.catalog;

import com.rensanix.noticewithbeidou.database.NoticeDB;

public final class MarkAllReadAction implements e.a.a.b.f_2 {

    public static final MarkAllReadAction INSTANCE = new MarkAllReadAction();

    /**
     * Despite the comment, this deletes every row in the detail table, then emits TRUE.
     */
    @Override
    public final void a(e.a.a.b.e_2 emitter) {
        /// 标记全部为已读
        NoticeDB.getInstance().informationDao().deleteAll();
        emitter.d(Boolean.TRUE);
    }

}
