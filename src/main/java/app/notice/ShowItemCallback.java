package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.network.model.Information;

import java.util.List;

public final class ShowItemCallback implements e.a.a.e.b_2 {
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
    public final void a(final Object o) {
        Integer count = (Integer) o;
        service.postNotification(((Information) items.get(0)).getTittle(), ((Information) items.get(0)).getComment(), count);
    }
}
