/*
 * Binder interface with only its DESCRIPTOR, built by replacing each '$' with '.'.
 */
package app.room;

import android.os.IInterface;

public interface IMultiInstanceInvalidationService extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');
}
