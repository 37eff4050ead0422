/*
 * A background service that keeps the user's area and notices current and shows them in a floating
 * dialog. onCreate builds an overlay AlertDialog from the dialog layout, loads the top of the area
 * tree, and starts two one-minute timers whose ticks go to ReportLocationCallback and
 * RefreshNoticesCallback. reportLocation sends the current fix; when the returned area name
 * changes, it resets the stored request time, clears the notice database and announces the switch.
 * refreshNotices asks for notices since last_request_time, one request at a time. host, when set,
 * is cast to MainActivity for UI updates.
 */
package com.rensanix.noticewithbeidou;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;

import com.rensanix.noticewithbeidou.network.model.Position;
import com.rensanix.noticewithbeidou.network.model.Response;
import com.rensanix.noticewithbeidou.ui.MainActivity;
import com.talderix.support.XnSupport;
import com.talderix.xnapi.common.model.Latlng;
import com.talderix.xnapi.common.model.Location;

import app.api.AreaSaveCallback;
import app.binding.InfoItemBinding;
import app.notice.RefreshNoticesCallback;
import app.notice.DatabaseClearAction;
import app.notice.DismissDialogTask;
import app.notice.ErrorCallback;
import app.notice.OpenMainClickListener;
import app.notice.ReportLocationCallback;
import app.notice.ShowNoticeCallback;
import app.notice.SyncCallback;
import app.notice.catalog.AreaFilterFragment;
import app.notice.catalog.AreaSelectionConsumer;
import app.notice.catalog.LoadAreasAction;
import app.ui.PositionUpdater;

