/*
 * Creates one ComposableLambda at class load from PreviewSingletons.first, with key -809929140 and
 * tracking off.
 */
package app.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PreviewHolderOne {
    public static final ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-809929140, false, PreviewSingletons.first);
}
