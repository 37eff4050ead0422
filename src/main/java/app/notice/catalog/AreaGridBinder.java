/*
 * Sets up the area filter's grid once the areas have loaded. It replaces the fragment's
 * areaAdapter with one that starts with an empty list, lays the RecyclerView out in three columns
 * with spacing, and attaches that adapter. The grid is filled later through setAreas.
 */
package app.notice.catalog;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rensanix.noticewithbeidou.network.model.Area;

import app.picker.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;

public final class AreaGridBinder implements Consumer {

    public final AreaFilterFragment fragment;

    public AreaGridBinder(AreaFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final List<Area> areas = (List<Area>) o;
        /// Grid Adapter
        fragment.areaAdapter = new AreaFilterFragment.AreaAdapter(new ArrayList<>());
        fragment.binding.recyclerView
                .setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
        // The column count 3 passed here matches the GridLayoutManager's span count above.
        fragment.binding.recyclerView
                .addItemDecoration(new GridSpacingItemDecoration(3, 12, false));
        fragment.binding.recyclerView.setAdapter(fragment.areaAdapter);
    }

}
