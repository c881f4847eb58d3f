package app.screen.session;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class RouteLambdaHolder {

    /**
     * Wraps the add-friends route content with a fixed key.
     */
    public static final ComposableLambda routeLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-24027348, false, UserSessionRouteContent.instance);
}
