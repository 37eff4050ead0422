package app.http;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 带key的回调
 */
public abstract class KeyedCallback<T> implements Observer<T> {
	/**
	 * Return null to keep this callback's subscriptions out of DisposableRegistry.
	 */
	public abstract String disposableKey();

	/**
	 * Gets each value; an error goes to onError.
	 */
	public abstract void onSuccess(T t);

	@Override
	public void onSubscribe(Disposable d) {
		String key = disposableKey();
		if(null != key) {
			DisposableRegistry registry = DisposableRegistry.getInstance();
			if(null != d) {
				// 按key归集到同一个集合中
				CompositeDisposable disposables = registry.entries.get(key);
				if(null == disposables) {
					disposables = new CompositeDisposable();
					disposables.add(d);
					registry.entries.put(key, disposables);
				}
				else {
					disposables.add(d);
				}
			}
		}
	}

	@Override
	public void onNext(T t) {
		onSuccess(t);
	}

	@Override
	public void onComplete() {
	}
}
