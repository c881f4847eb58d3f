/*
 * User-session route value carrying an openChat flag, with equality, hashing and text form based
 * only on that flag. A serializable companion is attached, and the seen1 constructor is the only
 * way to obtain openChat true.
 */
package co.landero.luzia.core.navigation.usersession;

import io.SerializationHelper;

import serial.Serializable2;

import serializers.NotificationPermissionCompanion;

import usersession.serializers.NotificationPermissionSerializer;

import org.jetbrains.annotations.NotNull;

@Serializable2
public final class NotificationPermissionRoute extends UserSessionRoutes {
    public final boolean openChat;

    /**
     * This public constructor always sets openChat to false.
     */
    public NotificationPermissionRoute() {
        super(null);
        this.openChat = false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NotificationPermissionRoute)) {
            return false;
        } else {
            NotificationPermissionRoute that = (NotificationPermissionRoute) other;
            if (this.openChat != that.openChat) {
                return false;
            } else {
                return true;
            }
        }
    }

    @NotNull
    @Override
    public String toString() {
        return "NotificationPermission(openChat=" + this.openChat + ")";
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.openChat);
    }

    public NotificationPermissionRoute(int seen1, boolean openChat) {
        super(seen1, null);
        // Bit 0 of seen1 marks openChat as present. Example: seen1 of 2 fails through
        // throwMissingField, while 1 accepts the passed value.
        if (1 != (seen1 & 1)) {
            SerializationHelper.throwMissingField(seen1, 1, NotificationPermissionSerializer.INSTANCE.getDescriptor());
            // Reached only if throwMissingField returns; the NullPointerException it raises stops
            // construction.
            throw null;
        }
        this.openChat = openChat;
    }

    @NotNull
    public static final NotificationPermissionCompanion Companion = new NotificationPermissionCompanion();
}
