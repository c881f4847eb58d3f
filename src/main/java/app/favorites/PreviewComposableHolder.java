package app.favorites;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PreviewComposableHolder {
    /**
     * The numeric key identifies this composable lambda; changing it resets remembered state under
     * it.
     */
    public static final ComposableLambda previewComposable = new ComposableLambdaImpl(1652405959, false, PreviewLambdas.ContentLambda);
}
