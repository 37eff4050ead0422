/*
 * Keeps an app-wide context and a handle to a service in another package. init stores the context
 * and binds the service. The connection callbacks set chartSupport on connect and clear it on
 * disconnect, so it is null until the service connects and again after a drop.
 */
package app.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talderix.chart.support.ChartSupport;

/**
 * Keeps the application context and the chart app's support service, bound at init.
 */
public class SdkManager {
    public static SdkManager instance;

    public Context context;
    public ChartSupport chartSupport;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            chartSupport = ChartSupport.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            chartSupport = null;
        }
    };

    public void init(Context context) {
        // The application context outlives any activity passed in, so the binding is not tied to
        // that activity's lifetime.
        this.context = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction("com.talderix.chart.support.ChartSupportService");
        intent.setPackage("com.talderix.chart");
        this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
