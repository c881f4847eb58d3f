/*
 * Navigation event that opens the camera with openGallery fixed at false; it has no fields, so all
 * instances are equal and share the hash of false.
 */
package app.navigation4;

public final class NavigateToCamera extends NavigationEvent {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof NavigateToCamera)) {
            return false;
        }

        ((NavigateToCamera) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "NavigateToCamera(openGallery=false)";
    }
}
