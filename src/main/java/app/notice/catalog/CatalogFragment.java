/*
 * Shows the stored notices with a header for marking all read, opening the history filter and
 * reporting location. initView loads the list and the unread count from the database through Rx
 * streams and hands them to AdapterBinder and UnreadVisibilityConsumer. onAttach takes the
 * listeners from the host activity, and the helper classes read and write the public fields
 * directly.
 */
package app.notice.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensanix.noticewithbeidou.R;
import com.rensanix.noticewithbeidou.network.model.Position;

import app.base.fragment.BaseFragment;
import app.binding.ListRefreshBinding;
import app.notice.NoticeAdapter;
import app.notice.NoticeListView;
import app.http.SchedulerTransformer;
import io.reactivex.rxjava3.core.Observable;

public class CatalogFragment
        extends BaseFragment<ListRefreshBinding> {

    public static final int DEFAULT_VALUE = 0;
    /// 获取Listener
    public NoticeListView listener;

    /// 点击信息列表（选中/非/未读）
    public NoticeAdapter.OnItemClickListener selectionListener;
    /// 刷新动作
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Null until the list load delivers. MarkAllReadCallback iterates its items, so mark-all-read
     * needs the list to have loaded first.
     */
    public NoticeAdapter adapter;
    @Override
    public ListRefreshBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The fragment's layout inflater, made on first use.
        return ListRefreshBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Observable.create(LoadInformationListAction.INSTANCE)
                .compose(SchedulerTransformer.INSTANCE)
                .doOnNext(new AdapterBinder(this, recyclerView))
                .subscribe();
        /// 全部标记为已读、查看更多（历史信息）、位置
        setClickListeners(new CatalogClickListener(this), binding.allReadView,
                binding.seeMoreView, binding.positionView);
        /// 下拉刷新
        binding.refreshLayout.setOnRefreshListener(refreshListener);
        // The unread count decides whether the all-read button shows. refreshListener was
        // registered above with whatever the field held at that moment, including null.
        Observable.create(LoadUnreadCountAction.INSTANCE)
                .compose(SchedulerTransformer.INSTANCE)
                .doOnNext(new UnreadVisibilityConsumer(this))
                .subscribe();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        /// 获取Listener
        if (context instanceof NoticeListView) {
            listener = (NoticeListView) context;
        }
        // The activity may implement either interface, both or neither. An interface it lacks
        // leaves that field null.
        if (context instanceof NoticeAdapter.OnItemClickListener) {
            selectionListener = (NoticeAdapter.OnItemClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void showPosition(Position position) {
        // A null binding means there is no view to update, so the call returns.
        if (binding == null) { return; }
        // A missing position or name shows the not-found text. Otherwise commas become slashes,
        // e.g. "A,B" reads "A/B".
        binding.positionView.setText(position == null || position.getName() == null ?
                getString(R.string.not_found_position) : position.getName().replace(",", "/"));
    }
}
