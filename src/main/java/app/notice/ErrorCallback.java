package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.ui.MainActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorCallback implements Consumer {
    public final NoticeService service;

    public ErrorCallback(final NoticeService noticeService) {
        this.service = noticeService;
    }

    /**
     * On failure an attached host gets a null list with no notification.
     */
    @Override
    public final void accept(final Object o) {
        NoticeService.ActivityHost host = service.host;
        if (host != null) {
            ((MainActivity) host).showNotices(null, false);
        }
    }
}
