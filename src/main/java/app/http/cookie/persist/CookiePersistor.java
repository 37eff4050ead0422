package app.http.cookie.persist;

/**
 * Cookie持久化接口
 */
public interface CookiePersistor {
}
