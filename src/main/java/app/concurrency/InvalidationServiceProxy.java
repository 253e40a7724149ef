/*
 * Client-side Binder proxy for the invalidation service. registerCallback (code 1) and
 * unregisterCallback (code 2) wait for a reply and read it, while broadcastInvalidation (code 3)
 * is one-way. Every call writes the interface descriptor first, and the parcels it obtains are
 * recycled in finally blocks.
 */
package app.concurrency;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationServiceProxy implements MultiInstanceInvalidationService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void broadcastInvalidation(int clientId, String[] tables) {
        try {
            Parcel obtain = Parcel.obtain();

            try {
                obtain.writeInterfaceToken(MultiInstanceInvalidationService.DESCRIPTOR);
                obtain.writeInt(clientId);
                obtain.writeStringArray(tables);
                // Flag 1 makes this a one-way call, so no reply parcel is passed and no remote
                // exception is read back.
                this.remote.transact(3, obtain, (Parcel)null, 1);
            } finally {
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // Lets a checked exception such as RemoteException escape a method that does not
            // declare it, without wrapping it.
            throw rethrow(thrown);
        }

    }

    @Override
    public final void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();

        try {
            obtain.writeInterfaceToken(MultiInstanceInvalidationService.DESCRIPTOR);
            obtain.writeStrongInterface(callback);
            obtain.writeInt(clientId);
            // Flag 0 makes the call block until the remote side writes its reply into obtain2.
            this.remote.transact(2, obtain, obtain2, 0);
            // Throws any exception the remote side wrote into the reply, so it must be read before
            // the result.
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }

    }

    @Override
    public final int registerCallback(MultiInstanceInvalidationCallback callback, String name) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();

        try {
            obtain.writeInterfaceToken(MultiInstanceInvalidationService.DESCRIPTOR);
            obtain.writeStrongInterface(callback);
            obtain.writeString(name);
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            // The client id follows the exception header in the reply.
            int clientId = obtain2.readInt();
            return clientId;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // the return type is never produced.
        throw (T) thrown;
    }
}
