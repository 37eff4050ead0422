/*
 * On subscribe, writes one notice back to its table row inside a transaction, then completes
 * without emitting a value.
 */
package app.ui;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.ui.MainActivity;

import app.notice.dao.InformationDaoImpl;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Stores a notice's read mark: the row is rewritten with the notice as it is now.
 */
public final class InformationUpdater implements ObservableOnSubscribe<Object> {
    public final MainActivity activity;
    public final Information information;

    public InformationUpdater(MainActivity activity, Information information) {
        this.activity = activity;
        this.information = information;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        InformationDaoImpl dao = NoticeDB.getInstance().informationDao();
        // Fails fast if this runs inside a suspending-transaction context, before any write
        // starts.
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            // The update adapter matches the row by its primary key id; an id that is not in the
            // table changes nothing.
            dao.__updateAdapterOfInformation.handle(information);
            dao.database.setTransactionSuccessful();
        } finally {
            // endTransaction in finally commits only if setTransactionSuccessful ran, so an
            // exception from the update rolls the write back.
            dao.database.endTransaction();
        }
        emitter.onComplete();
    }
}
