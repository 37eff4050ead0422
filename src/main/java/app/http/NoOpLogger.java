/*
 * A log adapter that reports every priority and tag as not loggable.
 */
package app.http;

import app.logging.AndroidLogAdapter;

/**
 * 不输出任何日志
 */
public final class NoOpLogger extends AndroidLogAdapter {
	@Override
	public boolean isLoggable(int priority, String tag) {
		return false;
	}
}
