/*
 * Holds the filter drawer's views: four buttons, a start and an end date picker, the bottom bar
 * and the grid list. getRoot returns the ConstraintLayout at the top, and the constructor only
 * stores the references.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talderix.baselib.widget.DateSelectView;

/**
 * The filter drawer (fragment_filter): btnParent picks the bureau, recyclerView is the
 * department grid.
 */
public final class DateFilterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnCancel;
    public final Button btnConfirm;
    public final Button btnParent;
    public final Button btnReset;
    public final DateSelectView endDate;
    public final DateSelectView startDate;
    public final LinearLayout llBottom;
    public final RecyclerView recyclerView;

    /**
     * Parameters do not follow screen order: the four Buttons come first, then endDate before
     * startDate. Callers must pass the two DateSelectViews with end first, since swapping them
     * still compiles.
     */
    public DateFilterBinding(ConstraintLayout rootView, Button btnCancel, Button btnConfirm, Button btnParent, Button btnReset, DateSelectView endDate, DateSelectView startDate, LinearLayout llBottom, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnParent = btnParent;
        this.btnReset = btnReset;
        this.endDate = endDate;
        this.startDate = startDate;
        this.llBottom = llBottom;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
