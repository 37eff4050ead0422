/*
 * Delivers a possibly null Location across a Binder boundary. Stub.asInterface gives callers in
 * the same process the local object and everyone else a Proxy. The Proxy writes the descriptor
 * token, then a presence flag, then the Location's own parcel form, and sends transaction code 1.
 * Stub.onTransact validates the token, rebuilds the Location or null from the flag and calls
 * onLocationChanged. When the remote transact returns false, the static Proxy.sDefaultImpl,
 * settable once, receives the call locally. Default does nothing with any Location.
 */
package com.talderix.xnapi.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.talderix.xnapi.common.model.Location;

public interface ILocationChangedCallback
extends IInterface {
    public void onLocationChanged(Location location) throws RemoteException;

    public static abstract class Stub
    extends Binder
    implements ILocationChangedCallback {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface in
         * onTransact; both processes need the identical string.
         */
        private static final String DESCRIPTOR = "com.talderix.xnapi.support.ILocationChangedCallback";
        public static final int TRANSACTION_onLocationChanged = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILocationChangedCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ILocationChangedCallback) {
                return (ILocationChangedCallback)iInterface;
            }
            return new Proxy(iBinder);
        }

        public static ILocationChangedCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ILocationChangedCallback iLocationChangedCallback) {
            // Only the first non-null implementation is stored; null arguments and every later
            // call return false.
            if (Proxy.sDefaultImpl == null && iLocationChangedCallback != null) {
                Proxy.sDefaultImpl = iLocationChangedCallback;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Besides TRANSACTION_onLocationChanged, only the descriptor query is answered here.
            // Other codes go to Binder.
            if (code != TRANSACTION_onLocationChanged) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Reads mirror the Proxy's writes: a flag of 0 yields null without touching the parcel
            // further, any other value lets Location.CREATOR read the fields that writeToParcel
            // wrote. For example, a null location travels as the single int 0 and arrives as null.
            this.onLocationChanged(data.readInt() != 0 ? Location.CREATOR.createFromParcel(data) : null);
            // Marks success in the reply so the Proxy's readException returns normally.
            reply.writeNoException();
            return true;
        }

        public static class Proxy
        implements ILocationChangedCallback {
            public static ILocationChangedCallback sDefaultImpl;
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

            @Override
            public void onLocationChanged(Location location) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int flag keeps null representable, since writeToParcel cannot be called
                    // on null; the Stub reads this flag before deciding whether to parse a
                    // Location.
                    if (location != null) {
                        data.writeInt(1);
                        location.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A blocking call with flags 0. A false result with a registered default
                    // implementation reroutes the same Location object to it locally, skipping the
                    // reply.
                    if (!this.mRemote.transact(TRANSACTION_onLocationChanged, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onLocationChanged(location);
                        return;
                    }
                    // Turns an exception recorded by the remote side into one thrown here.
                    reply.readException();
                    return;
                }
                finally {
                    // finally recycles both pooled parcels on every exit, including the early
                    // return.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public static class Default
    implements ILocationChangedCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onLocationChanged(Location location) {
        }
    }
}
