/*
 * Switches the detail fragment between its expanded and collapsed views. Each branch sets the two
 * views to opposite visibilities, so exactly one shows after either button is clicked.
 */
package app.notice.catalog;

import android.view.View;

import com.rensanix.noticewithbeidou.R;



public final class ToggleClickListener implements View.OnClickListener {

    public final InformationDetailFragment fragment;

    public ToggleClickListener(InformationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // tv_hide shows the collapsed view and tv_unfold shows the expanded one. Any other id is
        // ignored.
        if (id == R.id.tv_hide) {
            // GONE rather than INVISIBLE frees the hidden view's layout space.
            fragment.binding.expandedView.setVisibility(View.GONE);
            fragment.binding.collapsedView.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_unfold) {
            fragment.binding.expandedView.setVisibility(View.VISIBLE);
            fragment.binding.collapsedView.setVisibility(View.GONE);
        }
    }

}
