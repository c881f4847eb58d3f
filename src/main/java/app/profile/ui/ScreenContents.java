/*
 * Holds screenContent, built once during class initialisation by wrapping
 * ScreenContentComposable.INSTANCE in a ComposableLambda with a fixed key and false as its tracked
 * flag.
 */
package app.profile.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenContents {
    public static final ComposableLambda screenContent;

    static {
        ScreenContentComposable composable = ScreenContentComposable.INSTANCE;
        screenContent = ComposableLambdaKt.composableLambdaInstance(-92630108, false, composable);
    }
}
