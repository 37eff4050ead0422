/*
 * Runs the main notice screen: a drawer layout with a type menu, a notice list, a history page, a
 * detail page and an area filter drawer, all placed in fl_content or fl_filter. On resume it binds
 * NoticeService and registers itself as the service's host; on pause it clears that host. The
 * flags historyShown and detailOpen record which page is on top, and filterByType, showNotices and
 * onBackPressed branch on them. Database reads and unread-count loads run as Observables composed
 * with SchedulerTransformer.INSTANCE and delivered to updater callbacks. When a fetch brings new
 * notices while the screen is resumed, a top-aligned popup shows one icon per notice type.
 */
package com.rensanix.noticewithbeidou.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.OverlayImageView;
import com.rensanix.noticewithbeidou.R;
import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.talderix.baselib.widget.MenuGroup;
import com.talderix.baselib.widget.MenuItemView;
import com.talderix.baselib.widget.ToolBar;

import app.base.activity.BaseActivity;
import app.http.SchedulerTransformer;
import app.notice.NoticeAdapter;
import app.notice.NoticeFetchCallback;
import app.notice.NoticeListView;
import app.binding.ListRefreshBinding;
import app.binding.MainDrawerBinding;
import app.binding.OverlayItemBinding;
import app.notice.dao.InformationDao;
import app.ui.AreaTreeLoader;
import app.ui.AreaListCallback;
import app.ui.DismissClickListener;
import app.ui.InformationUpdater;
import app.ui.InformationLoader;
import app.ui.MainRefreshListener;
import app.ui.MenuGroupListener;
import app.notice.main.ui.NoticeListUpdater;
import app.ui.SubscriptCountTask;
import app.ui.SubscriptCountUpdater;
import app.notice.catalog.AreaFilterFragment;
import app.notice.catalog.CatalogFragment;
import app.notice.catalog.InformationDetailFragment;
import app.notice.catalog.MoreInformationFragment;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import material.util.MaterialUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MainActivity extends BaseActivity<MainDrawerBinding> implements NoticeListView, NoticeService.ActivityHost,
        AreaFilterFragment.FilterListener, NoticeAdapter.OnItemClickListener {
    /**
     * Menu item view ids to notice type ids, filled in onCreate; mi_all has no entry, so lookups
     * for it return null and are treated as "all types".
     */
    public Map<Integer, Integer> menuTypeMap;
    /**
     * Notice type id to drawable id, used to build the popup icons; types without an entry get no
     * icon.
     */
    public Map<Integer, Integer> iconMap;
    public InformationDao noticeDao;
    public boolean historyShown;
    /**
     * The history page added by onConfirm, kept so filterByType can reach its list and adapter.
     */
    public MoreInformationFragment historyFragment;
    /**
     * Null until the service connects; callers check it before use.
     */
    public NoticeService.LocalBinder serviceBinder;

    public boolean detailOpen;
    /**
     * Static, so it is shared by every instance of this activity; showNotices only opens the popup
     * while it is true.
     */
    public static boolean resumed;
    public AlertDialog dialog;
    public OverlayItemBinding dialogBinding;
    public AreaFilterFragment filterFragment;
    public CatalogFragment noticeListFragment;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBinder = ((NoticeService.LocalBinder) iBinder);
            NoticeService service = serviceBinder.getService();
            service.host = MainActivity.this;
            // Scrolls the notice list to the position the service last recorded.
            noticeListFragment.showPosition(service.lastPosition);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * The menuGroup argument is unused, which is why showNotices can pass null. An open detail
     * page is popped first. A checked id missing from menuTypeMap gives a null type, so the "all"
     * item shows everything. For example, mi_control_information maps to 2, so only items with
     * info type 2 are kept. If historyShown is true but historyFragment is null, it falls through
     * to the database query.
     */
    public void filterByType(MenuGroup menuGroup, int checkedId) {
        if (detailOpen) onBackPressed();
        Integer type = menuTypeMap.get(checkedId);
        // 如果历史信息页面打开，则显示历史信息页面的类型筛选
        if (historyShown) {
            MoreInformationFragment fragment = historyFragment;
            if (fragment != null) {
                int typeId = type == null ? 0 : type;
                if (typeId == 0) {
                    fragment.catalogAdapter.setItems(fragment.informationList);
                } else {
                    ArrayList<Information> filtered = new ArrayList<>();
                    for (Information information : fragment.informationList) {
                        if (information.getInfoTypeId() == typeId) {
                            filtered.add(information);
                        }
                    }
                    NoticeAdapter adapter = fragment.catalogAdapter;
                    adapter.items = filtered;
                    // notify the adapter that its data changed
                    adapter.notifyDataSetChanged();
                }
                // Notifies again after either branch, so the type-0 path, which only calls
                // setItems, is refreshed as well.
                fragment.catalogAdapter.notifyDataSetChanged();
                return;
            }
        }
        // Without a detail list the filter goes to the database; the result is delivered to
        // NoticeListUpdater on the scheduler set by SchedulerTransformer.INSTANCE.
        Observable.create(new InformationLoader(this, type)).compose(SchedulerTransformer.INSTANCE).doOnNext(new NoticeListUpdater(this)).subscribe();
    }

    /**
     * Takes a result list; fetched marks data that came from a new fetch rather than a local
     * reload.
     */
    public void showNotices(List<Information> notices, boolean fetched) {
        ListRefreshBinding listBinding = noticeListFragment.binding;
        // The refresh spinner is stopped before any early return, so a null or ignored result
        // still ends the pull-to-refresh.
        if ((listBinding != null && listBinding.refreshLayout.isRefreshing())) {
            listBinding.refreshLayout.setRefreshing(false);
        }
        if (notices == null) return;
        // While the history or detail page is on top, the main list and counts are not touched.
        if (historyShown || detailOpen) return;
        loadUnreadCounts();
        // Re-applies the current menu filter so the visible list includes the new data.
        filterByType(null, binding.menuGroup.getCheckedId());
        if (fetched && notices.size() != 0 && resumed) {
            // A set keeps one icon per type. For example, three notices of types 2, 2 and 34 give
            // the set {2, 34}, two bitmaps, and a label built from the count 3.
            HashSet<Integer> typeSet = new HashSet<>();
            for (Information notice : notices) {
                typeSet.add(notice.getInfoTypeId());
            }
            List<Bitmap> bitmaps = new ArrayList<>();
            for (Integer type : typeSet) {
                Integer drawableId = iconMap.get(type);
                if (drawableId == null) continue;
                bitmaps.add(BitmapFactory.decodeResource(getResources(), drawableId));
            }
            dialogBinding.iconView.setBitmaps(bitmaps);
            dialogBinding.labelView.setText(getString(R.string.notice_message, notices.size()));
            dialog.show();
        }
    }

    /**
     * Fire-and-forget: SubscriptCountTask produces the counts and SubscriptCountUpdater applies
     * them to the menu badges.
     */
    public final void loadUnreadCounts() {
        Observable.create(new SubscriptCountTask(this)).compose(SchedulerTransformer.INSTANCE).doOnNext(new SubscriptCountUpdater(this)).subscribe();
    }

    @Override
    public void onClose() {
        binding.drawer.closeDrawer(Gravity.END);
    }

    @Override
    public void showFilter() {
        // Reloads the area list before opening the filter drawer.
        Observable.create(AreaTreeLoader.INSTANCE).compose(SchedulerTransformer.INSTANCE).doOnNext(new AreaListCallback(this)).subscribe();
        DrawerLayout drawerLayout = binding.drawer;
        int gravity = Gravity.END;
        // The END drawer is required by the layout; if it is absent this fails loudly instead of
        // opening nothing.
        drawerLayout.openDrawer(gravity, true);
    }

    /**
     * Does nothing until the service is bound.
     */
    @Override
    public void reportLocation() {
        if (serviceBinder == null) return;
        serviceBinder.getService().reportLocation();
    }

    @Override
    public void onItemClick(Information information) {
        // Set before the transaction so onBackPressed and filterByType know a detail page is on
        // top.
        detailOpen = true;
        // An unread flag of 1 is cleared on the object at once and written to storage on the io
        // scheduler, without waiting for the result.
        if (information.getUnread() == 1) {
            information.setUnread(0);
            Observable.create(new InformationUpdater(this, information)).subscribeOn(Schedulers.io()).subscribe();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides whichever list is visible. If historyShown is set but historyFragment is null, the
        // main list is hidden.
        ft.hide(historyShown && historyFragment != null ? historyFragment : noticeListFragment);
        // add the transaction to the back stack without a name
        ft.addToBackStack(null);
        InformationDetailFragment detailFragment = new InformationDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("information", information);
        detailFragment.setArguments(args);
        ft.add(R.id.fl_content, detailFragment);
        ft.commit();
    }

    @Override
    public void onConfirm(String regionName, String regionIds, String start, String end) {
        if (serviceBinder != null) {
            NoticeService service = serviceBinder.getService();
            MaterialUtils.createApi().getNoticeList(1, 100, regionIds, start, end)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NoticeFetchCallback(service));
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(noticeListFragment);
        MoreInformationFragment nextFragment = new MoreInformationFragment();
        Bundle args = new Bundle();
        args.putString("position", regionName);
        // A null bound becomes an empty side; for example, a null start gives " - " followed by
        // the formatted end date.
        String dateDuring = String.format("%s - %s", start == null ? "" : formatDate(start),
                end == null ? "" : formatDate(end));
        args.putString("date_during", dateDuring);
        nextFragment.setArguments(args);
        // Kept so filterByType can filter this page's list in memory while historyShown is true.
        historyFragment = nextFragment;
        // add the transaction to the back stack without a name
        ft.addToBackStack(null);
        ft.add(R.id.fl_content, nextFragment);
        ft.commit();
        // The page is built now, before the answer to the request above can reach it.
        getSupportFragmentManager().executePendingTransactions();
        historyShown = true;
        // Badges are zeroed while the history page is shown; onBackPressed reloads them when it
        // closes.
        binding.menuAll.setSubscriptCount(0);
        binding.menuChannel.setSubscriptCount(0);
        binding.menuControl.setSubscriptCount(0);
        binding.menuHydrometeorology.setSubscriptCount(0);
        binding.menuSecurity.setSubscriptCount(0);
    }

    /**
     * Parses the string as milliseconds since the epoch and formats it in the device's default
     * time zone and locale. A non-numeric string makes Long.parseLong throw NumberFormatException.
     */
    public final String formatDate(String date) {
        Date temp = new Date(Long.parseLong(date));
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(temp);
    }

    @Override
    public void onAreasMissing() {
        // Only asks the service to fetch the area tree when it is bound; otherwise the request is
        // dropped.
        if (serviceBinder != null) {
            serviceBinder.getService().fetchAreaTree("0");
        }
    }

    @Override
    public void reload() {
        loadUnreadCounts();
    }

    @Override
    public MainDrawerBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId = R.id.fl_content;
        FrameLayout contentLayout = view.findViewById(R.id.fl_content);
        if (contentLayout != null) {
            missingId = R.id.fl_filter;
            FrameLayout filterLayout = view.findViewById(R.id.fl_filter);
            if (filterLayout != null) {
                missingId = R.id.menu_group;
                MenuGroup menuGroup = view.findViewById(R.id.menu_group);
                if (menuGroup != null) {
                    missingId = R.id.mi_all;
                    MenuItemView allItem = view.findViewById(R.id.mi_all);
                    if (allItem != null) {
                        missingId = R.id.mi_channel_information;
                        MenuItemView channelItem = view.findViewById(R.id.mi_channel_information);
                        if (channelItem != null) {
                            missingId = R.id.mi_control_information;
                            MenuItemView controlItem = view.findViewById(R.id.mi_control_information);
                            if (controlItem != null) {
                                missingId = R.id.mi_hydrometeorology;
                                MenuItemView hydrometeorologyItem = view.findViewById(R.id.mi_hydrometeorology);
                                if (hydrometeorologyItem != null) {
                                    missingId = R.id.mi_security_information;
                                    MenuItemView securityItem = view.findViewById(R.id.mi_security_information);
                                    if (securityItem != null) {
                                        missingId = R.id.toolbar;
                                        ToolBar toolbar = view.findViewById(R.id.toolbar);
                                        if (toolbar != null) {
                                            return new MainDrawerBinding((DrawerLayout) view, contentLayout, filterLayout,
                                                    menuGroup, allItem, channelItem, controlItem, hydrometeorologyItem,
                                                    securityItem, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started as well as bound, so the service keeps running after onPause unbinds it.
        Intent intent = new Intent(this, NoticeService.class);
        startService(intent);
        menuTypeMap = new HashMap<>();
        menuTypeMap.put(R.id.mi_security_information, 4);
        menuTypeMap.put(R.id.mi_hydrometeorology, 3);
        menuTypeMap.put(R.id.mi_control_information, 2);
        menuTypeMap.put(R.id.mi_channel_information, 34);
        iconMap = new HashMap<>();
        iconMap.put(4, R.drawable.ic_security);
        iconMap.put(3, R.drawable.ic_hydro);
        iconMap.put(2, R.drawable.ic_control);
        iconMap.put(34, R.drawable.ic_channel);
        noticeDao = NoticeDB.getInstance().informationDao();
        // "All" is checked before the listener is attached.
        binding.menuAll.setChecked(true);
        binding.menuGroup.setOnCheckedChangeListener(new MenuGroupListener(this));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        noticeListFragment = new CatalogFragment();
        ft.add(R.id.fl_content, noticeListFragment);
        ft.commit();
        FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
        filterFragment = new AreaFilterFragment();
        ft1.add(R.id.fl_filter, filterFragment);
        ft1.commit();
        // Locked closed so the user cannot swipe the filter drawer open; showFilter opens it from
        // code.
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Must run after noticeListFragment is created above, since the listener is stored on it.
        noticeListFragment.refreshListener = new MainRefreshListener(this);
        // Builds the popup once. Later calls to showNotices only change its icons and text and
        // show it again. The same missingId scheme as createBinding names the first view that is
        // absent.
        View view = View.inflate(this, R.layout.dialog_notice, null);
        int missingId = R.id.image_icon;
        OverlayImageView iconView = view.findViewById(R.id.image_icon);
        if (iconView != null) {
            missingId = R.id.tv_message;
            TextView messageView = view.findViewById(R.id.tv_message);
            if (messageView != null) {
                LinearLayout rootLayout = (LinearLayout) view;
                dialogBinding = new OverlayItemBinding(rootLayout, iconView, messageView);
                // Tapping anywhere on the popup body is handled by DismissClickListener.
                rootLayout.setOnClickListener(new DismissClickListener(this));
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                // dialog content view
                builder.setView(dialogBinding.rootLayout);
                dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.TOP);
                    // System alert type (the overlay type from Android 8, which rejects the other for
                    // apps) lets the notice popup sit above other windows; lp.y offsets it 100 pixels
                    // down from the top gravity.
                    window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.y = 100;
                    window.setAttributes(lp);
                }
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Bound on every resume and unbound on every pause, so the binder and the service's host
        // only point at this activity while it is in the foreground.
        bindService(new Intent(this, NoticeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        loadUnreadCounts();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (serviceBinder != null) {
            // Cleared before unbinding, so the service stops calling back into a paused activity.
            serviceBinder.getService().host = null;
        }
        unbindService(serviceConnection);
        // dialog is created in onCreate, so it is non-null here unless onCreate threw.
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Reads a boxed value without the NullPointerException that unboxing a missing key would
     * cause; absent keys give 0.
     */
    public final int lookupOrZero(Map<Integer, Integer> map, int key) {
        Integer value = map.get(key);
        if (value == null) return 0;
        return value;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = binding.drawer;
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawer.closeDrawer(Gravity.END);
            return;
        }
        ListRefreshBinding listBinding = noticeListFragment.binding;
        if ((listBinding != null && listBinding.refreshLayout.isRefreshing())) {
            listBinding.refreshLayout.setRefreshing(false);
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
        // The detail page is added above the history page, so one pop clears detailOpen and the
        // next clears historyShown. Leaving history reloads the badges that onConfirm zeroed.
        if (detailOpen) {
            detailOpen = false;
        } else if (historyShown) {
            historyShown = false;
            loadUnreadCounts();
        }
    }
}
