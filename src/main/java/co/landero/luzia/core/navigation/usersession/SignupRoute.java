/*
 * User-session route value carrying a showDeleteConfirmation flag, with equality, hashing and text
 * form based only on that flag. Unlike routes whose field is required, the seen1 constructor
 * treats the field as optional.
 */
package co.landero.luzia.core.navigation.usersession;

import serial.Serializable2;

import co.landero.luzia.core.navigation.usersession.SignupCompanion;

import org.jetbrains.annotations.NotNull;

@Serializable2
public final class SignupRoute extends UserSessionRoutes {
    public final boolean showDeleteConfirmation;

    public SignupRoute(boolean showDeleteConfirmation) {
        super(null);
        this.showDeleteConfirmation = showDeleteConfirmation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SignupRoute)) {
            return false;
        } else {
            SignupRoute that = (SignupRoute) other;
            if (this.showDeleteConfirmation != that.showDeleteConfirmation) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.showDeleteConfirmation);
    }

    @Override
    public String toString() {
        return "Signup(showDeleteConfirmation=" + this.showDeleteConfirmation + ")";
    }

    public SignupRoute(int seen1, boolean showDeleteConfirmation) {
        super(seen1, null);
        // Bit 0 clear means the field was absent, so it defaults to false instead of failing.
        // Example: seen1 of 0 with true passed still yields false.
        if ((seen1 & 1) == 0) {
            this.showDeleteConfirmation = false;
        } else {
            this.showDeleteConfirmation = showDeleteConfirmation;
        }

    }

    @NotNull
    public static final SignupCompanion Companion = new SignupCompanion();

}
