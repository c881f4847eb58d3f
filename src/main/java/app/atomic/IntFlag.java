package app.atomic;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class IntFlag {
    // Resolves the field "a" by name, so that field keeps its name.
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(IntFlag.class, "a");
    public volatile int a;

    /**
     * Any nonzero value counts as set, so writers through UPDATER need not store exactly one.
     */
    public final boolean isSet() {
        return this.a != 0;
    }

    @Override
    public final String toString() {
        return String.valueOf(isSet());
    }
}
