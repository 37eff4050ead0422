package com.rensanix.noticewithbeidou;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.talderix.chart.ChartSupportService;
import com.talderix.chart.SupportService;
import com.talderix.support.XnSupport;
import com.talderix.xnapi.common.model.Latlng;
import com.talderix.xnapi.common.model.Location;

import app.http.SessionHolder;

import noticeserver.NoticeServer;

import org.robolectric.Robolectric;

/**
 * The real NoticeApplication, started after the stand-ins it talks to: the notice server on loopback
 * (the server setting points at it), the device's support service with the ship inside an area, the
 * chart app's support service, and the manifest's providers. Process-wide singletons from an earlier
 * test are dropped first.
 */
public class StubbedNoticeApplication extends NoticeApplication {
    public static NoticeServer server;
    public static SupportService device;
    public static ChartSupportService chart;

    public static Location at(double lng, double lat) {
        Location location = new Location();
        location.setLatlng(new Latlng(lat, lng));
        return location;
    }

    @Override
    public void onCreate() {
        try {
            // The static server outlives each test's Application, so the previous one is stopped
            // before a new one starts.
            if (server != null) {
                server.stop();
            }
            server = new NoticeServer();
            // The server's start() result becomes the server setting the app reads.
            System.setProperty(SERVER_PROPERTY, server.start());
            // Android creates the providers that the manifest lists before the Application's onCreate
            // (AndroidAutoSize starts this way); Robolectric's runner does not.
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (Exception e) {
            // Any failure here stops the app from starting with half its services in place.
            throw new IllegalStateException(e);
        }
        // Singletons kept from an earlier test in the same process are replaced before the app
        // uses them.
        XnSupport.instance = new XnSupport();
        SessionHolder.instance = null;
        device = Robolectric.setupService(SupportService.class);
        // at takes longitude first, while Latlng takes latitude first.
        device.location = at(121.5, 31.4);
        // Binding maps the action and the chart package to this binder, so the app's bindService
        // reaches the local service.
        bind("com.talderix.xnapi.support.SupportService", device.onBind(null));
        chart = Robolectric.setupService(ChartSupportService.class);
        chart.chartSupportInfo = "chart-7.2;charts=CJ2026";
        bind("com.talderix.chart.support.ChartSupportService", chart.onBind(null));
        // Runs last, so the server, providers and both services exist when the app starts.
        super.onCreate();
    }

    private void bind(String action, android.os.IBinder binder) {
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage("com.talderix.chart"), new ComponentName("com.talderix.chart", action), binder);
    }
}
