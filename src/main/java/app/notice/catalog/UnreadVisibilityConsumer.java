package app.notice.catalog;

import android.view.View;


import io.reactivex.rxjava3.functions.Consumer;

public final class UnreadVisibilityConsumer implements Consumer {

    public final CatalogFragment fragment;

    public UnreadVisibilityConsumer(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final Integer unreadCount = (Integer) o;
        // "All read" is shown only for a positive unread count; zero hides it and frees its space.
        int visibility = unreadCount > 0 ? View.VISIBLE : View.GONE;
        fragment.binding.allReadView.setVisibility(visibility);
    }

}
