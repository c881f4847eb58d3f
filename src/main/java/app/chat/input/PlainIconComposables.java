package app.chat.input;

public abstract class PlainIconComposables {
    /**
     * Wraps the plain icon lambda under its own fixed group key.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda plainIconSingleton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1193230116, false, IconComposableLambda.plainIcon);
}
