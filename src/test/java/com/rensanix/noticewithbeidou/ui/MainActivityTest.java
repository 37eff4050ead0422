/*
 * Runs end-to-end scenarios through the real MainActivity in Robolectric, using the notice server,
 * device service and chart service held by StubbedNoticeApplication. Before each test, start
 * builds a resumed activity and waits for three things: a bound service, a list adapter, and two
 * top-level areas stored by start-up. Asynchronous results are awaited with waitFor, which
 * alternates real sleeps with runs of the main looper, so tests check conditions rather than fixed
 * delays. Helpers reach into the activity's bindings, fragments and service. syncTwice creates a
 * single known unread notice by adding it to the server between two refreshes.
 */
package com.rensanix.noticewithbeidou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.R;
import com.rensanix.noticewithbeidou.StubbedNoticeApplication;
import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Information;

import app.binding.ButtonListBinding;
import app.binding.DateFilterBinding;
import app.binding.InformationDetailBinding;
import app.binding.ListRefreshBinding;
import app.binding.MainDrawerBinding;
import app.notice.catalog.AreaFilterFragment;
import app.notice.catalog.InformationDetailFragment;
import app.notice.catalog.MoreInformationFragment;
import app.picker.PickedListDialog;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app's features, through MainActivity as the app starts it, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so that tests can pause and resume this same activity later.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Runs the main looper, with its clock, until the condition holds (background work included). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep and 20 ms of looper time: about 5 s of wall clock and
        // 10 s of looper clock before giving up. The sleep lets background threads progress, and
        // idleFor runs the main-thread messages that come due.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more so that a timeout fails here with a message, instead of the test
        // running on.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Before
    public void start() throws InterruptedException {
        // setup takes the activity through create, start and resume, and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The areas under parent 1 are stored by work started at launch. Tests of the filter need
        // both of them in place.
        waitFor(() -> activity.serviceBinder != null && activity.noticeListFragment.adapter != null
                && NoticeDB.getInstance().getAreaDao().findAreasByParentId(1).size() == 2);
    }

    /**
     * Pauses the activity, which unbinds the service. On a device the started service lives on;
     * Robolectric destroys it at its last unbind, so the test holds a binding of its own.
     */
    private void pauseKeepingTheService() {
        Application app = RuntimeEnvironment.getApplication();
        // BIND_AUTO_CREATE with an empty connection: the binding exists only to keep the service
        // alive, and the test never unbinds it.
        app.bindService(new Intent(app, NoticeService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Paused only after the extra bind, so the activity's unbind is never the last one.
        controller.pause();
    }

    private NoticeService service() {
        return activity.serviceBinder.getService();
    }

    private MainDrawerBinding main() {
        return activity.binding;
    }

    private ListRefreshBinding list() {
        return activity.noticeListFragment.binding;
    }

    /**
     * May be null before the first load, which is why the first wait in syncTwice checks for null.
     */
    private List<Information> rows() {
        return activity.noticeListFragment.adapter.items;
    }

    /** A first sync (everything since 0, stored read) and a second that brings one new notice. */
    private void syncTwice(int newType) throws InterruptedException {
        // The first refresh brings six notices from the server, and the wait confirms they reached
        // the list.
        service().refreshNotices();
        waitFor(() -> rows() != null && rows().size() == 6);
        JsonObject added = new JsonObject();
        added.addProperty("id", 3001);
        added.addProperty("tittle", "新航标");
        added.addProperty("comment", "新设航标一座");
        added.addProperty("infoTypeId", newType);
        added.addProperty("regionId", "101");
        added.addProperty("unread", 1);
        // Published a minute after now, so it is newer than every synced notice and sorts to the
        // top, where rows().get(0) later finds it.
        added.addProperty("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60_000)));
        // Added between the refreshes, so only the second sync sees it as new.
        StubbedNoticeApplication.server.addNotice(added);
        service().refreshNotices();
        waitFor(() -> rows().size() == 7);
    }

    @Test
    public void startShowsListMenuToolbarAndStartsTheService() {
        assertTrue(activity.noticeListFragment.isVisible());
        assertTrue(main().menuAll.isChecked());
        assertEquals("全部", main().menuAll.titleView.getText().toString());
        assertEquals(View.VISIBLE, main().toolbar.getVisibility());
        // Before any sync, the list adapter holds a single item.
        assertEquals(1, activity.noticeListFragment.adapter.getItemCount());
        // The service must have been started, not just bound: an intent for that class is in the
        // application's started-service list.
        assertTrue(shadowOf((Application) RuntimeEnvironment.getApplication()).getAllStartedServices().stream().anyMatch(
                intent -> intent.getComponent() != null && NoticeService.class.getName().equals(intent.getComponent().getClassName())));
    }

    @Test
    public void syncStoresListsAndAnnouncesNewNotices() throws Exception {
        syncTwice(2);
        assertEquals(3001, rows().get(0).getId());
        // Only notice 3001 is unread after the two syncs.
        assertEquals(1, NoticeDB.getInstance().informationDao().countUnread());
        // In the foreground, the activity's dialog announces the one new notice while the
        // service's own dialog stays hidden. Both use the overlay window type.
        assertTrue(activity.dialog.isShowing());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, activity.dialog.getWindow().getAttributes().type);
        assertEquals("收到1条新通告", activity.dialogBinding.labelView.getText().toString());
        assertFalse(service().dialog.isShowing());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, service().dialog.getWindow().getAttributes().type);

        // In the background the service's own dialog tells of the newest notice and opens the app.
        pauseKeepingTheService();
        JsonObject later = new JsonObject();
        later.addProperty("id", 3002);
        later.addProperty("tittle", "夜航提示");
        later.addProperty("comment", "夜间注意避让");
        later.addProperty("infoTypeId", 4);
        later.addProperty("regionId", "101");
        later.addProperty("unread", 1);
        // Two minutes after now, so it is newer than 3001.
        later.addProperty("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 120_000)));
        StubbedNoticeApplication.server.addNotice(later);
        NoticeService service = service();
        service.refreshNotices();
        // Now that the activity is paused, the service's dialog shows instead of the activity's.
        waitFor(() -> service.dialog.isShowing());
        assertEquals("夜航提示", service.binding.titleView.getText().toString());
        // With 3001 and 3002 both unread, the title shows the newest and the line below carries
        // the count 2.
        assertEquals("还有2条新通告", service.binding.moreView.getText().toString());
        // Tapping the dialog starts MainActivity and dismisses the dialog.
        service.binding.rootLayout.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(service.dialog.isShowing());
    }

    @Test
    public void positionNamesTheAreaAndAnAreaChangeClearsTheNotices() throws Exception {
        list().positionView.performClick();
        // The position text changes to the positioning message at once, before any result arrives.
        assertEquals("定位中…", list().positionView.getText().toString());
        // The location set at start, at(121.5, 31.4), lies in this area.
        waitFor(() -> "上海/吴淞".equals(list().positionView.getText().toString()));
        service().refreshNotices();
        // With an area known, the refresh yields three rows, not the six that syncs give in the
        // other tests.
        waitFor(() -> rows().size() == 3);

        NoticeService service = service();
        pauseKeepingTheService();
        // Moves the ship to 118.7 E 32.1 N, in a different area. reportLocation is then called
        // directly rather than waited for.
        StubbedNoticeApplication.device.setLocation(StubbedNoticeApplication.at(118.7, 32.1));
        service.reportLocation();
        waitFor(() -> service.dialog.isShowing());
        assertEquals("辖区切换", service.binding.titleView.getText().toString());
        assertEquals("您已进入江苏/南京", service.binding.contentView.getText().toString());
        // After the switch, the table holds a single notice (2001) instead of the three from the
        // old area.
        waitFor(() -> NoticeDB.getInstance().informationDao().getAllInformation().size() == 1);
        assertEquals(2001, NoticeDB.getInstance().informationDao().getAllInformation().get(0).getId());

        // Resumed before the tap, since the list's position view belongs to the activity.
        controller.resume();
        // A point that matches no area gives the not-found text.
        StubbedNoticeApplication.device.location = StubbedNoticeApplication.at(100, 20);
        list().positionView.performClick();
        waitFor(() -> "未找到位置".equals(list().positionView.getText().toString()));
    }

    @Test
    public void areasAreStoredAtStartForTheFilter() throws Exception {
        // Stored at start: parent 1 lists this area first, and parent 10 has two children.
        assertEquals("上海", NoticeDB.getInstance().getAreaDao().findAreasByParentId(1).get(0).getName());
        assertEquals(2, NoticeDB.getInstance().getAreaDao().findAreasByParentId(10).size());
        // Opening the filter ("see more") reads them from the database.
        list().seeMoreView.performClick();
        // areaNames is filled from the database in the background, so the test waits for it.
        waitFor(() -> activity.filterFragment.areaNames.contains("江苏"));
    }

    @Test
    public void menuTypeFiltersTheList() throws Exception {
        service().refreshNotices();
        waitFor(() -> rows() != null && rows().size() == 6);
        // The control item leaves one of the six rows, the one of type 2.
        main().menuControl.performClick();
        waitFor(() -> rows().size() == 1);
        assertEquals(2, rows().get(0).getInfoTypeId());
        main().menuAll.performClick();
        // Choosing all again brings back the six rows.
        waitFor(() -> rows().size() == 6);
        // Unchecked in code, the item checks again on a click.
        main().menuAll.setChecked(false);
        main().menuAll.performClick();
        assertTrue(main().menuAll.isChecked());
    }

    @Test
    public void allReadMarksEveryNoticeRead() throws Exception {
        syncTwice(34);
        // The new notice is type 34, and the channel item's badge appears with that one unread
        // notice.
        waitFor(() -> main().menuChannel.subscriptView.getVisibility() == View.VISIBLE);
        assertEquals("1", main().menuChannel.subscriptView.getText().toString());
        // Waits for two things: the database to reach zero unread, then the badge to hide once the
        // count is zero.
        list().allReadView.performClick();
        waitFor(() -> NoticeDB.getInstance().informationDao().countUnread() == 0);
        waitFor(() -> main().menuChannel.subscriptView.getVisibility() == View.GONE);
        assertEquals(0, rows().get(0).getUnread());
    }

    @Test
    public void detailMarksReadShowsContentAndCachesIt() throws Exception {
        syncTwice(3);
        Information unread = rows().get(0);
        // Calls the adapter's listener directly, as a row tap would.
        activity.noticeListFragment.adapter.listener.onItemClick(unread);
        // Waits for the detail fragment to replace the list and for the detail of 3001 to be
        // stored in the database.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof InformationDetailFragment
                && NoticeDB.getInstance().informationDao().findById(3001) != null);
        InformationDetailFragment detail = (InformationDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        InformationDetailBinding binding = detail.binding;
        assertEquals("新航标", binding.tvTitle.getText().toString());
        assertEquals("-", binding.tvLevel.getText().toString());
        // The detail request carried the info string that StubbedNoticeApplication gave the chart
        // service.
        assertEquals("chart-7.2;charts=CJ2026", StubbedNoticeApplication.server.lastChartSupportInfo);
        waitFor(() -> shadowOf(binding.webView).getLastLoadDataWithBaseURL() != null);
        // The body text reaches the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(binding.webView).getLastLoadDataWithBaseURL().data.contains("新设航标一座"));
        // Opening the detail marked 3001, the only unread notice, as read.
        assertEquals(0, NoticeDB.getInstance().informationDao().countUnread());
        // Hide and unfold swap which of the two views is visible.
        binding.tvHide.performClick();
        assertEquals(View.GONE, binding.expandedView.getVisibility());
        assertEquals(View.VISIBLE, binding.collapsedView.getVisibility());
        binding.tvUnfold.performClick();
        assertEquals(View.VISIBLE, binding.expandedView.getVisibility());
        assertEquals(View.GONE, binding.collapsedView.getVisibility());

        activity.onBackPressed();
        waitFor(() -> activity.noticeListFragment.isVisible());
        // Opened again, the detail comes from the cache.
        StubbedNoticeApplication.server.lastChartSupportInfo = null;
        // The field was cleared first, so a non-null value afterwards would mean the server was
        // asked for the detail again.
        activity.onItemClick(unread);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof InformationDetailFragment);
        InformationDetailFragment again = (InformationDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(() -> shadowOf(again.binding.webView).getLastLoadDataWithBaseURL() != null);
        // Still null: the second opening sent no detail request.
        assertNull(StubbedNoticeApplication.server.lastChartSupportInfo);
    }

    @Test
    public void historySearchShowsTheServersMatches() throws Exception {
        list().seeMoreView.performClick();
        // The drawer slides in frame by frame: each computeScroll is one frame of it.
        waitFor(() -> {
            main().drawer.computeScroll();
            // The drawer must be fully open, and the filter must also hold the two top-level
            // areas.
            return main().drawer.isDrawerOpen(android.view.Gravity.END) && activity.filterFragment.areas != null
                    && activity.filterFragment.areas.size() == 2;
        });
        DateFilterBinding filter = activity.filterFragment.binding;

        // An end date before the start date is refused with a toast.
        filter.startDate.setText("2026/12/10");
        filter.endDate.setText("2026/12/01");
        filter.btnConfirm.performClick();
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());

        filter.btnParent.performClick();
        // idle() runs the pending fragment transaction, so the picker dialog can be found among
        // the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        PickedListDialog picker = (PickedListDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PickedListDialog).findFirst().get();
        ListView options = picker.getView().findViewById(R.id.lst_options);
        // Position 0 is the first top-level area, whose name the button then shows.
        options.performItemClick(null, 0, 0);
        assertEquals("上海", filter.btnParent.getText().toString());
        // The area rows appear once the choice is made, so the test waits for the first view
        // holder.
        waitFor(() -> filter.recyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = filter.recyclerView.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        // A row reused for the other area, and back, leaves the selection as it was.
        AreaFilterFragment.AreaAdapter areas = (AreaFilterFragment.AreaAdapter) filter.recyclerView.getAdapter();
        // Binds the row to position 1 and then back to 0, as scrolling would when it reuses the
        // row.
        areas.onBindViewHolder(row, 1);
        areas.onBindViewHolder(row, 0);
        assertEquals(1, areas.selectedAreas.size());
        filter.startDate.setText("2026/12/02");
        filter.endDate.setText("2026/12/04");
        filter.btnConfirm.performClick();

        // Confirming opens the history page. Its adapter must hold the server's two matches for
        // these dates and this area.
        waitFor(() -> activity.historyFragment != null && activity.historyFragment.catalogAdapter != null
                && activity.historyFragment.catalogAdapter.items.size() == 2);
        MoreInformationFragment history = activity.historyFragment;
        // The second match is notice 1004.
        assertEquals(1004, history.catalogAdapter.items.get(1).getId());
        ButtonListBinding page = history.binding;
        // The position label joins the names of the chosen parent and area.
        assertEquals("上海海事局/吴淞海事处", page.tvPosition.getText().toString());
        // The period shows both dates as entered, joined by a dash.
        assertEquals("2026/12/02 - 2026/12/04", page.tvDuring.getText().toString());
        // The loading spinner stops once the results are shown.
        assertFalse(page.rootView.isRefreshing());
        // The drawer closes after the search, frame by frame as it opened.
        waitFor(() -> {
            main().drawer.computeScroll();
            return !main().drawer.isDrawerOpen(android.view.Gravity.END);
        });
    }

    @Test
    public void withoutAreasTheBureauButtonFetchesThemAgain() throws Exception {
        // Lets the start's own area loading finish first.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds with no condition: about 0.5 s of real time and 1 s of looper time.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // With both the tables and the cached names empty, the button has nothing to offer, so it
        // shows a toast and fetches the areas again.
        NoticeDB.getInstance().clearAllTables();
        activity.filterFragment.areaNames.clear();
        activity.filterFragment.binding.btnParent.performClick();
        assertEquals("暂无区域信息，正在重新获取", ShadowToast.getTextOfLatestToast());
        // Fetched areas must reach both the database and the names list.
        waitFor(() -> NoticeDB.getInstance().getAreaDao().findAreasByParentId(1).size() == 2
                && !activity.filterFragment.areaNames.isEmpty());
    }

    @Test
    public void digitKeysOpenTheChartAppAndTvKeysSetBrightness() {
        // Key 2 is consumed (onKeyDown returns true) and opens an activity in the chart app's
        // package.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.talderix.chart", started.getComponent().getPackageName());
        assertEquals("com.talderix.ais.ui.activity.AisListActivity", started.getComponent().getClassName());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_TV, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TV)));
        List<Intent> broadcasts = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, because earlier ones may also be on the list.
        assertEquals("intent.action.BRIGHTNESS_UP_KEY_PRESS", broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void frontPageIsRecordedAndTheWatermarkFollowsTheFlag() {
        assertEquals(MainActivity.class.getName(),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("StayActivity", null));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Without the watermark flag, the content view holds only the drawer.
        assertEquals(1, content.getChildCount());

        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putBoolean("is_add_watermark", true);
        // A second activity is built after the flag is set, and it gets a second child.
        MainActivity marked = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = marked.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertEquals(marked.binding.drawer, content.getChildAt(0));
        // The watermark is the first child of the view added after the drawer.
        TextView watermark = (TextView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertEquals(marked.getString(R.string.watermark), watermark.getText().toString());
        assertEquals(View.VISIBLE, watermark.getVisibility());
    }

    @Test
    public void theScreenIsAdaptedFromTheRawHeightToTheDesignHeight() {
        int rawHeight = ScreenUtils.getRawScreenSize(activity)[1];
        assertEquals(rawHeight, AutoSizeConfig.getInstance().getScreenHeight());
        // Density is scaled so that the raw height equals 600 design units. For example, a raw
        // height of 600 px gives a density of 1.0.
        assertEquals(rawHeight / 600f, activity.getResources().getDisplayMetrics().density, 0.001f);
    }

    @Test
    public void serverDownStopsTheSpinnerAndKeepsTheList() throws Exception {
        service().refreshNotices();
        waitFor(() -> rows() != null && rows().size() == 6);
        // Stopping the server makes the next request fail.
        StubbedNoticeApplication.server.stop();
        // The spinner is set and onRefresh is called by hand, as a pull to refresh would do.
        list().refreshLayout.setRefreshing(true);
        activity.noticeListFragment.refreshListener.onRefresh();
        waitFor(() -> !list().refreshLayout.isRefreshing());
        // The failed refresh keeps the six rows already shown.
        assertEquals(6, rows().size());

        // So does a failed history search.
        activity.onConfirm("上海", "101", null, null);
        // onConfirm with null dates starts a history search that fails the same way. Its page's
        // spinner must stop as well.
        waitFor(() -> !activity.historyFragment.binding.rootView.isRefreshing());
    }
}
