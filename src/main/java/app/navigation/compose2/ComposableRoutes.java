package app.navigation.compose2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableRoutes {
    public static final ComposableLambda chatComposable;
    public static final ComposableLambda homeComposable;
    public static final ComposableLambda settingsComposable;

    static {
        ComposableRoute home = ComposableRoute.HomeRoute;
        // Each of the three routes is wrapped once at class initialisation, each with a different
        // fixed integer.
        homeComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1954628534, false, home);
        ComposableRoute chat = ComposableRoute.ChatRoute;
        chatComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1967580997, false, chat);
        ComposableRoute settings = ComposableRoute.SettingsRoute;
        settingsComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-327741242, false, settings);
    }
}
