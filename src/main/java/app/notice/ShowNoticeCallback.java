package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.network.model.PageInfo;
import com.rensanix.noticewithbeidou.network.model.Response;
import com.rensanix.noticewithbeidou.ui.MainActivity;

import app.http.SchedulerTransformer;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;

/**
 * A nonzero lastRequestTime (not the first sync) asks for a notification as well as the host update.
 */
public final class ShowNoticeCallback implements Consumer {
    public final NoticeService service;
    public final long lastRequestTime;

    public ShowNoticeCallback(final NoticeService noticeService, final long lastRequestTime) {
        this.service = noticeService;
        this.lastRequestTime = lastRequestTime;
    }

    @Override
    public final void accept(final Object o) {
        Response response = (Response) o;
        NoticeService.ActivityHost host = service.host;
        List<Information> vals = ((PageInfo) response.getData()).getVals();
        // The host list is updated only while a host is attached; the notification path below runs
        // either way.
        if (host != null) {
            boolean notify = lastRequestTime != 0L;
            ((MainActivity) host).showNotices(vals, notify);
        }
        // An empty page posts nothing, which also keeps ShowItemCallback from reading element 0 of
        // an empty list.
        if (lastRequestTime != 0L && !vals.isEmpty()) {
            // read the unread count, then post a notification for the newest item
            Observable.create(UnreadCountAction.INSTANCE).compose(SchedulerTransformer.INSTANCE).doOnNext(new ShowItemCallback(service, vals)).subscribe();
        }
    }
}
