/*
 * Takes a notice-server answer that carries the area tree and passes its data to
 * MaterialUtils.saveAreas, but only when the answer reports success.
 */
package app.api;

import com.rensanix.noticewithbeidou.network.model.Area;
import com.rensanix.noticewithbeidou.network.model.Response;

import io.reactivex.rxjava3.functions.Consumer;

import material.util.MaterialUtils;

import java.util.List;

/**
 * Stores the area tree of a successful answer.
 */
public final class AreaSaveCallback implements Consumer<Response<List<Area>>> {
    public static final AreaSaveCallback INSTANCE = new AreaSaveCallback();

    @Override
    public void accept(Response<List<Area>> response) {
        // A failed answer, or one with null data, is dropped with no error.
        if (response.isResult() && response.getData() != null) {
            MaterialUtils.saveAreas(response.getData());
        }
    }
}
