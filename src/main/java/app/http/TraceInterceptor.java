/*
 * An OkHttp interceptor that logs each request URL at Android's ERROR priority through the shared
 * Logger, then passes the request on unchanged.
 */
package app.http;

import android.util.Log;

import app.logging.Logger;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 以优先级6打印每个请求的地址
 */
public final class TraceInterceptor implements Interceptor {
	public static final TraceInterceptor INSTANCE = new TraceInterceptor();
	
	@Override
	public final Response intercept(Interceptor.Chain chain) throws IOException {
		String url = chain.request().url().toString();
		Logger printer = Logger.INSTANCE;
		// Holding the Logger's lock makes reading the thread's tag, clearing it and logging one
		// step, so a tag set for this thread is used once.
		synchronized (printer) {
			Objects.requireNonNull(url);
			// 取出并清除当前线程的标签
			String tag = printer.tag.get();
			if (tag != null) {
				printer.tag.remove();
			}
			printer.log(Log.ERROR, tag, url, null);
		}
		return chain.proceed(chain.request());
	}
}
