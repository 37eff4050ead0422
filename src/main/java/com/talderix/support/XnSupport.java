/*
 * init binds to the service with the application context and starts reconnectTask, which calls
 * bindService again every second until serviceConnection reports a connection; a disconnect clears
 * the binder and restarts that loop, and release unbinds and stops it. On each connection the
 * serial-port and location stubs are registered or unregistered with the service depending on
 * whether local listeners are set, and the service's calls into those stubs are forwarded to the
 * matching listener. Queries go straight to the binder, except getAisShips, which parses a JSON
 * reply with Gson.
 */
package com.talderix.support;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.talderix.xnapi.ais.model.AISShip;
import com.talderix.xnapi.ais.model.AntennaPosition;
import com.talderix.xnapi.common.model.Location;
import com.talderix.xnapi.support.IAisDeviceEventCallback;
import com.talderix.xnapi.support.ILocationChangedCallback;
import com.talderix.xnapi.support.ISerialPortDataCallback;
import com.talderix.xnapi.support.IXnSupport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Process-wide client for the support service in the com.talderix.chart package. Every call checks
 * bound first and returns null, false or 0 when unbound or when the remote call fails.
 */
public class XnSupport {

    /**
     * Parameter query and set event codes take the values 0 to 5, with EVENT_PARAMS_QUERY_SUCCESS
     * as 0.
     */
    public static final int EVENT_PARAMS_QUERY_FAILURE = 1;
    public static final int EVENT_PARAMS_QUERY_TIMEOUT = 2;
    public static final int EVENT_PARAMS_QUERYING = 3;
    public static final int EVENT_PARAMS_SET_SUCCESS = 4;
    public static final int EVENT_PARAMS_SET_FAILURE = 5;
    public static final int EVENT_PARAMS_QUERY_SUCCESS = 0;

    /**
     * Shared client returned by getInstance; the field is public and not final, so it can be
     * reassigned.
     */
    public static XnSupport instance = new XnSupport();
    public static XnSupport getInstance() {
        return instance;
    }

    /**
     * initialized is set by init and cleared by release; bound is set only on connection and
     * cleared on disconnect or release, and every query reads it first.
     */
    public boolean initialized;
    public boolean bound;
    public Context context;
    public IXnSupport supportService;
    /**
     * Keyed by port number, so each port has at most one listener; registerSerialPortDataCallback
     * registers with the service only while this holds at least one entry.
     */
    public SparseArray<OnDataReceiveListener> dataListeners = new SparseArray<>();
    public OnLocationChangedListener locationListener;
    public OnServiceConnectListener serviceListener;
    /**
     * Handler() binds to the Looper of the thread creating the static instance, so the class must
     * first be loaded on a Looper thread such as the main thread, and reconnect runs happen there.
     */
    public Handler handler = new Handler();
    public Gson gson = new Gson();


    /**
     * Removing its own pending copy first keeps at most one run scheduled. While unbound it calls
     * bindService again and reruns 1000 ms later; the loop ends once onServiceConnected sets bound
     * and cancels the pending run.
     */
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            if (!bound) {
                Intent intent = new Intent();
                intent.setAction("com.talderix.xnapi.support.SupportService");
                intent.setPackage("com.talderix.chart");
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("XnSupport", "onServiceConnected");
            // bound is set before the two register calls because both return at once while
            // unbound; they then register any listeners set before the connection existed.
            supportService = IXnSupport.Stub.asInterface(service);
            bound = true;
            handler.removeCallbacks(reconnectTask);
            registerSerialPortDataCallback();
            updateLocationCallback();
            if (serviceListener != null) {
                serviceListener.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("XnSupport", "onServiceDisconnected: ");
            // Posting reconnectTask starts the one-second rebind loop; callbacks reach the new
            // binder only when onServiceConnected runs again.
            supportService = null;
            bound = false;
            handler.post(reconnectTask);
            if (serviceListener != null) {
                serviceListener.onDisconnected();
            }
        }
    };

