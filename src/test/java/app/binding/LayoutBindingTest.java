package app.binding;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import com.rensanix.noticewithbeidou.R;

import app.notice.NoticeAdapter;
import app.notice.catalog.AreaFilterFragment;
import app.notice.catalog.InformationDetailFragment;
import app.notice.catalog.MoreInformationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Each binding is built by its owner's own lookups, which throw on a view the layout lacks. */
    @Test
    public void everyLayoutHoldsTheViewsItsBindingLooksUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        assertNotNull(ListRefreshBinding.inflate(inflater, null, false).refreshLayout);
        assertNotNull(((DateFilterBinding) new AreaFilterFragment().createBinding(inflater, null)).recyclerView);
        assertNotNull(((InformationDetailBinding) new InformationDetailFragment().createBinding(inflater, null)).text2);
        assertNotNull(((ButtonListBinding) new MoreInformationFragment().createBinding(inflater, null)).rvCatalog);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NoticeAdapter empty = new NoticeAdapter(activity, new ArrayList<>());
        assertNotNull(empty.onCreateViewHolder(list, empty.getItemViewType(0)));
        NoticeAdapter rows = new NoticeAdapter(activity, Collections.singletonList(null));
        assertNotNull(rows.onCreateViewHolder(list, rows.getItemViewType(0)));
    }
}
