/*
 * Saves a successful detail response to the database as a side step in LoadDetailAction's network
 * stream, so a later load of that notice can find it there.
 */
package app.notice.catalog;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.DetailInfo;
import com.rensanix.noticewithbeidou.network.model.Response;
import io.reactivex.rxjava3.functions.Consumer;

public final class SaveDetailConsumer implements Consumer {

    public static final SaveDetailConsumer INSTANCE = new SaveDetailConsumer();

    @Override
    public final void accept(Object t) {
        final Response response = (Response) t;
        // Failed responses are not stored, and the stream continues unchanged either way.
        if (response.isResult()) {
            /// 保存详情
            NoticeDB.getInstance().informationDao().insert((DetailInfo) response.getData());
        }
    }

}
