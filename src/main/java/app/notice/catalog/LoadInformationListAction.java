package app.notice.catalog;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Information;

import java.util.List;

public final class LoadInformationListAction implements e.a.a.b.f_2 {

    public static final LoadInformationListAction INSTANCE = new LoadInformationListAction();

    @Override
    public final void a(e.a.a.b.e_2 emitter) {
        /// 获取未读通知列表
        List<Information> informationList =
                NoticeDB.getInstance().informationDao().getAllInformation();
        emitter.d(informationList);
        emitter.a();

    }

}
