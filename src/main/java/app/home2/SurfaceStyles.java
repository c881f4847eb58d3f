/*
 * Holds two shared composable lambdas built from the EMPTY and LARGE ToolbarIconPreview instances,
 * each registered under its own fixed integer key.
 */
package app.home2;

public abstract class SurfaceStyles {
    public static final androidx.compose.runtime.internal.ComposableLambda ToolbarEmptyIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-123100930, false, ToolbarIconPreview.EMPTY);
    public static final androidx.compose.runtime.internal.ComposableLambda ToolbarLargeIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2093670250, false, ToolbarIconPreview.LARGE);
}
