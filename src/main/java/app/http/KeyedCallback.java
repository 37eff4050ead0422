package app.http;

import e.a.a.b.i_2;

/**
 * 带key的回调
 */
public abstract class KeyedCallback<T> implements i_2<T> {
	/**
	 * Return null to keep this callback's subscriptions out of CacheRegistry.
	 */
	public abstract String cacheKey();

	@Override
	public void e(e.a.a.c.b_2 d) {
		String key = cacheKey();
		if(null != key) {
			CacheRegistry cr = CacheRegistry.getInstance();
			if(null != d) {
				// 按key归集到同一个集合中
				e.a.a.c.a_2 disposables = cr.entries.get(key);
				if(null == disposables) {
					disposables = new e.a.a.c.a_2();
					disposables.d(d);
					cr.entries.put(key, disposables);
				}
				else {
					disposables.d(d);
				}
			}
		}
	}

	@Override
	public void a() {
	}
}
