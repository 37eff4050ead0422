package app.ui;

import com.rensanix.noticewithbeidou.network.model.Area;
import com.rensanix.noticewithbeidou.ui.MainActivity;

import app.notice.catalog.AreaFilterFragment;
import app.notice.catalog.AreaSelectionConsumer;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Puts the areas from AreaTreeLoader in the filter: its bureaus, their names for the picker, and
 * the departments of the bureau chosen.
 */
public final class AreaListCallback implements Consumer<List<Area>> {
    public final MainActivity activity;

    public AreaListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Area> areas) {
        AreaFilterFragment fragment = activity.filterFragment;
        fragment.areas = areas;
        // The names are rebuilt from scratch, so index i in areaNames is always the name of
        // areas.get(i).
        fragment.areaNames.clear();
        for (Area area : areas) {
            fragment.areaNames.add(area.getName());
        }
        // Called last, once areas and areaNames both hold the new list.
        new AreaSelectionConsumer(fragment).accept(areas);
    }
}
