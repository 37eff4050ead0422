package app.http.cookie;

import okhttp3.CookieJar;

/**
 * Marker type for the jar held by SessionHolder. It adds nothing to CookieJar.
 */
public interface PersistentCookieJar extends CookieJar {
}
