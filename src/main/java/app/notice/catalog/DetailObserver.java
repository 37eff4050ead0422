package app.notice.catalog;

import com.rensanix.noticewithbeidou.network.model.DetailInfo;
import com.rensanix.noticewithbeidou.network.model.Response;

import app.http.KeyedCallback;

/**
 * Receives the network response for a notice's detail and loads its comment into the fragment only
 * when the response's result flag is set.
 */
public class DetailObserver extends KeyedCallback<Response> {

    public final InformationDetailFragment mFragment;

    public DetailObserver(InformationDetailFragment fragment) {
        super();
        mFragment = fragment;
    }

    @Override
    public String disposableKey() {
        // No key is given to KeyedCallback.
        return null;
    }

    @Override
    public void onSuccess(Response response) {
        if (response.isResult()) {
            // getData is cast to DetailInfo, so a successful response must carry that type.
            mFragment.loadContent(((DetailInfo) response.getData()).comment);
        }
    }

    @Override
    public void onError(Throwable t) {

    }

}
