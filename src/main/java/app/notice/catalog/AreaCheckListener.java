/*
 * Keeps an area grid adapter's selectedAreas list in step with one area's checkbox: checking adds
 * the area and unchecking removes it.
 */
package app.notice.catalog;

import android.widget.CompoundButton;

import com.rensanix.noticewithbeidou.network.model.Area;

import java.util.List;

public final class AreaCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AreaFilterFragment.AreaAdapter    adapter;
    public final Area area;

    public AreaCheckListener(AreaFilterFragment.AreaAdapter adapter, Area area) {
        this.adapter = adapter;
        this.area = area;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The list is the adapter's own, so FilterClickListener sees these changes when it copies
        // selectedAreas on confirm.
        final List<Area> selectedAreas = adapter.selectedAreas;
        if (isChecked) {
            /// 选中区域
            selectedAreas.add(area);

        } else {
            /// 取消选中区域
            selectedAreas.remove(area);

        }
    }

}
