package app.http;

import g.g0;
import g.w;

import java.util.Objects;

/**
 * 以优先级6打印每个请求的地址
 */
public final class TraceInterceptor implements w {
	public static final TraceInterceptor INSTANCE = new TraceInterceptor();
	
	@Override
	public final g0 a(w.a_2 chain) {
		g.l0.h.f_2 rc = (g.l0.h.f_2) chain;
		String url = rc.e.a.i;
		d.d.a.f_2 printer = d.d.a.e_2.a;
		// The thread tag is read and cleared under the printer lock, so it applies to this one log
		// line only.
		synchronized (printer) {
			Objects.requireNonNull(url);
			// 取出并清除当前线程的标签
			String tag = printer.a.get();
			if (tag != null) {
				printer.a.remove();
			}
			printer.a(6, tag, url, null);
		}
		return rc.a(rc.e);
	}
}
