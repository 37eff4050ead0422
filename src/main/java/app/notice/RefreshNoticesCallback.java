package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Starts a fresh fetch on each emission, whatever value is emitted.
 */
public final class RefreshNoticesCallback implements Consumer {
    public final NoticeService service;

    public RefreshNoticesCallback(final NoticeService noticeService) {
        this.service = noticeService;
    }

    /**
     * Ignores the emitted value and only triggers a fresh fetch.
     */
    @Override
    public final void accept(final Object o) {
        // Runs once per emitted value.
        service.refreshNotices();
    }
}
