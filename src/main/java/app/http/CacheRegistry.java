package app.http;

import java.util.HashMap;
import java.util.Map;

public class CacheRegistry {
    public static volatile CacheRegistry instance;

    public Map<String, io.reactivex.rxjava3.disposables.CompositeDisposable> entries = new HashMap<>();

    /**
     * Double-checked locking creates the instance lazily. The volatile field makes the fully built
     * instance visible to other threads.
     */
    public static CacheRegistry getInstance() {
        if (instance == null) {
            synchronized (CacheRegistry.class) {
                if (instance == null) {
                    instance = new CacheRegistry();
                }
            }
        }
        return instance;
    }
}
