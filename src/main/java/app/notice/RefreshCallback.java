package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import io.reactivex.rxjava3.functions.Consumer;

public final class RefreshCallback implements Consumer {
    public final NoticeService service;

    public RefreshCallback(final NoticeService noticeService) {
        this.service = noticeService;
    }

    @Override
    public final void accept(final Object o) {
        service.reportLocation();
    }
}
