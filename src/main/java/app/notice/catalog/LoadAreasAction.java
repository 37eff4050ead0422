package app.notice.catalog;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Area;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class LoadAreasAction implements ObservableOnSubscribe {

    public final AreaFilterFragment fragment;

    public LoadAreasAction(AreaFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        /// 获取缓存数据
        final NoticeDB instances = NoticeDB.getInstance();
        // The top-level areas are those with parent id 1. Each one gets its children loaded, and
        // its name is added to areaNames, which feeds the picker.
        fragment.areas = instances.getAreaDao().findAreasByParentId(1);
        for (Area area : fragment.areas) {
            fragment.areaNames.add(area.getName());
            area.setAddressList(instances.getAreaDao()
                    .findAreasByParentId(area.getId()));
        }
        emitter.onNext(fragment.areas);
        emitter.onComplete();
    }

}
