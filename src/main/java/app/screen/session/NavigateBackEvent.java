/*
 * Singleton navigation event for going back. Equality holds for any instance, the hash code is
 * fixed, and the text form is NavigateBack.
 */
package app.screen.session;

public final class NavigateBackEvent extends NavigationEvent {

    public static final NavigateBackEvent instance = new NavigateBackEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any two instances compare equal, which agrees with the constant hash code.
        if (!(other instanceof NavigateBackEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 319437415;
    }

    @Override
    public final String toString() {
        return "NavigateBack";
    }
}
