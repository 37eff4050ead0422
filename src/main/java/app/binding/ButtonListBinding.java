/*
 * Holds the views of the history page, whose top view is a SwipeRefreshLayout rather than a plain
 * layout. getRoot therefore returns that refresh layout, and pull-to-refresh wraps the whole page,
 * including the back button, the position and period lines, and the list.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The history page (fragment_more); its root is the refresh layout.
 */
public final class ButtonListBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final Button btnBack;
    public final View divider;
    public final ImageView imgPosition;
    public final RecyclerView rvCatalog;
    public final TextView tvDuring;
    public final TextView tvPosition;

    /**
     * Each argument is stored as given; tvDuring and tvPosition are adjacent TextViews, so the
     * order in which they are passed must match the fields.
     */
    public ButtonListBinding(SwipeRefreshLayout rootView, Button btnBack, View divider, ImageView imgPosition, RecyclerView rvCatalog, TextView tvDuring, TextView tvPosition) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.divider = divider;
        this.imgPosition = imgPosition;
        this.rvCatalog = rvCatalog;
        this.tvDuring = tvDuring;
        this.tvPosition = tvPosition;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
