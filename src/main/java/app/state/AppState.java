package app.state;

import kotlin.collections.CollectionsKt;

/**
 * Shared holder with an initialization flag and a fallback value.
 */
public final class AppState {

    /** The shared instance. */
    public static final AppState INSTANCE = new AppState();
    /**
     * Mutable and not volatile, unlike initialized; cross-thread reads need other synchronization.
     */
    public static Object fallback = CollectionsKt.emptyList();
    public static volatile boolean initialized = false;
}
