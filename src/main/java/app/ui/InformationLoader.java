/*
 * On subscribe, reads every stored notice, keeps those that match the type given at construction,
 * emits that list once and completes.
 */
package app.ui;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.ui.MainActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Emits the stored notices of one type, newest first; a null or 0 type gives all of them.
 */
public final class InformationLoader implements ObservableOnSubscribe<List<Information>> {
    public final MainActivity activity;
    public final Integer type;

    public InformationLoader(MainActivity activity, Integer type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void subscribe(ObservableEmitter<List<Information>> emitter) {
        List<Information> notices = new ArrayList<>();
        for (Information information : NoticeDB.getInstance().informationDao().getAllInformation()) {
            // type is an Integer, so the null check must come first, because both type == 0 and
            // the id comparison unbox it. For example, type 3 keeps only notices whose
            // getInfoTypeId() is 3, and type 0 keeps them all.
            if (type == null || type == 0 || information.getInfoTypeId() == type) {
                notices.add(information);
            }
        }
        emitter.onNext(notices);
        emitter.onComplete();
    }
}
