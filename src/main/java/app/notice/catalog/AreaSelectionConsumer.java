/*
 * After the areas load, restores the chosen top-level area by showing its name on the parent
 * button and filling the grid with its child areas.
 */
package app.notice.catalog;

import com.rensanix.noticewithbeidou.network.model.Area;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;

public final class AreaSelectionConsumer implements Consumer {

    public final AreaFilterFragment fragment;

    public AreaSelectionConsumer(AreaFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final List<Area> areas = (List<Area>) o;
        // -1 means no area is chosen. In that case, or for an empty emission, the view is left as
        // is.
        if (fragment.selectedIndex == -1 || areas.isEmpty()) {
            return;
        }
        // An index past the end of the list falls back to 0, e.g. index 5 with 3 areas becomes 0.
        fragment.selectedIndex = fragment.selectedIndex < fragment.areas.size() ?
                fragment.selectedIndex : 0;
        Area parent = fragment.areas.get(fragment.selectedIndex);
        /// 显示父级的名称
        fragment.binding.btnParent.setText(parent.getName());
        /// Grid Adapter
        fragment.areaAdapter.setAreas(parent.getAddressList());
    }

}
