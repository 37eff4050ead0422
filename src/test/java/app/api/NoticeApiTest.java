/*
 * Checks two parts of the HTTP layer under Robolectric: how cookies are kept, and how requests are
 * traced. The first test saves cookies through the jar held by SessionHolder. It then reads them
 * back through a new SerializingCookieJar that shares only the SharedPreferences persistor with
 * it. The second test adds a LogAdapter to the process-wide Logger and makes real API calls built
 * by MaterialUtils. It removes the adapter in a finally block, so no later test sees it.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.http.SessionHolder;
import app.http.cookie.SerializingCookieJar;
import app.http.cookie.persist.SharedPrefsCookiePersistor;
import app.http.cookie.store.CookieSet;
import app.logging.LogAdapter;
import app.logging.Logger;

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

@RunWith(RobolectricTestRunner.class)
public class NoticeApiTest {

    @Test
    public void cookiesSurviveANewJar() {
        HttpUrl url = HttpUrl.get("http://127.0.0.1/area/tree");
        // Expires an hour ahead (3_600_000 ms), so this cookie should outlive the jar.
        // hostOnlyDomain sets the host-only flag, and the restored copy must keep it.
        Cookie persistent = new Cookie.Builder().name("SESSION").value("abc").hostOnlyDomain("127.0.0.1")
                .expiresAt(System.currentTimeMillis() + 3_600_000L).path("/").build();
        // Has no expiresAt, so this is a session cookie. The size check below expects only the
        // persistent cookie to come back.
        Cookie session = new Cookie.Builder().name("TEMP").value("x").domain("127.0.0.1").path("/").build();
        SessionHolder.getInstance().cookieJar.saveFromResponse(url, java.util.Arrays.asList(persistent, session));

        // A new CookieSet starts empty, so anything loadForRequest returns must have been read
        // back through the persistor.
        SerializingCookieJar jar = new SerializingCookieJar(new CookieSet(),
                new SharedPrefsCookiePersistor(RuntimeEnvironment.getApplication()));
        List<Cookie> restored = jar.loadForRequest(url);
        assertEquals(1, restored.size());
        assertEquals("abc", restored.get(0).value());
        assertTrue(restored.get(0).hostOnly());

        // The server deletes it by sending it again already expired.
        jar.saveFromResponse(url, Collections.singletonList(new Cookie.Builder().name("SESSION").value("")
                .hostOnlyDomain("127.0.0.1").expiresAt(1L).path("/").build()));
        // An expiry of 1 ms after the epoch is long past, so the test expects nothing to be
        // returned once this replacement is saved.
        assertTrue(jar.loadForRequest(url).isEmpty());
    }

    @Test
    public void traceInterceptorLogsRequestsToLoggableAdaptersOnly() {
        // Synchronized so that a line added by the request's thread and a read from the test
        // thread do not race.
        List<String> lines = Collections.synchronizedList(new ArrayList<>());
        // A one-element array lets the anonymous adapter read a flag the test flips later, because
        // a captured local must be effectively final.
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
        // adapters is shared by every user of the singleton. The finally below takes this adapter
        // out even if an assertion fails.
        Logger.INSTANCE.adapters.add(adapter);
        try {
            // blockingFirst waits for the response, so by the next line every trace this request
            // could produce has already happened.
            MaterialUtils.createApi().getAreaTree("10").blockingFirst();
            assertTrue(lines.isEmpty());
            loggable[0] = true;
            MaterialUtils.createApi().getAreaTree("20").blockingFirst();
            assertEquals(1, lines.size());
            // One line per request, ending in the path and query: getAreaTree("20") gives
            // parentId=20.
            assertTrue(lines.get(0).endsWith("/area/tree?parentId=20"));
        } finally {
            Logger.INSTANCE.adapters.remove(adapter);
        }
    }
}
