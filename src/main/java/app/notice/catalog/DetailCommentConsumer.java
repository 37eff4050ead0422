package app.notice.catalog;

import com.rensanix.noticewithbeidou.network.model.DetailInfo;

import java.util.Objects;
import io.reactivex.rxjava3.functions.Consumer;

public final class DetailCommentConsumer implements Consumer {

    public final InformationDetailFragment fragment;

    public DetailCommentConsumer(InformationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final InformationDetailFragment fragment = this.fragment;
        final DetailInfo detailInfo = (DetailInfo) o;
        Objects.requireNonNull(fragment);
        // Only the detail's comment field is shown.
        fragment.loadContent(detailInfo.comment);
    }

}
