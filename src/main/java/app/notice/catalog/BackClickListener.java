package app.notice.catalog;

import android.view.View;


public final class BackClickListener implements View.OnClickListener {

    public final MoreInformationFragment fragment;

    public BackClickListener(MoreInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity() can be null when the fragment is detached, so the back press is skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

}
