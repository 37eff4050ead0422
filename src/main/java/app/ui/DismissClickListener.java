/*
 * Closes the activity's dialog on a click; activity.dialog must be set by then, or the call throws
 * on null.
 */
package app.ui;

import android.view.View;

import com.rensanix.noticewithbeidou.ui.MainActivity;

/**
 * A tap on the notice popup closes it.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
