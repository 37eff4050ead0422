package app.http;

/**
 * 不输出任何日志
 */
public final class NoOpLogger extends app.logging.AndroidLogAdapter {
	@Override
	public boolean isLoggable(int priority, String tag) {
		return false;
	}
}
