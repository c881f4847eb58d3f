package app.dispatch;

/**
 * Holds the icon lambdas as static singletons so each composition reuses the same wrapper
 * instances.
 */
public abstract class LambdaCache {
    public static final androidx.compose.runtime.internal.ComposableLambda firstContent;
    public static final androidx.compose.runtime.internal.ComposableLambda secondContent;
    public static final androidx.compose.runtime.internal.ComposableLambda thirdContent;

    static {
        IconContent firstIcon = IconContent.FirstIcon;

        androidx.compose.runtime.internal.ComposableLambda lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1622833677, false, firstIcon);
        firstContent = lambda1;

        IconContent secondIcon = IconContent.SecondIcon;

        androidx.compose.runtime.internal.ComposableLambda lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1307517518, false, secondIcon);
        secondContent = lambda2;

        IconContent thirdIcon = IconContent.ThirdIcon;

        androidx.compose.runtime.internal.ComposableLambda lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1612207426, false, thirdIcon);
        thirdContent = lambda3;

        EditMode editMode = EditMode.INSTANCE;

        // The wrapper is built but never stored, so no field exposes it.
        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1664860777, false, editMode);
    }
}
