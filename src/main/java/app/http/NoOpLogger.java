package app.http;

/**
 * 不输出任何日志
 */
public final class NoOpLogger extends d.d.a.a_2 {
	@Override
	public boolean b(int priority, String tag) {
		return false;
	}
}
