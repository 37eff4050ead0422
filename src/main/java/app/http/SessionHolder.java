/*
 * Lazily created shared holder for a Retrofit client, a cookie jar and a static string-keyed
 * cache; callers assign the public fields themselves.
 */
package app.http;

import app.http.cookie.PersistentCookieJar;

import retrofit2.Retrofit;

import java.util.HashMap;

public class SessionHolder {
    public static volatile SessionHolder instance;
    public static HashMap<String, Object> cache;
	public Retrofit client;
	// Cookie保存管理
    public PersistentCookieJar cookieJar;

    public static SessionHolder getInstance() {
        if (instance == null) {
            synchronized (SessionHolder.class) {
                if (instance == null) {
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }

    public SessionHolder() {
        // Each construction puts a fresh empty map in the static cache, which all instances share.
        cache = new HashMap<>();
    }
}
