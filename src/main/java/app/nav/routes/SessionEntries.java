package app.nav.routes;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds two composable entries built once in class initialisation from SkeletonLoader contents.
 */
public abstract class SessionEntries {
    public static final ComposableLambda authEntry;
    public static final ComposableLambda sessionEntry;

    static {
        SkeletonLoader authContent = SkeletonLoader.authContent;
        // The integer is a fixed key passed with the content; keep each entry's value distinct and
        // unchanged.
        authEntry = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-40465303, false, authContent);
        SkeletonLoader sessionContent = SkeletonLoader.sessionContent;
        sessionEntry = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-277856352, false, sessionContent);
    }
}
