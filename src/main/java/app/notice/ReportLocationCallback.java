package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import io.reactivex.rxjava3.functions.Consumer;

public final class ReportLocationCallback implements Consumer {
    public final NoticeService service;

    public ReportLocationCallback(final NoticeService noticeService) {
        this.service = noticeService;
    }

    /**
     * Reports the location once per emission; the value itself is ignored.
     */
    @Override
    public final void accept(final Object o) {
        service.reportLocation();
    }
}
