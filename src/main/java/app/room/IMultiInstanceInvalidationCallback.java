/*
 * Binder interface whose onInvalidation receives the names of invalidated tables; DESCRIPTOR is
 * built by replacing each '$' with '.'.
 */
package app.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidation(String[] tables) throws RemoteException;
}
