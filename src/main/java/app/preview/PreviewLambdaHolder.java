package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PreviewLambdaHolder {

    public static final ComposableLambda iconLambda = new ComposableLambdaImpl(1919586319, false, PreviewContentLambda.icon);

    static {
        // This holder is built for its key only and is not kept in a field.
        new ComposableLambdaImpl(1944876126, false, PreviewContentLambda.content);
    }
}
