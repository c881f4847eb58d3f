package app.chat;

/**
 * Wraps the screen content lambda under a fixed, unique group key.
 */
public abstract class ChatPlaceholderComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda placeholderLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-117455551, false, MathToolScreenContent.instance);
}
