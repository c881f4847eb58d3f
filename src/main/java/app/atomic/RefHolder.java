package app.atomic;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class RefHolder {
    // Resolves the field "a" by name, so that field keeps its name.
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(RefHolder.class, Object.class, "a");
    public volatile Object a;

    @Override
    public final String toString() {
        // Prints "null" while nothing is held, since String.valueOf accepts null.
        return String.valueOf(this.a);
    }
}
