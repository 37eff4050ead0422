package app.notice.catalog;

import app.base.widget.AreaPickerDialog;

/**
 * Carries only the fragment for the area picker dialog.
 */
public final class AreaPickerCallback implements AreaPickerDialog.Callback {

    public final AreaFilterFragment fragment;

    public AreaPickerCallback(AreaFilterFragment fragment) {
        this.fragment = fragment;
    }
}
