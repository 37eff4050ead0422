package com.rensanix.noticewithbeidou;

import android.app.Application;
import android.content.Context;

import c.h.b.f_2;
import c.r.RoomDatabase;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.talderix.rxhttplib.RxHttpLibDB;
import com.talderix.support.XnSupport;

import d.c.b.i_2;
import d.f.b.ApiClient;
import d.f.b.HeaderInterceptor;
import d.f.b.LogListener;
import d.f.b.g.ApiCookieStore;
import d.f.b.g.c.ResponseAdapter;
import d.f.b.g.d.ErrorAdapter;
import d.f.c.AppConfig;
import d.f.c.AppInitializer;

import app.logging.LogRegistry;

import g.HttpUrl;
import g.OkHttpClient;
import g.l0.Util;

import j.BuiltInConverters;
import j.CallAdapter;
import j.CompletableFutureCallAdapterFactory;
import j.Converter;
import j.DefaultCallAdapterFactory;
import j.OptionalConverterFactory;
import j.Platform;
import j.Retrofit;
import j.h0.a.g_2;
import j.i0.b.k;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class NoticeApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		XnSupport.getInstance().init(this.getApplicationContext());

		AppConfig.getInstance();
		Context applicationContext = this.getApplicationContext();
		if (AppInitializer.instance == null) {
			AppInitializer.instance = new AppInitializer();
		}
		AppInitializer.instance.init(applicationContext);

		RoomDatabase.Builder noticeDbBuilder = f_2.t(this.getApplicationContext().getApplicationContext(), NoticeDB.class, "notice.db");
		noticeDbBuilder.g = false;
		noticeDbBuilder.h = true;
		NoticeDB.instance = (NoticeDB) noticeDbBuilder.a();

		List<CallAdapter.Factory> callAdapters = new ArrayList<>();
		List<Converter.Factory> converters = new ArrayList<>();
		RxHttpLibDB db = (RxHttpLibDB) f_2.t(this.getApplicationContext(), RxHttpLibDB.class, "RxHttpLibDB").a();

		ApiClient apiClient = ApiClient.getInstance();

		Platform platform = Platform.c;
		List<Converter.Factory> converterFactories = new ArrayList<>();
		List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

		Objects.requireNonNull("http://server.example/", "baseUrl == null");
		HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
		urlBuilder.c(null, "http://server.example/");
		HttpUrl baseUrl = urlBuilder.a();
		List<String> pathSegments = baseUrl.f_4;
		if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
			throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
		}

		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		TimeUnit unit = TimeUnit.SECONDS;
		clientBuilder.v = Util.c("timeout", 30L, unit);
		clientBuilder.u = Util.c("timeout", 30L, unit);
		clientBuilder.w = Util.c("timeout", 30L, unit);
		clientBuilder.x = Util.c("timeout", 30L, unit);
		clientBuilder.e.add(HeaderInterceptor.INSTANCE);
		clientBuilder.h = apiClient.cookieJar = new ApiCookieStore(new ResponseAdapter(), new ErrorAdapter(this));
		OkHttpClient client = new OkHttpClient(clientBuilder);

		if (converters.isEmpty()) {
			converterFactories.add(new k());
			converterFactories.add(new j.i0.a.a_2(new i_2()));
		} else {
			for (Converter.Factory factory : converters) {
				Objects.requireNonNull(factory, "factory == null");
				converterFactories.add(factory);
			}
		}

		if (callAdapters.isEmpty()) {
			callAdapterFactories.add(new g_2(null, true));
		} else {
			for (CallAdapter.Factory factory : callAdapters) {
				Objects.requireNonNull(factory, "factory == null");
				callAdapterFactories.add(factory);
			}
		}

		Executor executor = platform.a();

		List<CallAdapter.Factory> allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
		DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(executor);
		allCallAdapterFactories.addAll(
			platform.a
				? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.a, defaultCallAdapterFactory})
				: Collections.<CallAdapter.Factory>singletonList(defaultCallAdapterFactory)
		);

		List<Converter.Factory> allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
		allConverterFactories.add(new BuiltInConverters());
		allConverterFactories.addAll(converterFactories);
		allConverterFactories.addAll(
			platform.a
				? Collections.<Converter.Factory>singletonList(OptionalConverterFactory.a)
				: Collections.<Converter.Factory>emptyList()
		);

		apiClient.retrofit = new Retrofit(
			client, baseUrl, Collections.unmodifiableList(allConverterFactories),
			Collections.unmodifiableList(allCallAdapterFactories), executor, false
		);

		LogRegistry.INSTANCE.listeners.add(new LogListener());
	}
}
