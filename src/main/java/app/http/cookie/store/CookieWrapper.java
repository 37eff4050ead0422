package app.http.cookie.store;

import okhttp3.Cookie;

/**
 * 封装Cookies以实现自定义的{@code equals}方法
 */
public class CookieWrapper {
	public Cookie cookie;
	
	public CookieWrapper(Cookie cookie) {
		this.cookie = cookie;
	}

	/**
	 * Wrappers are equal when name, domain, path, secure and hostOnly of their cookies match. CookieSet therefore keeps
	 * one entry per such combination.
	 */
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof CookieWrapper)) {
			return false;
		}
		CookieWrapper that = (CookieWrapper) other;
		return that.cookie.name().equals(this.cookie.name())
			&& that.cookie.domain().equals(this.cookie.domain())
			&& that.cookie.path().equals(this.cookie.path())
			&& that.cookie.secure() == this.cookie.secure()
			&& that.cookie.hostOnly() == this.cookie.hostOnly();
	}

	@Override
	public int hashCode() {
		// 与equals比较的字段保持一致
		int result = 17;
		result = result*31 + cookie.name().hashCode();
		result = result*31 + cookie.domain().hashCode();
		result = result*31 + cookie.path().hashCode();
		result = result*31 + (cookie.secure() ? 0 : 1);
		result = result*31 + (cookie.hostOnly() ? 0 : 1);
		return result;
	}
}
