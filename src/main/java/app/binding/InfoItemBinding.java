package app.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The service's message dialog (dialog_message): detailView shows the title, nameView the
 * content, dateView the "more messages" line.
 */
public final class InfoItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView detailView;

    public InfoItemBinding(ConstraintLayout rootLayout, ImageView iconView, TextView nameView, TextView dateView, TextView detailView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.nameView = nameView;
        this.dateView = dateView;
        this.detailView = detailView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
