package app.http;

import e.a.a.b.g_2;
import e.a.a.b.h_2;
import e.a.a.b.j_2;
import e.a.a.f.e.b.k;

/**
 * Stateless stream transformer, so every caller shares INSTANCE.
 */
public final class Schedulers implements h_2 {

	public static final Schedulers INSTANCE = new Schedulers();
	
	@Override
	public final g_2 a(e.a.a.b.d_2 upstream) {
		j_2 io = e.a.a.g.a_2.b;
		upstream = upstream.i(io);
		return new k<>(upstream, io)
			.d(e.a.a.a.a.b_2.a());
	}

}
