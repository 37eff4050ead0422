/*
 * Holds the stored-notice page's views and, unlike most other bindings here, can build itself:
 * inflate reads the layout and looks up each child by its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.rensanix.noticewithbeidou.R;

/**
 * The stored notice list (fragment_catalog) with its "all read", "see more" and position labels.
 */
public final class ListRefreshBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView allReadView;
    public final TextView seeMoreView;
    public final TextView positionView;

    public ListRefreshBinding(LinearLayout rootView, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
            TextView allReadView, TextView seeMoreView, TextView positionView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.allReadView = allReadView;
        this.seeMoreView = seeMoreView;
        this.positionView = positionView;
    }

    public static ListRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent instead of the new layout, so
        // parent is what then gets cast and searched.
        View root = inflater.inflate(R.layout.fragment_catalog, parent, attachToParent);
        // The cast requires the layout's top view to be a LinearLayout, or it throws
        // ClassCastException. findViewById returns null for an id not in the tree, so a missing id
        // leaves that field null instead of failing here.
        return new ListRefreshBinding((LinearLayout) root, root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.rv_catalog), root.findViewById(R.id.tv_all_read),
                root.findViewById(R.id.tv_see_more), root.findViewById(R.id.tv_position));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
