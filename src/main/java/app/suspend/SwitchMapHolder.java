/*
 * Builds a table indexed by AuthStatus ordinal, once at class initialization; only AuthRequired
 * gets 1, and every other status stays 0.
 */
package app.suspend;

import auth.AuthStatus;

// Maps AuthStatus ordinals to switch case labels.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$auth$AuthStatus;

    static {
        int[] map = new int[AuthStatus.values().length];
        // If AuthRequired is absent at run time, the error is swallowed and its entry stays 0.
        try {
            AuthStatus status = AuthStatus.AuthRequired;
            map[status.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$auth$AuthStatus = map;
    }
}
