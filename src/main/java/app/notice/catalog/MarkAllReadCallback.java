package app.notice.catalog;

import app.notice.NoticeListView;
import com.rensanix.noticewithbeidou.network.model.Information;

public final class MarkAllReadCallback implements e.a.a.e.b_2 {

    public final CatalogFragment fragment;

    public MarkAllReadCallback(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        final CatalogFragment fragment = this.fragment;
        /// 标记全部为已读
        for (Information item : fragment.adapter.items) {
            item.setUnread(0);
        }
        fragment.adapter.a.b();
        NoticeListView listener = fragment.listener;
        if (listener != null) {
            listener.reload();
        }

    }

}
