/*
 * Checks the app's database through NoticeDB's singleton DAOs: notice ordering and unread counts,
 * trimming when a sync batch arrives, and storage of details and areas. Rows go in through the
 * DAOs' insertion-adapter fields, so each test holds exactly the rows it checks. The sync test
 * builds a reply shaped like the server's JSON. It parses it with Gson into the same
 * Response<PageInfo<Information>> type that SyncCallback accepts, and hands it to a callback built
 * on a real NoticeService.
 */
package com.rensanix.noticewithbeidou.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rensanix.noticewithbeidou.NoticeService;
import com.rensanix.noticewithbeidou.network.model.Area;
import com.rensanix.noticewithbeidou.network.model.DetailInfo;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.network.model.PageInfo;
import com.rensanix.noticewithbeidou.network.model.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.notice.SyncCallback;
import app.notice.dao.InformationDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeDBTest {
    private InformationDaoImpl dao;

    @Before
    public void openedByTheApp() {
        // Fetched again before each test from the database the app itself opens.
        dao = NoticeDB.getInstance().informationDao();
    }

    /**
     * Every notice starts unread (1), so each unread count below equals the number of rows
     * inserted with that type.
     */
    static Information notice(int id, int type, String publishTime) {
        Information information = new Information();
        information.setId(id);
        information.setInfoTypeId(type);
        information.setTittle("notice " + id);
        information.setPublishTime(publishTime);
        information.setUnread(1);
        return information;
    }

    @Test
    public void storesNoticesNewestFirstAndCountsUnread() {
        // Inserted out of date order: ids 1, 2 and 3 are published on the 1st, 3rd and 2nd.
        dao.__insertionAdapterOfInformation.insert(Arrays.asList(notice(1, 34, "2026-12-01 08:00:00"),
                notice(2, 3, "2026-12-03 08:00:00"), notice(3, 34, "2026-12-02 08:00:00")));
        List<Information> all = dao.getAllInformation();
        // Newest publishTime first gives 2 (3rd), 3 (2nd), 1 (1st).
        assertEquals(Arrays.asList(2, 3, 1), Arrays.asList(all.get(0).getId(), all.get(1).getId(), all.get(2).getId()));
        assertEquals("notice 2", all.get(0).getTittle());
        assertEquals(3, dao.countUnread());
        // Two of the three rows, ids 1 and 3, have type 34. No row has type 4.
        assertEquals(2, dao.countUnreadByInfoType(34));
        assertEquals(0, dao.countUnreadByInfoType(4));

        dao.markAllRead();
        assertEquals(0, dao.countUnread());
        // Row 0 is still id 2, now read.
        assertEquals(0, dao.getAllInformation().get(0).getUnread());
    }

    @Test
    public void syncTrimsTheOldestBeforeANewBatch() {
        List<Information> stored = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            // Times are i minutes past midnight, e.g. i = 149 gives 02:29. Higher ids are newer,
            // and id 0 is the oldest.
            stored.add(notice(i, 34, String.format("2026-11-01 %02d:%02d:00", i / 60, i % 60)));
        }
        dao.__insertionAdapterOfInformation.insert(stored);
        List<Information> page = new ArrayList<>();
        for (int i = 0; i < 80; i++) {
            // The batch is a month later, so ids 1000 to 1079 sort ahead of every stored row, 1079
            // first.
            page.add(notice(1000 + i, 34, String.format("2026-12-01 %02d:%02d:00", i / 60, i % 60)));
        }
        JsonObject data = new JsonObject();
        // Shaped as the server replies: result true, with the list under data.vals.
        data.add("vals", new Gson().toJsonTree(page));
        JsonObject body = new JsonObject();
        body.addProperty("result", true);
        body.add("data", data);
        NoticeService service = Robolectric.buildService(NoticeService.class).get();
        // buildService(...).get() does not call onCreate, so prefs is set here before the callback
        // uses the service.
        service.prefs = PreferenceManager.getDefaultSharedPreferences(service);

        // 150 stored and 80 coming: the 30 oldest go, so the table keeps 200.
        new SyncCallback(service, 1L).accept(new Gson().fromJson(body, new TypeToken<Response<PageInfo<Information>>>() {}.getType()));
        List<Information> left = dao.getAllInformation();
        assertEquals(200, left.size());
        assertEquals(1079, left.get(0).getId());
        // Ids 0 to 29 were the thirty dropped, so the oldest row left is 30.
        assertEquals(30, left.get(left.size() - 1).getId());
    }

    @Test
    public void storesDetailsAndAreas() {
        DetailInfo detail = new DetailInfo();
        detail.id = 7;
        detail.comment = "<p>content</p>";
        dao.insert(detail);
        assertEquals("<p>content</p>", dao.findById(7).comment);
        // Returns null for an id that was never stored.
        assertNull(dao.findById(8));

        List<Area> areas = new ArrayList<>();
        // Each row is {id, parentId, isParent}: areas 10 and 11 sit under 1, and 100 sits under
        // 10.
        for (int[] row : new int[][] {{1, 0, 1}, {10, 1, 1}, {11, 1, 0}, {100, 10, 0}}) {
            Area area = new Area();
            area.setId(row[0]);
            area.setParentId(row[1]);
            area.setIsParent(row[2]);
            area.setName("area " + row[0]);
            areas.add(area);
        }
        NoticeDB.getInstance().getAreaDao().__insertionAdapterOfArea.insert(areas);
        List<Area> children = NoticeDB.getInstance().getAreaDao().findAreasByParentId(1);
        // Only the direct children of 1 (10 and 11) count; 100 is a grandchild.
        assertEquals(2, children.size());
        assertEquals("area 10", children.get(0).getName());
    }
}
