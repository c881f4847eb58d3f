/*
 * Navigation event that carries the openGallery flag. equals, hashCode and toString read only that
 * flag, so events with the same flag are equal and share a hash.
 */
package app.chat4;


public final class NavigateToCamera extends NavigationEvent {
    public final boolean openGallery;

    public NavigateToCamera(boolean openGallery) {
        this.openGallery = openGallery;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NavigateToCamera) && this.openGallery == ((NavigateToCamera) obj).openGallery;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.openGallery);
    }

    public final String toString() {
        return new StringBuilder("NavigateToCamera(openGallery=").append(this.openGallery).append(")").toString();
    }
}
