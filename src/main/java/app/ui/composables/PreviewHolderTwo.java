/*
 * Creates one ComposableLambda at class load from PreviewSingletons.second, with key 36226027 and
 * tracking off.
 */
package app.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PreviewHolderTwo {
    public static final ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(36226027, false, PreviewSingletons.second);
}
