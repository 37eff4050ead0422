package app.http.cookie.store;

import g.n;

/**
 * Cookie集合
 */
public interface CookieCollection extends Iterable<n> {
}
