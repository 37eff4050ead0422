package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.network.model.Information;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;

public final class ShowItemCallback implements Consumer {
    public final NoticeService service;
    public final List items;

    public ShowItemCallback(final NoticeService noticeService, final List items) {
        this.service = noticeService;
        this.items = items;
    }

    /**
     * Uses the first item of the list as the newest entry; the list must not be empty.
     */
    @Override
    public final void accept(final Object o) {
        Integer count = (Integer) o;
        service.showDialog(((Information) items.get(0)).getTittle(), ((Information) items.get(0)).getComment(), count);
    }
}