    /**
     * Registers the single serialPortCallback when any port has a listener and unregisters it when
     * none does; a RemoteException is printed and otherwise ignored.
     */
    private void registerSerialPortDataCallback() {
        if (!bound) {
            return;
        }
        try {
            if (dataListeners.size() > 0) {
                supportService.registerSerialPortDataCallback(serialPortCallback);
            } else {
                supportService.unregisterSerialPortDataCallback(serialPortCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ISerialPortDataCallback serialPortCallback = new ISerialPortDataCallback.Stub() {
        @Override
        public void onDataReceived(int portNum, byte[] buffer, int size) {
            OnDataReceiveListener listener = dataListeners.get(portNum);
            if (listener != null) {
                listener.onDataReceived(portNum, buffer, size);
            }
        }
    };

    public ILocationChangedCallback locationCallback = new ILocationChangedCallback.Stub() {
        @Override
        public void onLocationChanged(Location location) {
            if (locationListener != null) {
                locationListener.onLocationChanged(location);
            }
        }
    };

    /**
     * A no-op while unbound, but onServiceConnected calls it again, so a listener set before
     * connecting is registered then; a null listener unregisters the stub.
     */
    public final void updateLocationCallback() {
        if (!bound) {
            return;
        }
        try {
            if (locationListener != null) {
                supportService.registerLocationCallback(locationCallback);
            } else {
                supportService.unregisterLocationCallback(locationCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private IAisDeviceEventCallback aisDeviceEventCallback = new IAisDeviceEventCallback.Stub() {
        @Override
        public void onEventReceived(int eventType) {
            // AIS device events are not handled.
        }
    };



    /********************************* Public methods *********************************/

    public void init(Context context) {
        // Only the first call after construction or release binds. The application context is
        // kept, so the stored reference does not hold the Context passed in.
        if (initialized) return;
        this.context = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction("com.talderix.xnapi.support.SupportService");
        intent.setPackage("com.talderix.chart");
        this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Posted right after the first bind so retries start if that bind never connects; each run
        // checks bound first.
        handler.post(reconnectTask);
        initialized = true;
    }

    public void release() {
        // Unbinds whenever init() asked for a bind, connected yet or not, so a pending or retried
        // bind does not come up on a released client.
        if (initialized) {
            bound = false;
            context.unbindService(serviceConnection);
        }
        initialized = false;
        // Cancels any pending rebind. supportService and the listeners keep their values, but with
        // bound false every query returns its unbound default until init runs again.
        handler.removeCallbacks(reconnectTask);
    }

    /**
     * Only stored; it is not called at once even if the client is already connected.
     */
    public void setOnServiceConnectListener(OnServiceConnectListener listener) {
        serviceListener = listener;
    }

    /**
     * Passing null clears the listener and, when connected, unregisters the remote location
     * callback.
     */
    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        locationListener = listener;
        updateLocationCallback();
    }

    /**
     * false is returned for a refused query, an unbound client and a RemoteException alike, so
     * callers cannot tell these apart.
     */
    public boolean queryAisDeviceParam() {
        if (!bound) return false;
        try {
            return supportService.queryAisDeviceParam();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isQueryParamSuccess() {
        if (!bound) return false;
        try {
            return supportService.isParamsParsedSuccess();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    public String getMyCallSign() {
        if (!bound) return null;
        try {
            return supportService.getMyCallSign();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMyChnShipName() {
        if (!bound) return null;
        try {
            return supportService.getMyChnShipName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMyCountry() {
        if (!bound) return null;
        try {
            return supportService.getMyCountry();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 0 is also the unbound and failure value here, as in getMyIMO and getMyShipType, so a real 0
     * reads the same as no answer.
     */
    public float getMyDraught() {
        if (!bound) return 0;
        try {
            return supportService.getMyDraught();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public AntennaPosition getMyAntennaPosition() {
        if (!bound) return null;
        try {
            return supportService.getMyAntennaPosition();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public long getMyIMO() {
        if (!bound) return 0;
        try {
            return supportService.getMyIMO();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getMyMMSI() {
        if (!bound) return null;
        try {
            return supportService.getMyMMSI();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMyShipName() {
        if (!bound) return null;
        try {
            return supportService.getMyShipName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getMyShipType() {
        if (!bound) return 0;
        try {
            return supportService.getMyShipType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getMyShipTypeString() {
        if (!bound) return null;
        try {
            return supportService.getMyShipTypeString();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null JSON string from the service also gives null, since Gson returns null for null input.
     */
    public List<AISShip> getAisShips() {
        if (!bound) return null;
        try {
            // The service returns ships as JSON; the anonymous TypeToken subclass keeps the
            // List<AISShip> type argument available at runtime for parsing. Any parse failure
            // returns null.
            return gson.fromJson(supportService.getAisShips(), new TypeToken<List<AISShip>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads the current location on demand, apart from the updates pushed to locationListener.
     */
    public Location getLocation() {
        if (!bound) return null;
        try {
            return supportService.getLocation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * SOURCE retention drops this annotation from class files, so it affects only tools that read
     * source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AisDeviceEvent {
    }

}
