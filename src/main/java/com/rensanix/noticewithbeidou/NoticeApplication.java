/*
 * At process start, initializes the location support and SDK singletons, opens the Room databases,
 * and builds the shared HTTP stack: an OkHttp client with tracing and a persisted cookie jar,
 * wrapped in a Retrofit instance with string, JSON and RxJava 3 support. The cookie jar and the
 * Retrofit instance are left on SessionHolder, and the notice database on NoticeDB.instance, for
 * the rest of the app.
 */
package com.rensanix.noticewithbeidou;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.google.gson.Gson;
import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.talderix.rxhttplib.RxHttpLibDB;
import com.talderix.support.XnSupport;

import app.base.AdaptHolder;
import app.base.ScreenAdaptListener;
import app.http.NoOpLogger;
import app.http.SessionHolder;
import app.http.TraceInterceptor;
import app.http.cookie.SerializingCookieJar;
import app.http.cookie.persist.SharedPrefsCookiePersistor;
import app.http.cookie.store.CookieSet;
import app.logging.Logger;
import app.sdk.SdkImpl;
import app.sdk.SdkManager;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

public class NoticeApplication extends Application {
	/**
	 * The notice server's address, read at start; a run points it elsewhere with the system
	 * property notice.server.
	 */
	public static final String SERVER_PROPERTY = "notice.server";

	@Override
	public void onCreate() {
		super.onCreate();

		XnSupport.getInstance().init(this.getApplicationContext());

		SdkImpl.getInstance();
		Context applicationContext = this.getApplicationContext();
		// Created only when no instance exists yet, then initialized with the application context
		// in either case.
		if (SdkManager.instance == null) {
			SdkManager.instance = new SdkManager();
		}
		SdkManager.instance.init(applicationContext);

		// A schema change without a migration drops and recreates the tables, so stored notices
		// can be lost; queries on the main thread are allowed rather than rejected.
		NoticeDB.instance = Room.databaseBuilder(this.getApplicationContext(), NoticeDB.class, "notice.db")
			.fallbackToDestructiveMigration()
			.allowMainThreadQueries()
			.build();

		RxHttpLibDB db = Room.databaseBuilder(this.getApplicationContext(), RxHttpLibDB.class, "RxHttpLibDB").build();

		SessionHolder sessionHolder = SessionHolder.getInstance();

		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		TimeUnit unit = TimeUnit.SECONDS;
		// callTimeout caps the whole call, including any redirects and retries, at the same 30 s.
		clientBuilder.callTimeout(30L, unit);
		clientBuilder.connectTimeout(30L, unit);
		clientBuilder.readTimeout(30L, unit);
		clientBuilder.writeTimeout(30L, unit);
		clientBuilder.addInterceptor(TraceInterceptor.INSTANCE);
		// The same jar is kept on SessionHolder and given to the client, so the cookies stored
		// through the shared-preferences persistor are the ones requests send.
		clientBuilder.cookieJar(sessionHolder.cookieJar = new SerializingCookieJar(new CookieSet(), new SharedPrefsCookiePersistor(this)));
		OkHttpClient client = clientBuilder.build();

		// The base URL falls back to the default when the property is unset. Converters are tried
		// in the order added, so scalar types such as String go to the scalars converter before
		// Gson.
		sessionHolder.client = new Retrofit.Builder()
			.baseUrl(System.getProperty(SERVER_PROPERTY, "http://server.example/"))
			.client(client)
			.addConverterFactory(ScalarsConverterFactory.create())
			.addConverterFactory(GsonConverterFactory.create(new Gson()))
			.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
			.build();

		Logger.INSTANCE.adapters.add(new NoOpLogger());

		AutoSizeConfig.getInstance().setOnAdaptListener(new ScreenAdaptListener(new AdaptHolder()));
	}
}
