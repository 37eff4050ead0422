/*
 * Shows a list of further notices under two header labels. onCreate reads the position and
 * date_during strings from the arguments. createBinding checks the views of fragment_more.
 * initView fills the header, sets up a NoticeAdapter with an empty list and gives the back button
 * a BackClickListener. Item clicks go to the host context when that host implements
 * NoticeAdapter.OnItemClickListener. onAttach picks the host up, and initView passes it to the
 * adapter.
 */
package app.notice.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.fragment.BaseFragment;
import app.binding.ButtonListBinding;
import app.notice.NoticeAdapter;
import com.rensanix.noticewithbeidou.R;
import com.rensanix.noticewithbeidou.network.model.Information;

import java.util.ArrayList;
import java.util.List;

// 更多的通知
public class MoreInformationFragment extends BaseFragment<ButtonListBinding> {
    public String position;
    public String dateDuring;
    public NoticeAdapter catalogAdapter;
    public NoticeAdapter.OnItemClickListener catalogListener;
    /**
     * Starts empty. The adapter gets its own new list in initView, not this one.
     */
    public List<Information> informationList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // position and dateDuring stay null without arguments. initView calls dateDuring.equals,
        // so the arguments must supply "date_during".
        if (getArguments() != null) {
            position = getArguments().getString("position");
            dateDuring = getArguments().getString("date_during");
        }
    }

    @Override
    public ButtonListBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        View rootView = inflater.inflate(R.layout.fragment_more, viewGroup, false);
        // viewId is updated before each lookup, so when a view is missing, the exception below
        // names the first one that returned null.
        int viewId = R.id.btn_back;
        Button btnBack = rootView.findViewById(viewId);
        if (btnBack != null) {
            viewId = R.id.divider;
            View divider = rootView.findViewById(viewId);
            if (divider != null) {
                viewId = R.id.img_position;
                ImageView imgPosition = rootView.findViewById(viewId);
                if (imgPosition != null) {
                    viewId = R.id.rv_catalog;
                    RecyclerView rvCatalog = rootView.findViewById(viewId);
                    if (rvCatalog != null) {
                        viewId = R.id.tv_during;
                        TextView tvDate = rootView.findViewById(viewId);
                        if (tvDate != null) {
                            viewId = R.id.tv_position;
                            TextView tvPosition = rootView.findViewById(viewId);
                            if (tvPosition != null) {
                                // The root of fragment_more must be a SwipeRefreshLayout, or this
                                // cast throws ClassCastException.
                                return new ButtonListBinding((SwipeRefreshLayout) rootView,
                                    btnBack,
                                    divider,
                                    imgPosition,
                                    rvCatalog,
                                    tvDate,
                                    tvPosition
                                );
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        // The spinner shows from the start while the pull gesture is off, so the user sees a load
        // in progress but cannot start another refresh by pulling.
        binding.rootView.setEnabled(false);
        binding.rootView.setRefreshing(true);
        // Only a value of exactly space, dash, space hides the range label. The text is still set
        // below, so the label holds it if it is shown again.
        if (dateDuring.equals(" - ")) {
            binding.tvDuring.setVisibility(View.GONE);
        }
        binding.tvDuring.setText(dateDuring);
        binding.tvPosition.setText(position);

        RecyclerView rvCatalog = binding.rvCatalog;
        rvCatalog.setLayoutManager(new LinearLayoutManager(getContext()));
        catalogAdapter = new NoticeAdapter(getContext(), new ArrayList<>());
        // onAttach runs before the view exists, so catalogListener is already known here. A host
        // without the interface leaves the field, and so the adapter's listener, null.
        catalogAdapter.listener = catalogListener;
        rvCatalog.setAdapter(catalogAdapter);
        binding.btnBack.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NoticeAdapter.OnItemClickListener) {
            catalogListener = (NoticeAdapter.OnItemClickListener) context;
        }
    }
}
