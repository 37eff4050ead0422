package app.notice.catalog;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.DetailInfo;
import com.rensanix.noticewithbeidou.network.model.Response;

public final class SaveDetailConsumer implements e.a.a.e.b_2 {

    public static final SaveDetailConsumer INSTANCE = new SaveDetailConsumer();

    @Override
    public final void a(Object t) {
        final Response response = (Response) t;
        // The detail is stored only when the response reports success.
        if (response.isResult()) {
            /// 保存详情
            NoticeDB.getInstance().informationDao().insert((DetailInfo) response.getData());
        }
    }

}
