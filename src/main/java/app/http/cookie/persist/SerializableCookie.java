package app.http.cookie.persist;

import g.n;

import java.io.Serializable;

/**
 * 将cookie序列化为可存储类型
 */
public class SerializableCookie implements Serializable
{

	public static final String TAG = SerializableCookie.class.getSimpleName();

	/**
	 * Default Java serialization skips transient fields.
	 */
	public transient n cookie;
}
