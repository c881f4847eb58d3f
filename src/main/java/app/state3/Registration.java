/*
 * Holds a registration's name, tag and item list, plus one static listener set shared by every
 * instance. The getters run behind CrashShield: any Throwable is reported to trackThrowable and
 * answered with null instead of being rethrown.
 */
package app.state3;

import app.crash.CrashShield;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Registration {
    /**
     * CopyOnWriteArraySet iterates over a snapshot, so listeners can be added or removed while
     * others iterate, without ConcurrentModificationException.
     */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final List items;
    public final String name;
    public final String tag;

    public Registration(String name, List items, String tag) {
        this.name = name;
        this.tag = tag;
        this.items = items;
    }

    // Both getters return null while the crash guard has flagged the class or instance.
    public static final CopyOnWriteArraySet getListeners() {
        if (CrashShield.isTracked(Registration.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable th) {
            // The failure is recorded against the class rather than an instance, as this getter is
            // static.
            CrashShield.trackThrowable(Registration.class, th);
            return null;
        }
    }

    public final String getName() {
        if (CrashShield.isTracked(this)) {
            return null;
        }
        try {
            return name;
        } catch (Throwable th) {
            // Recorded against this instance, matching the isTracked check above.
            CrashShield.trackThrowable(this, th);
            return null;
        }
    }
}
