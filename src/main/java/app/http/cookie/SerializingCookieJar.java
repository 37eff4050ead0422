/*
 * Keeps cookies for OkHttp in an in-memory CookieSet and writes the persistent ones to
 * SharedPreferences. The constructor reads every stored entry, turns its hex string back into
 * bytes, deserializes a SerializableCookie and adds the cookies it gets to the set. loadForRequest
 * prunes expired entries while it collects those that match the URL, and saveFromResponse merges
 * new cookies into the set before saving the persistent ones. Both methods lock the jar, so
 * pruning and merging never interleave. The constructor needs a CookieSet and a
 * SharedPrefsCookiePersistor; other implementations throw ClassCastException at the casts.
 */
package app.http.cookie;

import android.util.Log;

import app.http.cookie.persist.CookiePersistor;
import app.http.cookie.persist.SerializableCookie;
import app.http.cookie.persist.SharedPrefsCookiePersistor;
import app.http.cookie.store.CookieCollection;
import app.http.cookie.store.CookieSet;
import app.http.cookie.store.CookieWrapper;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SerializingCookieJar implements PersistentCookieJar {
    public CookieCollection cookieStore;
    public CookiePersistor persistor;

    public SerializingCookieJar(CookieCollection cookieStore, CookiePersistor persistor) {
        this.cookieStore = cookieStore;
        this.persistor = persistor;
        // 将预存的cookie放入新建的内存存储实例
        SharedPrefsCookiePersistor prefsPersistor = (SharedPrefsCookiePersistor) persistor;
        List<Cookie> savedCookies = new ArrayList<>(prefsPersistor.prefs.getAll().size());
        for (Map.Entry<String, ?> entry : prefsPersistor.prefs.getAll().entrySet()) {
            String value = (String) entry.getValue();
            // 十六进制字符串还原为字节
            int length = value.length();
            // Each pair of hex digits forms one byte: for "4a" the high digit 4 shifted left by 4
            // gives 64, and adding 10 gives 74.
            byte[] bytes = new byte[length / 2];
            for (int i = 0; i < length; i += 2) {
                bytes[i / 2] = (byte) ((Character.digit(value.charAt(i), 16) << 4)
                        + Character.digit(value.charAt(i + 1), 16));
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = null;
            Cookie cookie = null;
            // An unreadable entry is logged and leaves cookie null, so it is skipped and the rest
            // still load.
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                cookie = ((SerializableCookie) objectInputStream.readObject()).cookie;
            } catch (IOException e) {
                Log.d(SerializableCookie.TAG, "IOException in decodeCookie", e);
            } catch (ClassNotFoundException e) {
                Log.d(SerializableCookie.TAG, "ClassNotFoundException in decodeCookie", e);
            } finally {
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        Log.d(SerializableCookie.TAG, "Stream not closed in decodeCookie", e);
                    }
                }
            }
            if (cookie != null) {
                savedCookies.add(cookie);
            }
        }
        ((CookieSet) cookieStore).addCookies(savedCookies);
    }

    /**
     * Expired cookies, those the server deleted among them, are dropped from the store rather than
     * sent.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matchingCookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Iterating the wrapper set itself lets it.remove() delete expired cookies in place
        // without a ConcurrentModificationException.
        for (Iterator<CookieWrapper> it = ((CookieSet) cookieStore).entries.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next().cookie;
            // An expired cookie is removed even if it would match the URL, so it is never
            // returned.
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                matchingCookies.add(cookie);
            }
        }
        return matchingCookies;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        ((CookieSet) cookieStore).addCookies(cookies);
        // Only persistent cookies go to disk; session cookies live in memory alone and are not
        // reloaded when a new jar is built.
        List<Cookie> persistentCookies = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }
        ((SharedPrefsCookiePersistor) persistor).saveAll(persistentCookies);
    }
}
