/*
 * Behaves as a value: instances are equal, hash alike and print alike exactly when their
 * excludeDeeplink flags match, so events compare by content.
 */
package app.navigation3;

/**
 * Represents a navigation event that directs the user to the Home screen,
 * carrying an {@code excludeDeeplink} flag.
 */
public final class NavigateToHome extends NavigationEvent {
    public final boolean excludeDeeplink;

    public NavigateToHome(boolean excludeDeeplink) {
        this.excludeDeeplink = excludeDeeplink;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NavigateToHome)) {
            return false;
        } else {
            NavigateToHome that = (NavigateToHome) other;
            // The class is final, so instanceof admits only this exact type and the single flag
            // decides equality.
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
        return androidx.datastore.preferences.protobuf.d_2.p(new StringBuilder("NavigateToHome(excludeDeeplink="), this.excludeDeeplink, ")");
    }
}
