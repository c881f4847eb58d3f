/*
 * Immutable screen state holding one flag for whether the connectivity banner is shown; equality,
 * hashing and the text form all depend only on that flag, so two instances with the same flag
 * compare equal and hash alike.
 */
package app.connectivity;

import app.challenges.ScreenMarker;

public final class ConnectivityBannerViewState implements ScreenMarker {
    public final boolean isVisible;

    public ConnectivityBannerViewState(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectivityBannerViewState)) {
            return false;
        }
        return this.isVisible == ((ConnectivityBannerViewState) obj).isVisible;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isVisible);
    }

    public final String toString() {
        return new StringBuilder("ConnectivityBannerViewState(isVisible=").append(this.isVisible).append(")").toString();
    }
}
