package app.notice;

import android.view.View;

import com.rensanix.noticewithbeidou.network.model.Information;

/**
 * Holds the item and its position captured at bind time.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final NoticeAdapter adapter;
    public final Information info;
    public final int position;

    public InfoClickListener(NoticeAdapter adapter, Information info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NoticeAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(info);
        }
        // Rebinds the clicked row after the listener runs, so changes it made to the item show.
        adapter.notifyItemChanged(position);
    }
}
