/*
 * Behaves as a value: two instances are equal, hash alike and print alike exactly when their
 * excludeDeeplink flags match, so events can be compared by content.
 */
package app.navigation3;

/**
 * Represents a navigation event to move to the full user login flow,
 * carrying an {@code excludeDeeplink} flag.
 */
public final class NavigateToFullUserLogin extends NavigationEvent {
    public final boolean excludeDeeplink;

    public NavigateToFullUserLogin(boolean excludeDeeplink) {
        this.excludeDeeplink = excludeDeeplink;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NavigateToFullUserLogin)) {
            return false;
        } else {
            NavigateToFullUserLogin that = (NavigateToFullUserLogin) other;
            // The class is final, so the instanceof check admits only this exact type and the flag
            // is all that must match.
            return this.excludeDeeplink == that.excludeDeeplink;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing only the flag keeps hashCode consistent with equals.
        return Boolean.hashCode(this.excludeDeeplink);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.d_2.p(new StringBuilder("NavigateToFullUserLogin(excludeDeeplink="), this.excludeDeeplink, ")");
    }
}
