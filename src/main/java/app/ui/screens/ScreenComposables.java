package app.ui.screens;

import b1.e_2;

public abstract class ScreenComposables {
    /**
     * Built once in the static initializer and reused by every navigation graph that registers the
     * web route.
     */
    public static final e_2 screenLambda;

    static {
        /* Composable lambda wrapping the web route content */
        screenLambda = new e_2(
                UserSessionScreen.INSTANCE,
                false,
                529985067);
    }
}
