/*
 * Client-side Binder proxy that sends an invalidation notice, as an array of table names, to a
 * remote callback object.
 */
package app.concurrency;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationCallbackProxy implements MultiInstanceInvalidationCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onInvalidated(String[] tables) throws RemoteException {
        Parcel obtain = Parcel.obtain();

        try {
            obtain.writeInterfaceToken(MultiInstanceInvalidationCallback.DESCRIPTOR);
            obtain.writeStringArray(tables);
            // Sends transaction code 1 with a null reply parcel and flag 1 (IBinder.FLAG_ONEWAY),
            // so the call returns without waiting for the remote side.
            this.remote.transact(1, obtain, (Parcel)null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            obtain.recycle();
        }

    }
}
