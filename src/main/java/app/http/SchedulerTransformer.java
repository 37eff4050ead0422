/*
 * Moves an Observable's subscription onto the RxJava io scheduler and delivers its results on the
 * Android main thread; one shared INSTANCE serves every caller.
 */
package app.http;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SchedulerTransformer implements ObservableTransformer {

	public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();
	
	@Override
	public final ObservableSource apply(Observable upstream) {
		Scheduler worker = Schedulers.io();
		upstream = upstream.subscribeOn(worker);
		// unsubscribeOn keeps disposal work on io too, and because observeOn comes last, onNext
		// and the other callbacks run on the main thread.
		return upstream.unsubscribeOn(worker)
			.observeOn(AndroidSchedulers.mainThread());
	}

}
