/*
 * Wraps the shared AuthComposable in a static e_2 created once at class load, with false and a
 * fixed integer.
 */
package app.ui.authflow;

import b1.e_2;

public abstract class AuthComposables {
    public static final e_2 authComposable;

    static {
        AuthComposable authComposable2 = AuthComposable.instance;
        authComposable = new e_2(authComposable2, false, -1193984489);
    }
}
