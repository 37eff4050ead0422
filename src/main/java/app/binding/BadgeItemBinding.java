/*
 * Holds the views of one notice row, so list code can reach the icon, title, comment, date and
 * unread mark without looking them up again. The constructor only stores each reference, and
 * getRoot returns the ConstraintLayout at the top.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A notice row (item_catalog).
 */
public final class BadgeItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final LinearLayout titleLayout;
    public final TextView commentView;
    public final TextView dateView;
    public final TextView titleView;
    public final View unreadSign;

    /**
     * Arguments follow the field order, and three TextViews sit next to each other here, so
     * swapping two of them still compiles.
     */
    public BadgeItemBinding(ConstraintLayout rootView, ImageView iconView, LinearLayout titleLayout, TextView commentView, TextView dateView, TextView titleView, View unreadSign) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleLayout = titleLayout;
        this.commentView = commentView;
        this.dateView = dateView;
        this.titleView = titleView;
        this.unreadSign = unreadSign;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
