/*
 * Builds a composable lambda once, when the class loads, and stores it in screenLambda. It uses
 * the fixed key 529985067 and passes false as the tracked flag.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ScreenComposables {
    public static final ComposableLambda screenLambda;

    static {
        /* Composable lambda wrapping the web route content */
        screenLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                529985067, false, UserSessionScreen.INSTANCE);
    }
}
