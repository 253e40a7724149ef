/*
 * Binder interface for a service that registers callbacks and returns a client id for each one.
 * The same id is used to unregister a callback and to broadcast invalidated table names to other
 * clients.
 */
package app.concurrency;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void broadcastInvalidation(int clientId, String[] tables);

    void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) throws RemoteException;

    /**
     * Returns the client id that later unregisterCallback and broadcastInvalidation calls pass
     * back.
     */
    int registerCallback(MultiInstanceInvalidationCallback callback, String name) throws RemoteException;
}
