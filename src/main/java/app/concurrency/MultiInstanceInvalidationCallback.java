/*
 * Binder interface for a callback that receives the names of tables that became invalid.
 */
package app.concurrency;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    /**
     * Replacing every '$' with '.' gives the dotted descriptor that proxies write as the interface
     * token.
     */
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidated(String[] tables) throws RemoteException;
}
