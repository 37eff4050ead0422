/*
 * Reacts to a tap in the area list dialog. It updates the area filter fragment reached through the
 * dialog's callback with the chosen position, area name and address list, then closes the dialog.
 */
package app.picker;

import android.view.View;
import android.widget.AdapterView;

import com.rensanix.noticewithbeidou.network.model.Area;

import app.notice.catalog.AreaFilterFragment;
import app.notice.catalog.AreaPickerCallback;

public class AreaItemClickListener implements AdapterView.OnItemClickListener
{
    public final PickedListDialog dialog;
    public AreaItemClickListener(PickedListDialog pickedListDialog)
    {
        dialog = pickedListDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // With no callback the tap changes nothing, but the dialog still closes below.
        if(dialog.callback != null)
        {
            // The callback must be an AreaPickerCallback, or this cast throws.
            AreaFilterFragment fragment
                    = ((AreaPickerCallback)dialog.callback).fragment;
            fragment.selectedIndex = position;
            // The list position indexes areas directly, so the dialog items must follow
            // areas' order.
            Area area = fragment.areas.get(position);
            fragment.binding.btnParent.setText(
                    area.getName());

            // Replaces what the area adapter shows with the chosen area's address list.
            fragment.areaAdapter.setAreas(area.getAddressList());
        }
        // Allowing state loss lets the dismiss go ahead even after the host has saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
