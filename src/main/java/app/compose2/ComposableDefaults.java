package app.compose2;

public abstract class ComposableDefaults {

    static {
        ReaderKind defaultContent = ReaderKind.DEFAULT_TEXT_CONTENT;
        // Each lambda is keyed by a fixed hash so composition can identify it across
        // recompositions; keys must stay distinct.
        DEFAULT_TEXT = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1043646241, false, defaultContent);
        ReaderKind altContent = ReaderKind.ALT_TEXT_CONTENT;
        ALT_TEXT = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1152736550, false, altContent);
    }

    public static final androidx.compose.runtime.internal.ComposableLambda DEFAULT_TEXT;

    public static final androidx.compose.runtime.internal.ComposableLambda ALT_TEXT;
}
