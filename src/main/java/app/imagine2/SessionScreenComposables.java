package app.imagine2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds the single composable lambda for the imagine result route, created once at class load.
 */
public abstract class SessionScreenComposables {
    public static final ComposableLambda sessionScreenComposable;

    static {
        SessionScreenComposable sessionScreenComposable2 = SessionScreenComposable.instance;
        ComposableLambda lambda = new ComposableLambdaImpl(-740817634, false, sessionScreenComposable2);
        sessionScreenComposable = lambda;
    }
}
