/*
 * Holds one shared composable lambda, created once at class load with a fixed key and tracking
 * off.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeDefaults {
    public static final ComposableLambda defaultStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1290334805, false, TextButtonContentKt.getTextButtonContent());
}
