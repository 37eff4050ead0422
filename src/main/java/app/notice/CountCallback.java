package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;

public final class CountCallback implements e.a.a.e.b_2 {
    public final NoticeService service;

    public CountCallback(final NoticeService noticeService) {
        this.service = noticeService;
    }

    /**
     * Ignores the emitted value and only triggers a fresh fetch.
     */
    @Override
    public final void a(final Object o) {
        service.fetchInformation();
    }
}
