/*
 * Holds the area filter fragment as the callback given to the PickedListDialog that opens from the
 * parent button.
 */
package app.notice.catalog;

import app.picker.PickedListDialog;

public final class AreaPickerCallback implements PickedListDialog.PickedCallback {

    public final AreaFilterFragment fragment;

    public AreaPickerCallback(AreaFilterFragment fragment) {
        this.fragment = fragment;
    }
}
