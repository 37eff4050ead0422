/*
 * An in-memory cookie store that keeps CookieWrapper entries in a HashSet, so duplicates are
 * judged by the wrapper's equality, and exposes them as plain cookies through its iterator.
 */
package app.http.cookie.store;

import okhttp3.Cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 基于 {@link Set} 实现
 */
public class CookieSet implements CookieCollection {

	public Set<CookieWrapper> entries;

	public CookieSet () {
		entries = new HashSet<>();
	}

	public void addCookies(Collection<Cookie> cookies) {
		List<CookieWrapper> wrappers = new ArrayList<>(cookies.size());
		for(Cookie cookie : cookies){
			wrappers.add(new CookieWrapper(cookie));
		}
		for(CookieWrapper cw : wrappers){
			//先移除再添加，使新的cookie替换相等的旧cookie
			entries.remove(cw);
			entries.add(cw);
		}
	}

	@Override
	public Iterator<Cookie> iterator() {
		// Each call returns a new iterator over the live set, not over a copy.
		return new EntryIterator();
	}

	/**
	 * cookie遍历集合时提供的迭代器
	 */
	public class EntryIterator implements Iterator<Cookie> {

		public Iterator<CookieWrapper> iterator;

		public EntryIterator() {
			iterator = entries.iterator();
		}

		@Override
		public boolean hasNext() {
			return iterator.hasNext();
		}

		@Override
		public Cookie next() {
			return iterator.next().cookie;
		}

		@Override
		public void remove() {
			// Removal reaches the backing set, so a caller can delete cookies while iterating.
			iterator.remove();
		}
	}
}
