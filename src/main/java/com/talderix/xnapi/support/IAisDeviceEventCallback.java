/*
 * Carries a single int event across a Binder boundary. Stub.asInterface turns an IBinder into this
 * interface, returning the local object when it lives in the same process and a Proxy otherwise.
 * The Proxy packs the descriptor token and the int into a Parcel and sends transaction code 1. On
 * the receiving side, Stub.onTransact checks the token, reads the int and calls the
 * implementation's onEventReceived. A static fallback shared through Proxy.sDefaultImpl handles
 * the event when the remote transact returns false, and Default ignores every event.
 */
package com.talderix.xnapi.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAisDeviceEventCallback
extends IInterface {
    public void onEventReceived(int event) throws RemoteException;

    public static abstract class Stub
    extends Binder
    implements IAisDeviceEventCallback {
        /**
         * Both ends must use the same string: the Proxy writes it as the interface token and
         * enforceInterface in onTransact checks it, so changing it on one side only breaks every
         * call.
         */
        private static final String DESCRIPTOR = "com.talderix.xnapi.support.IAisDeviceEventCallback";
        public static final int TRANSACTION_onEventReceived = 1;

        public Stub() {
            // Registering the descriptor is what lets queryLocalInterface in asInterface hand back
            // this object directly to callers in the same process, so no Parcel is built.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAisDeviceEventCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IAisDeviceEventCallback) {
                return (IAisDeviceEventCallback)iInterface;
            }
            return new Proxy(iBinder);
        }

        public static IAisDeviceEventCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IAisDeviceEventCallback iAisDeviceEventCallback) {
            // Set-once: the first non-null implementation is kept, and any later call, like a null
            // argument, returns false and leaves it unchanged.
            if (Proxy.sDefaultImpl == null && iAisDeviceEventCallback != null) {
                Proxy.sDefaultImpl = iAisDeviceEventCallback;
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
            // Code 1 goes to onEventReceived, INTERFACE_TRANSACTION is answered with the
            // descriptor, and any other code falls through to Binder.
            if (code != TRANSACTION_onEventReceived) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            this.onEventReceived(data.readInt());
            // Writes the success header that the Proxy side consumes through reply.readException.
            reply.writeNoException();
            return true;
        }

        public static class Proxy
        implements IAisDeviceEventCallback {
            public static IAisDeviceEventCallback sDefaultImpl;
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
            public void onEventReceived(int event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(event);
                    // Flags 0 makes a blocking two-way call. If transact returns false and a
                    // default implementation is registered, the event is delivered to that local
                    // object instead and the reply is never read.
                    if (!this.mRemote.transact(TRANSACTION_onEventReceived, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onEventReceived(event);
                        return;
                    }
                    // Rethrows in this process an exception the remote side recorded in the reply;
                    // on success it only consumes the header.
                    reply.readException();
                    return;
                }
                finally {
                    // Both parcels come from the pool through obtain, so finally returns them on
                    // every path, including the early return and a thrown RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public static class Default
    implements IAisDeviceEventCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onEventReceived(int event) {
        }
    }
}
