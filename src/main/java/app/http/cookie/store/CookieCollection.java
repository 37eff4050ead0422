package app.http.cookie.store;

import okhttp3.Cookie;

/**
 * Cookie集合
 */
public interface CookieCollection extends Iterable<Cookie> {
}
