package app.chat.input;

public abstract class CloseIconComposables {
    /**
     * Wraps the close icon lambda under a fixed group key.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda closeIconSingleton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1626066047, false, IconComposableLambda.closeIcon);
}
