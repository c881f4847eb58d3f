/*
 * Screen event that carries one flag, openGallery. Equality, hash and text form all depend only on
 * that flag, so two instances with the same flag compare equal and hash alike.
 */
package app.chat4;


public final class CameraClickEvent extends ScreenEvent {
    public final boolean openGallery;

    public CameraClickEvent(boolean openGallery) {
        this.openGallery = openGallery;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CameraClickEvent) && this.openGallery == ((CameraClickEvent) obj).openGallery;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.openGallery);
    }

    public final String toString() {
        return new StringBuilder("OnCameraClick(openGallery=").append(this.openGallery).append(")").toString();
    }
}
