package app.permission;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {
    /**
     * Holds ScreenRoute as a stable composable lambda so it is not recreated on each
     * recomposition.
     */
    public static final ComposableLambda session_screen = ComposableLambdaKt.composableLambdaInstance(1830451523, false, ScreenRoute.INSTANCE);
}
