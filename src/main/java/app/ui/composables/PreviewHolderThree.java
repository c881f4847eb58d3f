/*
 * Creates one ComposableLambda at class load from PreviewSingletons.third, with key -233843818 and
 * tracking off.
 */
package app.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PreviewHolderThree {
    public static final ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-233843818, false, PreviewSingletons.third);
}
