package app.notice.catalog;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rensanix.noticewithbeidou.network.model.Area;

import app.binding.DateFilterBinding;
import app.base.widget.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AreaGridBinder implements e.a.a.e.b_2 {

    public final AreaFilterFragment fragment;

    public AreaGridBinder(AreaFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        final AreaFilterFragment fragment = this.fragment;
        final List<Area> areas = (List<Area>) o;
        Objects.requireNonNull(fragment);
        /// Grid Adapter
        fragment.areaAdapter = new AreaFilterFragment.AreaAdapter(new ArrayList<>());
        ((DateFilterBinding) fragment.binding).recyclerView
                .setLayoutManager(new GridLayoutManager(fragment.j(), 3));
        ((DateFilterBinding) fragment.binding).recyclerView
                .g(new SpacingDecoration(3, 12, false));
        ((DateFilterBinding) fragment.binding).recyclerView.setAdapter(fragment.areaAdapter);
    }

}
