package app.http.cookie.store;

import g.n;

/**
 * 封装Cookies以实现自定义的{@code equals}方法
 */
public class CookieWrapper {
	public n cookie;
	
	public CookieWrapper(n cookie) {
		this.cookie = cookie;
	}

	/**
	 * Wrappers are equal when a, d, e, f and i of their cookies match. CookieSet therefore keeps
	 * one entry per such combination.
	 */
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof CookieWrapper)) {
			return false;
		}
		CookieWrapper that = (CookieWrapper) other;
		return that.cookie.a.equals(this.cookie.a)
			&& that.cookie.d.equals(this.cookie.d)
			&& that.cookie.e.equals(this.cookie.e)
			&& that.cookie.f == this.cookie.f
			&& that.cookie.i == this.cookie.i;
	}

	@Override
	public int hashCode() {
		// 与equals比较的字段保持一致
		int result = 17;
		result = result*31 + cookie.a.hashCode();
		result = result*31 + cookie.d.hashCode();
		result = result*31 + cookie.e.hashCode();
		result = result*31 + (cookie.f ? 0 : 1);
		result = result*31 + (cookie.i ? 0 : 1);
		return result;
	}
}
