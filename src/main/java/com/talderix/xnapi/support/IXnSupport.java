/*
 * Defines eighteen Binder calls and both ends of their transport. A client gets an IXnSupport from
 * asInterface and calls it; the Proxy marshals each call under the DESCRIPTOR token and a
 * transaction code, and the service's Stub subclass unmarshals it in onTransact and runs its own
 * implementation. Codes 1 to 4 pass a callback binder and return nothing. Codes 5 to 18 return one
 * value: AntennaPosition and Location as a presence flag followed by their fields, the rest as
 * tagged values. Stub and Proxy must agree on codes, token and reply layout for every call.
 */
package com.talderix.xnapi.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.talderix.xnapi.ais.model.AntennaPosition;
import com.talderix.xnapi.common.model.Location;

/**
 * Binder contract of the device's support service: the callbacks to register, the own-ship AIS data,
 * the AIS ship list as a JSON string and the current location.
 */
public interface IXnSupport
extends IInterface {
    public void registerSerialPortDataCallback(ISerialPortDataCallback callback) throws RemoteException;
    public void unregisterSerialPortDataCallback(ISerialPortDataCallback callback) throws RemoteException;
    public void registerLocationCallback(ILocationChangedCallback callback) throws RemoteException;
    public void unregisterLocationCallback(ILocationChangedCallback callback) throws RemoteException;
    public boolean queryAisDeviceParam() throws RemoteException;
    public boolean isParamsParsedSuccess() throws RemoteException;
    public String getMyCallSign() throws RemoteException;
    public String getMyChnShipName() throws RemoteException;
    public String getMyCountry() throws RemoteException;
    public float getMyDraught() throws RemoteException;
    public AntennaPosition getMyAntennaPosition() throws RemoteException;
    public long getMyIMO() throws RemoteException;
    public String getMyMMSI() throws RemoteException;
    public String getMyShipName() throws RemoteException;
    public int getMyShipType() throws RemoteException;
    public String getMyShipTypeString() throws RemoteException;
    public String getAisShips() throws RemoteException;
    public Location getLocation() throws RemoteException;

    public static abstract class Stub
    extends Binder
    implements IXnSupport {
        private static final String DESCRIPTOR = "com.talderix.xnapi.support.IXnSupport";
        /**
         * Codes run from 1 to 18 without gaps, with the four callback calls first and getLocation
         * last; onTransact's range check, its default branch and the Proxy's test for a callback
         * argument all depend on this layout.
         */
        public static final int TRANSACTION_registerSerialPortDataCallback = 1;
        public static final int TRANSACTION_unregisterSerialPortDataCallback = 2;
        public static final int TRANSACTION_registerLocationCallback = 3;
        public static final int TRANSACTION_unregisterLocationCallback = 4;
        public static final int TRANSACTION_queryAisDeviceParam = 5;
        public static final int TRANSACTION_isParamsParsedSuccess = 6;
        public static final int TRANSACTION_getMyCallSign = 7;
        public static final int TRANSACTION_getMyChnShipName = 8;
        public static final int TRANSACTION_getMyCountry = 9;
        public static final int TRANSACTION_getMyDraught = 10;
        public static final int TRANSACTION_getMyAntennaPosition = 11;
        public static final int TRANSACTION_getMyIMO = 12;
        public static final int TRANSACTION_getMyMMSI = 13;
        public static final int TRANSACTION_getMyShipName = 14;
        public static final int TRANSACTION_getMyShipType = 15;
        public static final int TRANSACTION_getMyShipTypeString = 16;
        public static final int TRANSACTION_getAisShips = 17;
        public static final int TRANSACTION_getLocation = 18;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IXnSupport asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Within the service's process this returns the Stub itself, so calls run directly
            // without parceling.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IXnSupport) {
                return (IXnSupport)iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Checked before the range test because INTERFACE_TRANSACTION lies outside 1 to 18 and
            // only asks for the descriptor.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 18 are passed to Binder's default handling.
            if (code < TRANSACTION_registerSerialPortDataCallback || code > TRANSACTION_getLocation) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws if the caller's token is not DESCRIPTOR; this must come before the first read
            // from data.
            data.enforceInterface(DESCRIPTOR);
            // Callback arguments arrive as binders; results are written after the no-exception
            // marker, in the order the Proxy reads them.
            switch (code) {
                case TRANSACTION_registerSerialPortDataCallback:
                    // The callback arrives as a raw binder, which the callback type's asInterface
                    // turns back into a callable object.
                    registerSerialPortDataCallback(ISerialPortDataCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterSerialPortDataCallback:
                    unregisterSerialPortDataCallback(ISerialPortDataCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerLocationCallback:
                    registerLocationCallback(ILocationChangedCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterLocationCallback:
                    unregisterLocationCallback(ILocationChangedCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
            // Primitive results are boxed here: a boolean into Boolean, a float into Float, a long
            // into Long and an int into Integer.
            Object result;
            switch (code) {
                case TRANSACTION_queryAisDeviceParam: result = queryAisDeviceParam(); break;
                case TRANSACTION_isParamsParsedSuccess: result = isParamsParsedSuccess(); break;
                case TRANSACTION_getMyCallSign: result = getMyCallSign(); break;
                case TRANSACTION_getMyChnShipName: result = getMyChnShipName(); break;
                case TRANSACTION_getMyCountry: result = getMyCountry(); break;
                case TRANSACTION_getMyDraught: result = getMyDraught(); break;
                case TRANSACTION_getMyAntennaPosition: result = getMyAntennaPosition(); break;
                case TRANSACTION_getMyIMO: result = getMyIMO(); break;
                case TRANSACTION_getMyMMSI: result = getMyMMSI(); break;
                case TRANSACTION_getMyShipName: result = getMyShipName(); break;
                case TRANSACTION_getMyShipType: result = getMyShipType(); break;
                case TRANSACTION_getMyShipTypeString: result = getMyShipTypeString(); break;
                case TRANSACTION_getAisShips: result = getAisShips(); break;
                // Only code 18 reaches the default: the range check leaves 1 to 18, the first
                // switch returns for 1 to 4, and 5 to 17 each have their own case.
                default: result = getLocation(); break;
            }
            reply.writeNoException();
            // These two Parcelables are written by hand instead of by writeValue, to match the
            // layout the Proxy's parcelable helper reads.
            if (code == TRANSACTION_getMyAntennaPosition || code == TRANSACTION_getLocation) {
                // A leading 0 means null, as in the callbacks' contracts.
                reply.writeInt(result != null ? 1 : 0);
                if (result != null) {
                    ((Parcelable) result).writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
            } else {
                // writeValue puts a type tag before the value, so readValue on the Proxy side
                // returns the same boxed type; getMyIMO, for instance, comes back as a Long.
                reply.writeValue(result);
            }
            return true;
        }

        public static class Proxy
        implements IXnSupport {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Sends one call with an optional callback binder; returns the reply positioned after
             * the no-exception marker. The caller reads its result from it.
             */
            private Parcel call(int code, IInterface callback) throws RemoteException {
                // Both parcels come from the platform pool; data goes back at the end of this
                // method, while reply is handed to the caller.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only codes 1 to 4 carry an argument; a null callback is sent as a null
                    // binder.
                    if (code <= TRANSACTION_unregisterLocationCallback) {
                        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    }
                    // Flags 0 makes this a blocking call that returns once the service has written
                    // the reply.
                    this.mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception the service reported; on success the read position
                    // sits just after the marker, where the result begins.
                    reply.readException();
                    return reply;
                }
                finally {
                    // reply is not recycled here because the caller still has to read it; every
                    // caller in Proxy recycles it once it is done.
                    data.recycle();
                }
            }

            private Object value(int code) throws RemoteException {
                Parcel reply = call(code, null);
                try {
                    // The class loader lets readValue resolve classes named in the reply; for
                    // these calls the Stub writes only strings and boxed primitives.
                    return reply.readValue(getClass().getClassLoader());
                }
                finally {
                    reply.recycle();
                }
            }

            private <T> T parcelable(int code, Parcelable.Creator<T> creator) throws RemoteException {
                Parcel reply = call(code, null);
                try {
                    // Reads the presence flag first; a non-zero flag lets the creator read the
                    // object's fields from the same reply, and 0 gives null.
                    return reply.readInt() != 0 ? creator.createFromParcel(reply) : null;
                }
                finally {
                    reply.recycle();
                }
            }

            @Override
            public void registerSerialPortDataCallback(ISerialPortDataCallback callback) throws RemoteException {
                // There is no result to read, so the reply goes back to the pool at once.
                call(TRANSACTION_registerSerialPortDataCallback, callback).recycle();
            }

            @Override
            public void unregisterSerialPortDataCallback(ISerialPortDataCallback callback) throws RemoteException {
                call(TRANSACTION_unregisterSerialPortDataCallback, callback).recycle();
            }

            @Override
            public void registerLocationCallback(ILocationChangedCallback callback) throws RemoteException {
                call(TRANSACTION_registerLocationCallback, callback).recycle();
            }

            @Override
            public void unregisterLocationCallback(ILocationChangedCallback callback) throws RemoteException {
                call(TRANSACTION_unregisterLocationCallback, callback).recycle();
            }

            @Override
            public boolean queryAisDeviceParam() throws RemoteException {
                // The Stub boxed a boolean, so the value arrives as a Boolean and the cast unboxes
                // it.
                return (Boolean) value(TRANSACTION_queryAisDeviceParam);
            }

            @Override
            public boolean isParamsParsedSuccess() throws RemoteException {
                return (Boolean) value(TRANSACTION_isParamsParsedSuccess);
            }

            @Override
            public String getMyCallSign() throws RemoteException {
                return (String) value(TRANSACTION_getMyCallSign);
            }

            @Override
            public String getMyChnShipName() throws RemoteException {
                return (String) value(TRANSACTION_getMyChnShipName);
            }

            @Override
            public String getMyCountry() throws RemoteException {
                return (String) value(TRANSACTION_getMyCountry);
            }

            @Override
            public float getMyDraught() throws RemoteException {
                // The cast must name the boxed type the Stub wrote, Float here; casting to another
                // box such as Double throws ClassCastException.
                return (Float) value(TRANSACTION_getMyDraught);
            }

            @Override
            public AntennaPosition getMyAntennaPosition() throws RemoteException {
                // AntennaPosition's own CREATOR reads its four ints after the flag.
                return parcelable(TRANSACTION_getMyAntennaPosition, AntennaPosition.CREATOR);
            }

            @Override
            public long getMyIMO() throws RemoteException {
                // The IMO number is a long on both sides, so it arrives as a Long; an Integer cast
                // would fail.
                return (Long) value(TRANSACTION_getMyIMO);
            }

            @Override
            public String getMyMMSI() throws RemoteException {
                return (String) value(TRANSACTION_getMyMMSI);
            }

            @Override
            public String getMyShipName() throws RemoteException {
                return (String) value(TRANSACTION_getMyShipName);
            }

            @Override
            public int getMyShipType() throws RemoteException {
                // Unboxes the Integer the Stub wrote; the string form of the ship type is a
                // separate transaction, code 16.
                return (Integer) value(TRANSACTION_getMyShipType);
            }

            @Override
            public String getMyShipTypeString() throws RemoteException {
                return (String) value(TRANSACTION_getMyShipTypeString);
            }

            @Override
            public String getAisShips() throws RemoteException {
                // The ship list comes back as one string and is passed on unparsed.
                return (String) value(TRANSACTION_getAisShips);
            }

            @Override
            public Location getLocation() throws RemoteException {
                // Uses the same presence-flag layout as getMyAntennaPosition, read through
                // Location.CREATOR.
                return parcelable(TRANSACTION_getLocation, Location.CREATOR);
            }
        }
    }
}
