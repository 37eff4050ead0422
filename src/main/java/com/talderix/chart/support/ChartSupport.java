/*
 * Carries one call, getChartSupportInfo, across processes over Binder. A client gets a
 * ChartSupport from asInterface and calls it. The Proxy writes the DESCRIPTOR token and sends code
 * 1; the service's Stub subclass checks the token in onTransact, runs its own getChartSupportInfo
 * and writes the string back. Both sides must agree on the descriptor and the code.
 */
package com.talderix.chart.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the chart app's support service: the support info a detail request carries.
 */
public interface ChartSupport
extends IInterface {
    public String getChartSupportInfo() throws RemoteException;

    public static abstract class Stub
    extends Binder
    implements ChartSupport {
        private static final String DESCRIPTOR = "com.talderix.chart.support.ChartSupport";
        public static final int TRANSACTION_getChartSupportInfo = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ChartSupport asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Inside the service's own process this returns the Stub itself, so calls skip
            // parceling.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ChartSupport) {
                return (ChartSupport)iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_getChartSupportInfo) {
                // INTERFACE_TRANSACTION asks only for the descriptor; any other unknown code goes
                // to Binder's default handling.
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Throws if the caller's token is not DESCRIPTOR, before anything else is read.
            data.enforceInterface(DESCRIPTOR);
            String result = this.getChartSupportInfo();
            // The marker comes before the result because the Proxy calls readException before
            // readString.
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }

        public static class Proxy
        implements ChartSupport {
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
            public String getChartSupportInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a blocking call that waits for the reply.
                    this.mRemote.transact(TRANSACTION_getChartSupportInfo, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                }
                finally {
                    // Recycled in finally so both parcels go back to the pool even when the call
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
