/*
 * Keeps one static ComposableLambda built over PreviewLambdas.ContentLambda, which is index 0.
 */
package app.favorites;

import composable.ComposableLambda;

public abstract class PreviewComposableHolder {
    public static final ComposableLambda previewComposable = new ComposableLambda(PreviewLambdas.ContentLambda, false, 1652405959);
}
