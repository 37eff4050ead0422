/*
 * Wraps one grid cell whose whole layout is a single CheckBox, so the root view is the checkbox
 * itself.
 */
package app.binding;

import android.widget.CheckBox;
import androidx.viewbinding.ViewBinding;

/**
 * One area of the filter grid (item_area).
 */
public final class CheckBoxBinding implements ViewBinding {
    public final CheckBox rootView;

    public CheckBoxBinding(CheckBox rootView) {
        this.rootView = rootView;
    }

    @Override
    public CheckBox getRoot() {
        return rootView;
    }
}
