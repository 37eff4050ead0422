package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;

public final class RefreshCallback implements e.a.a.e.b_2 {
    public final NoticeService service;

    public RefreshCallback(final NoticeService noticeService) {
        this.service = noticeService;
    }

    @Override
    public final void a(final Object o) {
        service.pollInformation();
    }
}
