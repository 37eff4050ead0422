/*
 * Holds the message dialog's icon and three text views under a ConstraintLayout, which getRoot
 * returns.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The service's message dialog (dialog_message): the icon, title, content and "more messages"
 * line.
 */
public final class InfoItemBinding implements ViewBinding {
    /**
     * This field is named rootLayout here, unlike rootView in most of the other bindings; it is
     * the view getRoot returns.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView contentView;
    public final TextView moreView;
    public final TextView titleView;

    /**
     * The three TextViews come in the order content, more, title, and swapping any two of them
     * still compiles.
     */
    public InfoItemBinding(ConstraintLayout rootLayout, ImageView iconView, TextView contentView, TextView moreView, TextView titleView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.contentView = contentView;
        this.moreView = moreView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
