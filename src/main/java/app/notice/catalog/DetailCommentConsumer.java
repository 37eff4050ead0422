/*
 * Passes the comment of a detail record to the detail fragment's loadContent. It serves the case
 * where LoadDetailAction finds the record in the database.
 */
package app.notice.catalog;

import com.rensanix.noticewithbeidou.network.model.DetailInfo;

import io.reactivex.rxjava3.functions.Consumer;

public final class DetailCommentConsumer implements Consumer {

    public final InformationDetailFragment fragment;

    public DetailCommentConsumer(InformationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final DetailInfo detailInfo = (DetailInfo) o;
        fragment.loadContent(detailInfo.comment);
    }

}
