package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.rensanix.noticewithbeidou.StubbedNoticeApplication;
import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Area;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.network.model.Position;
import com.rensanix.noticewithbeidou.network.model.Response;

import app.http.SessionHolder;
import app.http.cookie.SerializingCookieJar;
import app.http.cookie.persist.SharedPrefsCookiePersistor;
import app.http.cookie.store.CookieSet;
import app.logging.LogAdapter;
import app.logging.Logger;
import app.sdk.SdkManager;

import material.util.MaterialUtils;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeApiTest {

    @Test
    public void areaTreeIsServedAndStoredByAreaSaveCallback() {
        Response<List<Area>> tree = MaterialUtils.createApi().getNotice("0").blockingFirst();
        assertTrue(tree.isResult());
        assertEquals("长江海事局", tree.getData().get(0).getName());
        assertEquals(2, tree.getData().get(0).getAddressList().size());

        AreaSaveCallback.INSTANCE.accept(tree);
        List<Area> bureaus = NoticeDB.getInstance().getAreaDao().findAreasByParentId(1);
        assertEquals(2, bureaus.size());
        assertEquals(2, NoticeDB.getInstance().getAreaDao().findAreasByParentId(bureaus.get(0).getId()).size());
    }

    @Test
    public void noticesOfAnAreaSinceATimeNewestFirst() throws Exception {
        NoticeApi api = MaterialUtils.createApi();
        List<Information> all = api.queryInformation(1, 100, "101", "0", null).blockingFirst().getData().getVals();
        assertEquals(3, all.size());
        assertEquals(1003, all.get(0).getId());

        long since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-02 00:00:00").getTime();
        JsonObject added = new JsonObject();
        added.addProperty("id", 1005);
        added.addProperty("infoTypeId", 2);
        added.addProperty("regionId", "101");
        StubbedNoticeApplication.server.addNotice(added);
        List<Information> recent = api.queryInformation(1, 100, "101", String.valueOf(since), null).blockingFirst().getData().getVals();
        assertEquals(3, recent.size());
        assertEquals(1005, recent.get(0).getId());
        assertEquals(1, api.queryInformation(1, 2, "101", String.valueOf(since), "3").blockingFirst().getData().getVals().size());
        assertEquals(1, api.queryInformation(2, 2, "101", String.valueOf(since), null).blockingFirst().getData().getVals().size());
        assertEquals(2, api.getNoticeList(1, 100, "102,201", null, null).blockingFirst().getData().getVals().size());
    }

    @Test
    public void positionNamesTheInnermostAreaOrNone() {
        Position inside = MaterialUtils.createApi().reportPosition("(121.5,31.4)", null).blockingFirst().getData();
        assertEquals("101", inside.getId());
        assertEquals("上海,吴淞", inside.getName());
        Position outside = MaterialUtils.createApi().reportPosition("(100.0,20.0)", null).blockingFirst().getData();
        assertNull(outside.getName());
    }

    @Test
    public void detailCarriesTheChartSupportInfo() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String info = SdkManager.instance.chartSupport.getChartSupportInfo();
        Response<com.rensanix.noticewithbeidou.network.model.DetailInfo> detail =
                MaterialUtils.createApi().getDetailInfo(1002, info).blockingFirst();
        assertTrue(detail.getData().comment.contains("单向通航管制"));
        assertEquals("chart-7.2;charts=CJ2026", StubbedNoticeApplication.server.lastChartSupportInfo);
    }

    @Test
    public void cookiesSurviveANewJar() {
        HttpUrl url = HttpUrl.get("http://127.0.0.1/area/tree");
        Cookie persistent = new Cookie.Builder().name("SESSION").value("abc").hostOnlyDomain("127.0.0.1")
                .expiresAt(System.currentTimeMillis() + 3_600_000L).path("/").build();
        Cookie session = new Cookie.Builder().name("TEMP").value("x").domain("127.0.0.1").path("/").build();
        SessionHolder.getInstance().cookieJar.saveFromResponse(url, java.util.Arrays.asList(persistent, session));

        List<Cookie> restored = new SerializingCookieJar(new CookieSet(),
                new SharedPrefsCookiePersistor(RuntimeEnvironment.getApplication())).loadForRequest(url);
        assertEquals(1, restored.size());
        assertEquals("abc", restored.get(0).value());
        assertTrue(restored.get(0).hostOnly());
    }

    @Test
    public void traceInterceptorLogsRequestsToLoggableAdaptersOnly() {
        List<String> lines = Collections.synchronizedList(new ArrayList<>());
        boolean[] loggable = {false};
        LogAdapter adapter = new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return loggable[0];
            }

            @Override
            public void log(int priority, String tag, String message) {
                lines.add(message);
            }
        };
        Logger.INSTANCE.adapters.add(adapter);
        try {
            MaterialUtils.createApi().getNotice("10").blockingFirst();
            assertTrue(lines.isEmpty());
            loggable[0] = true;
            MaterialUtils.createApi().getNotice("20").blockingFirst();
            assertEquals(1, lines.size());
            assertTrue(lines.get(0).endsWith("/area/tree?parentId=20"));
        } finally {
            Logger.INSTANCE.adapters.remove(adapter);
        }
    }
}
