package app.chat.input;

public abstract class DialogComposables {
    /**
     * Both dialog wrappers are built in the static block with distinct group keys.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda firstDialogSingleton;
    public static final androidx.compose.runtime.internal.ComposableLambda secondDialogSingleton;

    static {
        firstDialogSingleton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1827336101, false, ToolbarContentLambda.firstDialogContent);
        secondDialogSingleton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-559138592, false, ToolbarContentLambda.secondDialogContent);
    }
}
