/*
 * Passes a block of serial bytes, tagged with a port number and a size, across a Binder boundary.
 * Stub.asInterface returns the local object for same-process callers and a Proxy otherwise. The
 * Proxy writes the descriptor token, portId, the byte array and size, in that order, and sends
 * transaction code 1. Stub.onTransact reads them back in the same order and calls onDataReceived.
 * A set-once static Proxy.sDefaultImpl takes the call locally when the remote transact returns
 * false, and Default drops all data.
 */
package com.talderix.xnapi.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISerialPortDataCallback
extends IInterface {
    public void onDataReceived(int portId, byte[] buffer, int size) throws RemoteException;

    public static abstract class Stub
    extends Binder
    implements ISerialPortDataCallback {
        /**
         * The Proxy writes this as the interface token and the Stub's enforceInterface rejects any
         * call whose token differs, so both processes need the same value.
         */
        private static final String DESCRIPTOR = "com.talderix.xnapi.support.ISerialPortDataCallback";
        public static final int TRANSACTION_onDataReceived = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISerialPortDataCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ISerialPortDataCallback) {
                return (ISerialPortDataCallback)iInterface;
            }
            return new Proxy(iBinder);
        }

        public static ISerialPortDataCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ISerialPortDataCallback iSerialPortDataCallback) {
            // Stores only the first non-null implementation; nulls and repeat calls return false.
            if (Proxy.sDefaultImpl == null && iSerialPortDataCallback != null) {
                Proxy.sDefaultImpl = iSerialPortDataCallback;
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
            // Only code 1 and the descriptor query are handled here; other codes go to Binder.
            if (code != TRANSACTION_onDataReceived) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Argument evaluation is left to right, matching the write order portId, array, size;
            // reordering either side shifts every field. createByteArray returns a fresh copy, or
            // null when the Proxy wrote a null array.
            this.onDataReceived(data.readInt(), data.createByteArray(), data.readInt());
            reply.writeNoException();
            return true;
        }

        public static class Proxy
        implements ISerialPortDataCallback {
            public static ISerialPortDataCallback sDefaultImpl;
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
            public void onDataReceived(int portId, byte[] buffer, int size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(portId);
                    // Writes the array length followed by the bytes, or a length of -1 for null,
                    // so the receiver can restore null. The whole array is sent regardless of
                    // size: an 8-byte buffer with size 5 arrives as an 8-byte copy plus the int 5.
                    data.writeByteArray(buffer);
                    data.writeInt(size);
                    // Blocking call with flags 0; on a false result with a registered default
                    // implementation, the original buffer reference, not a copy, goes to it.
                    if (!this.mRemote.transact(TRANSACTION_onDataReceived, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDataReceived(portId, buffer, size);
                        return;
                    }
                    // Raises here any exception the remote side wrote into the reply.
                    reply.readException();
                    return;
                }
                finally {
                    // Recycles both pooled parcels on every exit path.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public static class Default
    implements ISerialPortDataCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onDataReceived(int portId, byte[] buffer, int size) {
        }
    }
}
