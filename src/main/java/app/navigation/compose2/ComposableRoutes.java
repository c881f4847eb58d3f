/*
 * Creates, once at class load, one e_2 wrapper for each ComposableRoute singleton, each with false
 * and its own fixed integer, so callers share these three static instances rather than building
 * new ones.
 */
package app.navigation.compose2;

import b1.e_2;

public abstract class ComposableRoutes {
    public static final e_2 chatComposable;
    public static final e_2 homeComposable;
    public static final e_2 settingsComposable;

    static {
        ComposableRoute home = ComposableRoute.HomeRoute;
        homeComposable = new e_2(home, false, 1954628534);
        ComposableRoute chat = ComposableRoute.ChatRoute;
        chatComposable = new e_2(chat, false, 1967580997);
        ComposableRoute settings = ComposableRoute.SettingsRoute;
        settingsComposable = new e_2(settings, false, -327741242);
    }
}
