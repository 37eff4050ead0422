package app.notice;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.network.model.PageInfo;
import com.rensanix.noticewithbeidou.network.model.Response;
import com.rensanix.noticewithbeidou.ui.MainActivity;

import app.http.KeyedCallback;
import app.notice.catalog.MoreInformationFragment;

import java.util.List;

public class NoticeFetchCallback extends KeyedCallback<Response<PageInfo<Information>>> {

    public final NoticeService service;

    public NoticeFetchCallback(NoticeService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Response<PageInfo<Information>> response) {
        // Results apply only when a host is attached and its history page is shown; otherwise
        // they are dropped.
        if (service.host != null) {
            List<Information> information = response.getData().getVals();
            MainActivity activity = (MainActivity) service.host;
            if (activity.historyShown && activity.historyFragment != null) {
                MoreInformationFragment fragment = activity.historyFragment;

                // Items shown on the history page are marked read locally before display.
                for (Information i : information) {
                    i.setUnread(0);
                }
                fragment.informationList = information;
                fragment.binding.rootView.setRefreshing(false);
                fragment.catalogAdapter.setItems(information);
                fragment.catalogAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String disposableKey() {
        return null;
    }

    /**
     * A failed fetch stops the history page's spinner and leaves its list as it was.
     */
    @Override
    public void onError(Throwable e) {
        if (service.host != null) {
            MainActivity activity = (MainActivity) service.host;
            if (activity.historyShown && activity.historyFragment != null) {
                activity.historyFragment.binding.rootView.setRefreshing(false);
            }
        }
    }
}
