package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.ui.MainActivity;

public final class ErrorCallback implements e.a.a.e.b_2 {
    public final NoticeService service;

    public ErrorCallback(final NoticeService noticeService) {
        this.service = noticeService;
    }

    /**
     * On failure an attached host gets a null list with no notification.
     */
    @Override
    public final void a(final Object o) {
        Throwable error = (Throwable) o;
        NoticeService.Host host = service.host;
        if (host != null) {
            ((MainActivity) host).showInformation(null, false);
        }
        error.toString();
    }
}
