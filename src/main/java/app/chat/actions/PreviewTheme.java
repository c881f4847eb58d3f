package app.chat.actions;

public abstract class PreviewTheme {
    /**
     * Wraps PreviewIconContent.INSTANCE with false and a fixed integer key that must stay stable
     * across builds.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda PreviewThemeStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1215711059, false, PreviewIconContent.INSTANCE);
}
