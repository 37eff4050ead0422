/*
 * On subscribe, reads the area table and emits one list, then completes. The list holds the rows
 * with parent id 1, each given its child rows through setAddressList.
 */
package app.ui;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Area;

import app.notice.dao.AreaDaoImpl;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

/**
 * Emits the stored bureaus (parent id 1), each with its departments, as LoadAreasAction reads them.
 */
public final class AreaTreeLoader implements ObservableOnSubscribe<List<Area>> {
    public static final AreaTreeLoader INSTANCE = new AreaTreeLoader();

    @Override
    public void subscribe(ObservableEmitter<List<Area>> emitter) {
        AreaDaoImpl dao = NoticeDB.getInstance().getAreaDao();
        List<Area> areas = dao.findAreasByParentId(1);
        // This runs one query per parent row, so n parents cost n + 1 queries, and the list
        // reaches only two levels deep.
        for (Area area : areas) {
            area.setAddressList(dao.findAreasByParentId(area.getId()));
        }
        emitter.onNext(areas);
        emitter.onComplete();
    }
}
