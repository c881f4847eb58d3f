/*
 * Mutable holder for one lifecycle observer, null until assigned.
 */
package lifecycle.core;

import androidx.lifecycle.LifecycleObserver;

public final class ObserverHolder {
    public LifecycleObserver observer = null;
}
