package app.chat;

/**
 * Holds composable lambdas; the fixed integer keys identify each group and must stay unique.
 */
public abstract class ChatComposables {
    // Composable lambdas registered under fixed group keys
    public static final androidx.compose.runtime.internal.ComposableLambda firstLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-360271512, false, TextButtonLabel.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambda secondLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(594049338, false, IconButtonContent.INSTANCE);
}
