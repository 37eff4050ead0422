package app.http.cookie;

import g.o;

/**
 * Marker type for the jar held by SessionHolder. It adds nothing to o.
 */
public interface PersistentCookieJar extends o {
}