import app.http.KeyedCallback;
import app.http.SchedulerTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import material.util.MaterialUtils;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NoticeService extends Service {
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Bound to the looper of the creating thread; it carries only the dialog dismiss task, which
	 * showDialog and onDestroy clear.
	 */
	public final Handler             handler       = new Handler(Looper.myLooper());
	public final CompositeDisposable disposables   = new CompositeDisposable();
	/**
	 * Must be a MainActivity whenever it is non-null, since every use casts it.
	 */
	public       ActivityHost        host;
	/**
	 * Area from the last successful report; null until then, which leaves areaId null in
	 * refreshNotices.
	 */
	public       Position            lastPosition;
	public       Disposable          requestDisposable;
	public       SharedPreferences   prefs;
	public       InfoItemBinding     binding;
	public       AlertDialog         dialog;

	/**
	 * Fetches the children of parentId (onCreate passes "0") and hands each response to
	 * AreaSaveCallback first. Only a successful result, with a host whose filter fragment still
	 * has its binding, runs LoadAreasAction and passes its items to AreaSelectionConsumer. Errors
	 * are dropped.
	 */
	public void fetchAreaTree(String parentId) {
		MaterialUtils.createApi().getAreaTree(parentId)
			.doOnNext(AreaSaveCallback.INSTANCE)
			.compose(SchedulerTransformer.INSTANCE)
			.subscribe(new KeyedCallback() {
				@Override
				public String disposableKey() {
					return null;
				}

				@Override
				public void onSuccess(Object result) {
					Response response = (Response) result;
					if (response.isResult()) {

						ActivityHost activityHost = host;
						if (activityHost != null) {
							MainActivity activity = (MainActivity) activityHost;
							AreaFilterFragment filterFragment = activity.filterFragment;

							if (filterFragment.binding != null) {
								LoadAreasAction action = new LoadAreasAction(filterFragment);

								Observable.create(action)
									.compose(SchedulerTransformer.INSTANCE)
									.doOnNext(new AreaSelectionConsumer(filterFragment))
									.subscribe();
							}
						}
					}
				}

				@Override
				public void onError(Throwable e) {
				}
			});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	public final void refreshNotices() {
		Disposable disposable = this.requestDisposable;
		// While a request is still running, later ticks are dropped rather than queued.
		if (disposable != null && !disposable.isDisposed()) {
			return;
		}

		Position position = this.lastPosition;

		String areaId = position == null ? null : position.getId();
		// 0 when no time is stored, as on first run or after an area switch; it is sent as the
		// string "0".
		long lastRequestTime = prefs.getLong("last_request_time", 0L);

		// SyncCallback gets the response on the io thread before the switch to the main thread,
		// where ShowNoticeCallback runs; both receive the time read above.
		this.requestDisposable =
			MaterialUtils.createApi()
				.queryInformation(1, 100, areaId, String.valueOf(lastRequestTime), null)
				.subscribeOn(Schedulers.io())
				.doOnNext(new SyncCallback(this, lastRequestTime))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					new ShowNoticeCallback(this, lastRequestTime),
					new ErrorCallback(this),
					Functions.EMPTY_ACTION
				);
	}

	public final void reportLocation() {
		// Without a fix, nothing is sent this tick.
		Location location = XnSupport.getInstance().getLocation();
		if (location == null) {
			return;
		}

		Latlng latlng = location.getLatlng();

		// Longitude comes before latitude inside the parentheses.
		String gpsPoint = String.format(Locale.US, "(%s,%s)", latlng.getLongitude(), latlng.getLatitude());
		MaterialUtils.createApi()
			.reportPosition(gpsPoint, null)
			.compose(SchedulerTransformer.INSTANCE)
			.subscribe(new KeyedCallback() {
				@Override
				public String disposableKey() {
					return null;
				}

				@Override
				public void onSuccess(Object result) {
					Response response = (Response) result;

					if (response.isResult()) {
						Position position = (Position) response.getData();

						// A switch needs a previous position: the first report only records the
						// area, and an unchanged name (two nulls included, via Objects.equals)
						// shows nothing.
						if (lastPosition != null && !Objects.equals(lastPosition.getName(), position.getName())) {
							prefs.edit().remove("last_request_time").apply();
							// The refetch after the clear asks for the new area's notices.
							lastPosition = position;

							Observable.create(new DatabaseClearAction(NoticeService.this))
								.subscribeOn(Schedulers.io())
								.subscribe();

							String title = getString(R.string.area_switch_notice);
							// A null name picks the leave_area text; otherwise commas in the name
							// become slashes inside enter_area.
							String content = position.getName() == null
								? getString(R.string.leave_area)
								: getString(R.string.enter_area, position.getName().replace(",", "/"));

							showDialog(title, content, 0);
						}

						lastPosition = position;

						ActivityHost activityHost = host;
						if (activityHost != null) {
							MainActivity activity = (MainActivity) activityHost;

							// The activity gets the new position 500 ms later on its main looper.
							new Handler(activity.getMainLooper()).postDelayed(new PositionUpdater(activity, position), 500);
						}
					}
				}

				@Override
				public void onError(Throwable e) {
					ActivityHost activityHost = host;
					if (activityHost != null) {
						MainActivity activity = (MainActivity) activityHost;

						// On failure the activity is handed null after the same 500 ms delay.
						new Handler(activity.getMainLooper()).postDelayed(new PositionUpdater(activity, null), 500);
					}
				}
			});
	}

	@Override
	public void onCreate() {
		super.onCreate();

		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);

		View view = View.inflate(this, R.layout.dialog_message, null);

		// Binds the dialog views; the first one missing from the layout is reported below.
		int missingId = R.id.icon;
		ImageView iconView = view.findViewById(R.id.icon);
		if (iconView != null) {
			missingId = R.id.tv_content;
			TextView contentView = view.findViewById(R.id.tv_content);
			if (contentView != null) {
				missingId = R.id.tv_more;
				TextView moreView = view.findViewById(R.id.tv_more);
				if (moreView != null) {
					missingId = R.id.tv_title;
					TextView titleView = view.findViewById(R.id.tv_title);
					if (titleView != null) {
						this.binding = new InfoItemBinding((ConstraintLayout) view, iconView, contentView, moreView, titleView);
						this.binding.rootLayout.setOnClickListener(new OpenMainClickListener(this));

						AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
						builder.setView(this.binding.rootLayout);
						this.dialog = builder.create();

						// The dialog is only configured here; showDialog is what shows it.
						Window window = dialog.getWindow();
						if (window != null) {
							WindowManager.LayoutParams params = window.getAttributes();

							window.setGravity(Gravity.TOP | Gravity.START);
							// Android 8 rejects the system alert type for apps; the overlay type takes its place.
							window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
								? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
							// Pixel offsets from the top-start corner set by the gravity.
							params.y = 100;
							params.x = 10;

							window.setAttributes(params);
						}

						this.fetchAreaTree("0");

						// First tick after one minute, then one per minute on the computation
						// scheduler; it is kept in disposables so that onDestroy stops it.
						this.disposables.add(
							Observable
								.interval(1L, 1L, TimeUnit.MINUTES, Schedulers.computation())
								.subscribeOn(Schedulers.io())
								.subscribe(
									new ReportLocationCallback(this),
									Functions.ON_ERROR_MISSING,
									Functions.EMPTY_ACTION
								)
						);

						// Same one-minute period, ticking on the io scheduler.
						this.disposables.add(
							Observable
								.interval(1L, 1L, TimeUnit.MINUTES, Schedulers.io())
								.subscribe(new RefreshNoticesCallback(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
						);
						return;
					}
				}
			}
		}

		// Reached only when a lookup returned null; the message carries the resource name of
		// missingId.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (!this.disposables.isDisposed()) {
			this.disposables.dispose();
		}
		if (this.requestDisposable != null) {
			this.requestDisposable.dispose();
		}
		// Removes a pending dismiss so that it cannot run after destruction.
		this.handler.removeCallbacksAndMessages(null);
		// dialog is always set once onCreate has returned normally.
		this.dialog.dismiss();
	}

	public final void showDialog(String title, String content, int maxId) {
		// While MainActivity.resumed is true, nothing is shown and the notice is not kept for
		// later.
		if (MainActivity.resumed) {
			return;
		}

		this.binding.titleView.setText(title);
		this.binding.contentView.setText(content);
		// With maxId 3, the extra line shows has_more_message formatted with 3; with 0, it is
		// hidden.
		this.binding.moreView.setVisibility(maxId == 0 ? View.GONE : View.VISIBLE);

		if (maxId != 0) {
			this.binding.moreView.setText(getString(R.string.has_more_message, maxId));
		}

		this.dialog.show();
		// A new notice gets its full ten seconds: the earlier notice's dismiss is dropped.
		this.handler.removeCallbacksAndMessages(null);
		// DismissDialogTask runs 10 000 ms after the latest show.
		this.handler.postDelayed(new DismissDialogTask(this), 10 * 1000);
	}

	/**
	 * Marker type with no methods; callers cast it to MainActivity to reach the UI.
	 */
	public interface ActivityHost {
	}

	/**
	 * onBind hands out a new one for each bind; getService gives in-process clients this service
	 * object.
	 */
	public class LocalBinder extends Binder {
		public NoticeService getService() {
			return NoticeService.this;
		}
	}
}
