package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A notice row (item_catalog): countView shows the title, titleView the comment, divider is the
 * unread sign.
 */
public final class BadgeItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final LinearLayout titleLayout;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView countView;
    public final View divider;

    public BadgeItemBinding(ConstraintLayout rootView, ImageView iconView, LinearLayout titleLayout, TextView titleView, TextView dateView, TextView countView, View divider) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.dateView = dateView;
        this.countView = countView;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
