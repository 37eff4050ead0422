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
import app.rx.Schedulers;

/**
 * Shows the stored notice list with refresh and title actions. Its host activity supplies the list
 * and item-click listeners.
 */
public class CatalogFragment
        extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    /// 获取Listener
    public NoticeListView listener;

    /// 点击信息列表（选中/非/未读）
    public NoticeAdapter.OnItemClickListener selectionListener;
    /// 刷新动作
    public SwipeRefreshLayout.h_2 refreshListener;

    public NoticeAdapter adapter;
    @Override
    public c.y.a_2 createBinding(LayoutInflater inflater, ViewGroup container) {
        // M is used when it exists; otherwise Q(null) supplies the inflater.
        return ListRefreshBinding.inflate(M == null ? Q(null) : M, null, false);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = ((ListRefreshBinding) binding).recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        // The list and the unread count load in separate worker tasks, so either may finish first.
        // The adapter stays null until AdapterBinder runs.
        new e.a.a.f.e.b.b_2<>(LoadInformationListAction.INSTANCE)
                .a(Schedulers.WORKER)
                .b(new AdapterBinder(this, recyclerView))
                .e();
        /// 全部标记为已读、查看更多（历史信息）、位置
        setClickListeners(new CatalogClickListener(this), ((ListRefreshBinding) binding).titleView,
                ((ListRefreshBinding) binding).countView, ((ListRefreshBinding) binding).dateView);
        /// 下拉刷新
        ((ListRefreshBinding) binding).refreshLayout.setOnRefreshListener(refreshListener);
        new e.a.a.f.e.b.b_2<>(LoadUnreadCountAction.INSTANCE)
                .a(Schedulers.WORKER)
                .b(new UnreadVisibilityConsumer(this))
                .e();

    }

    @Override
    public void C(Context context) {
        super.C(context);
        /// 获取Listener
        if (context instanceof NoticeListView) {
            listener = (NoticeListView) context;
        }
        if (context instanceof NoticeAdapter.OnItemClickListener) {
            selectionListener = (NoticeAdapter.OnItemClickListener) context;
        }
    }

    @Override
    public void D(Bundle bundle) {
        super.D(bundle);
    }

    public void showPosition(Position position) {
        // Calls made before the binding exists are ignored.
        if (binding == null) { return; }
        ((ListRefreshBinding) binding).dateView.setText(position == null || position.getName() == null ?
                x(R.string.not_found_position) : position.getName().replace(",", "/"));
    }
}
