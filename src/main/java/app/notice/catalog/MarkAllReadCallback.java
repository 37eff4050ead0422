/*
 * Brings the on-screen list into line after the database marks all read. It sets every adapter
 * item to read, redraws the list and asks the host to reload.
 */
package app.notice.catalog;

import app.notice.NoticeListView;
import com.rensanix.noticewithbeidou.network.model.Information;
import io.reactivex.rxjava3.functions.Consumer;

public final class MarkAllReadCallback implements Consumer {

    public final CatalogFragment fragment;

    public MarkAllReadCallback(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        /// 标记全部为已读
        for (Information item : fragment.adapter.items) {
            // setUnread(0) marks the item read in memory without another database write.
            item.setUnread(0);
        }
        fragment.adapter.notifyDataSetChanged();
        NoticeListView listener = fragment.listener;
        if (listener != null) {
            listener.reload();
        }

    }

}
