/*
 * Serves the IXnSupport binder from onBind. Each getter returns the matching public field as it
 * stands at call time. Each register call adds a callback only if it is not already in a
 * copy-on-write list, so setLocation and feed can go through the callbacks while registrations
 * change.
 */
package com.talderix.chart;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.talderix.xnapi.ais.model.AntennaPosition;
import com.talderix.xnapi.common.model.Location;
import com.talderix.xnapi.support.ILocationChangedCallback;
import com.talderix.xnapi.support.ISerialPortDataCallback;
import com.talderix.xnapi.support.IXnSupport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ship device's support service (action com.talderix.xnapi.support.SupportService in
 * the package com.talderix.chart): a device, so not rebuilt. It answers what a run sets in its public
 * fields; setLocation tells the registered location callbacks, feed tells the serial-port callbacks.
 */
public class SupportService extends Service {
    public String callSign, chnShipName, country, mmsi, shipName, shipTypeString;
    public float draught;
    public long imo;
    public int shipType;
    public AntennaPosition antennaPosition;
    /** The AIS ship list as the device sends it: JSON. */
    public String aisShips;
    public boolean paramsParsed;
    public Location location;
    public final List<ILocationChangedCallback> locationCallbacks = new CopyOnWriteArrayList<>();
    public final List<ISerialPortDataCallback> portCallbacks = new CopyOnWriteArrayList<>();

    public void setLocation(Location location) throws RemoteException {
        this.location = location;
        for (ILocationChangedCallback callback : locationCallbacks) {
            callback.onLocationChanged(location);
        }
    }

    public void feed(int port, byte[] data) throws RemoteException {
        for (ISerialPortDataCallback callback : portCallbacks) {
            callback.onDataReceived(port, data, data.length);
        }
    }

    public final IXnSupport.Stub binder = new IXnSupport.Stub() {
        @Override
        public void registerSerialPortDataCallback(ISerialPortDataCallback callback) {
            if (!portCallbacks.contains(callback)) portCallbacks.add(callback);
        }

        @Override
        public void unregisterSerialPortDataCallback(ISerialPortDataCallback callback) {
            portCallbacks.remove(callback);
        }

        @Override
        public void registerLocationCallback(ILocationChangedCallback callback) {
            if (!locationCallbacks.contains(callback)) locationCallbacks.add(callback);
        }

        @Override
        public void unregisterLocationCallback(ILocationChangedCallback callback) {
            locationCallbacks.remove(callback);
        }

        @Override
        public boolean queryAisDeviceParam() {
            return true;
        }

        @Override
        public boolean isParamsParsedSuccess() {
            return paramsParsed;
        }

        @Override
        public String getMyCallSign() {
            return callSign;
        }

        @Override
        public String getMyChnShipName() {
            return chnShipName;
        }

        @Override
        public String getMyCountry() {
            return country;
        }

        @Override
        public float getMyDraught() {
            return draught;
        }

        @Override
        public AntennaPosition getMyAntennaPosition() {
            return antennaPosition;
        }

        @Override
        public long getMyIMO() {
            return imo;
        }

        @Override
        public String getMyMMSI() {
            return mmsi;
        }

        @Override
        public String getMyShipName() {
            return shipName;
        }

        @Override
        public int getMyShipType() {
            return shipType;
        }

        @Override
        public String getMyShipTypeString() {
            return shipTypeString;
        }

        @Override
        public String getAisShips() {
            return aisShips;
        }

        @Override
        public Location getLocation() {
            return location;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
