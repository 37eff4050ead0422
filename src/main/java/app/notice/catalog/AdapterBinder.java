/*
 * Takes the notice list loaded by an Rx stream and puts it on the catalog's RecyclerView. It
 * builds a new NoticeAdapter for each emission, so each delivery replaces the fragment's adapter
 * field.
 */
package app.notice.catalog;

import androidx.recyclerview.widget.RecyclerView;

import com.rensanix.noticewithbeidou.network.model.Information;

import app.notice.NoticeAdapter;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;

public final class AdapterBinder implements Consumer {

    public final CatalogFragment    fragment;
    public final RecyclerView recyclerView;

    public AdapterBinder(CatalogFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void accept(Object o) {
        final List<Information> informationList = (List<Information>) o;
        fragment.adapter = new NoticeAdapter(fragment.getContext(), informationList);
        // The selection listener is copied at bind time, so it must already be set
        // (CatalogFragment.onAttach) when the list arrives.
        fragment.adapter.listener = fragment.selectionListener;
        recyclerView.setAdapter(fragment.adapter);
    }

}
