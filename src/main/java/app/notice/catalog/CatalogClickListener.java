/*
 * Handles the catalog header's three buttons by view id: opening the history filter, marking every
 * notice read, and starting a location report.
 */
package app.notice.catalog;

import android.view.View;

import com.rensanix.noticewithbeidou.R;

import app.notice.NoticeListView;
import app.http.SchedulerTransformer;

import io.reactivex.rxjava3.core.Observable;

public final class CatalogClickListener implements View.OnClickListener {

    public final CatalogFragment fragment;

    public CatalogClickListener(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // The filter and location branches need the host activity to be a NoticeListView.
        // Mark-all-read works without it, because it runs MarkAllReadAction and
        // MarkAllReadCallback on SchedulerTransformer's schedulers.
        if (id == R.id.tv_see_more) {
            /// 查看更多（历史信息）
            NoticeListView listener = fragment.listener;
            if (listener != null) {
                listener.showFilter();
            }

        } else if (id == R.id.tv_all_read) {
            /// 全部标记为已读
            Observable.create(MarkAllReadAction.INSTANCE)
                    .compose(SchedulerTransformer.INSTANCE)
                    .doOnNext(new MarkAllReadCallback(fragment))
                    .subscribe();

        } else if (id == R.id.tv_position) {
            /// 定位
            if (fragment.listener != null) {
                // The label reads as positioning until something calls
                // CatalogFragment.showPosition with a result.
                fragment.binding.positionView.setText(R.string.positioning);
                fragment.listener.reportLocation();
            }

        }
    }

}
