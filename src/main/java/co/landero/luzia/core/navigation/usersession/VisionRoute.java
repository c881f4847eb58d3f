/*
 * User-session route value carrying an openGallery flag, with equality, hashing and text form
 * based only on that flag, plus a serializable companion.
 */
package co.landero.luzia.core.navigation.usersession;

import serial.Serializable2;

import co.landero.luzia.core.navigation.usersession.VisionCompanion;

import org.jetbrains.annotations.NotNull;

@Serializable2
public final class VisionRoute extends UserSessionRoutes {
    public final boolean openGallery;

    public VisionRoute(boolean openGallery) {
        super(null);
        this.openGallery = openGallery;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VisionRoute)) {
            return false;
        } else {
            VisionRoute that = (VisionRoute) other;
            if (this.openGallery != that.openGallery) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.openGallery);
    }

    @Override
    public String toString() {
        return "Vision(openGallery=" + this.openGallery + ")";
    }

    public VisionRoute(int seen1, boolean openGallery) {
        super(seen1, null);
        // A clear bit 0 in seen1 marks openGallery as absent and defaults it to false. Example:
        // seen1 of 1 keeps the passed value, and 0 ignores it.
        if ((seen1 & 1) == 0) {
            this.openGallery = false;
        } else {
            this.openGallery = openGallery;
        }

    }

    @NotNull
    public static final VisionCompanion Companion = new VisionCompanion();

}
