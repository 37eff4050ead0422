/*
 * Emits the full list of stored notices once and then completes. The single shared INSTANCE holds
 * no state.
 */
package app.notice.catalog;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Information;

import java.util.List;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class LoadInformationListAction implements ObservableOnSubscribe {

    public static final LoadInformationListAction INSTANCE = new LoadInformationListAction();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        /// 获取未读通知列表
        List<Information> informationList =
                NoticeDB.getInstance().informationDao().getAllInformation();
        // AdapterBinder casts this value to List<Information>.
        emitter.onNext(informationList);
        emitter.onComplete();

    }

}
