package app.http.cookie.persist;

import okhttp3.Cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 将cookie序列化为可存储类型
 */
public class SerializableCookie implements Serializable
{

	public static final String TAG = SerializableCookie.class.getSimpleName();

	/**
	 * Default Java serialization skips transient fields, so writeObject and readObject carry the
	 * cookie's fields themselves.
	 */
	public transient Cookie cookie;

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(cookie.name());
		out.writeObject(cookie.value());
		// -1 marks a session cookie, which has no expiry to keep.
		out.writeLong(cookie.persistent() ? cookie.expiresAt() : -1L);
		out.writeObject(cookie.domain());
		out.writeObject(cookie.path());
		out.writeBoolean(cookie.secure());
		out.writeBoolean(cookie.httpOnly());
		out.writeBoolean(cookie.hostOnly());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		Cookie.Builder builder = new Cookie.Builder()
			.name((String) in.readObject())
			.value((String) in.readObject());
		long expiresAt = in.readLong();
		if (expiresAt != -1L) {
			builder.expiresAt(expiresAt);
		}
		String domain = (String) in.readObject();
		builder.path((String) in.readObject());
		if (in.readBoolean()) {
			builder.secure();
		}
		if (in.readBoolean()) {
			builder.httpOnly();
		}
		// A host-only cookie matches its exact host alone; the others match subdomains too.
		if (in.readBoolean()) {
			builder.hostOnlyDomain(domain);
		} else {
			builder.domain(domain);
		}
		cookie = builder.build();
	}
}
