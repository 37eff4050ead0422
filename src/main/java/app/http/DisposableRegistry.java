/*
 * Lazily creates one shared registry that maps a string key to a CompositeDisposable.
 */
package app.http;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class DisposableRegistry {
    public static volatile DisposableRegistry instance;

    public Map<String, CompositeDisposable> entries = new HashMap<>();

    public static DisposableRegistry getInstance() {
        // The volatile field plus the second null check inside the lock keep two racing threads
        // from each creating an instance.
        if (instance == null) {
            synchronized (DisposableRegistry.class) {
                if (instance == null) {
                    instance = new DisposableRegistry();
                }
            }
        }
        return instance;
    }
}
