package app.chat.input;

public abstract class IconComposables {
    /**
     * Composable wrappers around the lambdas; the int is each wrapper's fixed group key and must
     * stay unique.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda closeSingleton;
    public static final androidx.compose.runtime.internal.ComposableLambda iconSingleton;
    public static final androidx.compose.runtime.internal.ComposableLambda searchIconSingleton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1301638716, false, ToolbarContentLambda.searchIconContent);

    static {
        iconSingleton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2098803361, false, IconComposableLambda.iconWithTitle);
        closeSingleton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-913492472, false, ToolbarContentLambda.closeContent);
    }
}
