/*
 * Singleton back-navigation event. equals accepts any NavigateBack, so equality goes by type, and
 * hashCode and toString return constants that stay consistent with that.
 */
package app.camera;

public final class NavigateBack extends NavigationEvent {
    public static final NavigateBack INSTANCE = new NavigateBack();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateBack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -658910386;
    }

    @Override
    public final String toString() {
        return "NavigateBack";
    }
}
