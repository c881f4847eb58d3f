package app.chat.ui3;

public abstract class IconComposables {

    /**
     * Each wrapper holds one index of the shared lambda class; the numeric keys must stay
     * distinct.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda firstIconLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-770529395, false, ThemedIconLambda.FIRST_INSTANCE);

    public static final androidx.compose.runtime.internal.ComposableLambda secondIconLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-641623672, false, ThemedIconLambda.SECOND_INSTANCE);
}
