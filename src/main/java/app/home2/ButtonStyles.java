package app.home2;

public abstract class ButtonStyles {
    /**
     * Each fixed integer key identifies its lambda and must not be reused.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda ToolbarSmallIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1657821094, false, ToolbarIconPreview.SMALL);
    public static final androidx.compose.runtime.internal.ComposableLambda LazyItemLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2135902167, false, LazyItemContent.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambda LogoLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-244163024, false, LogoPreview.INSTANCE);
}
