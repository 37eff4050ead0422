/*
 * Holds the popup's views: a LinearLayout root, an OverlayImageView for the icons and one TextView
 * for the message. The root is named rootLayout here, and getRoot returns it.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.rensanix.noticewithbeidou.OverlayImageView;

/**
 * The in-app notice popup (dialog_notice): the type icons and the message.
 */
public final class OverlayItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final OverlayImageView iconView;
    public final TextView labelView;

    /**
     * Stores the three references as given; no view is looked up or changed.
     */
    public OverlayItemBinding(LinearLayout rootLayout, OverlayImageView iconView, TextView labelView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
