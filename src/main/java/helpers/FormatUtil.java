/*
 * The checks run in order: unboxing a null changed throws first, then a null scope or entry throws
 * a NullPointerException that carries the given parameter name.
 */
package helpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Argument checks of the compiled composable destination bodies.
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    /**
     * Reads the changed flags and rejects a null receiver scope or back stack entry, naming the
     * parameter that was null.
     */
    public static void checkComposableParams(Number changed, Object scope, String scopeName, Object entry,
        String entryName) {
        // The value is discarded; the call only throws when changed is null.
        changed.intValue();
        Intrinsics.checkNotNullParameter(scope, scopeName);
        Intrinsics.checkNotNullParameter(entry, entryName);
    }
}
