/*
 * Navigation destination carrying one openChat flag; equality, hash code and string all derive
 * from that flag, and the companion hands out NotificationPermissionSerializer for kotlinx
 * serialization.
 */
package app.navigation2;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import navigation.NavigationDestination;

@Serializable
public final class NotificationPermission extends NavigationDestination {

    @NotNull
    public static final NotificationPermissionCompanion Companion = new NotificationPermissionCompanion();
    public final boolean openChat;

    /**
     * The no-argument form always gives openChat false.
     */
    public NotificationPermission() {
        openChat = false;
    }

    /**
     * Bit 0 of seen marks openChat as present in decoded input; seen 0 makes
     * throwMissingFieldException raise, while seen 1 or 3 stores the flag.
     */
    public NotificationPermission(int seen, boolean openChat) {
        super();
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, NotificationPermissionSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.openChat = openChat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationPermission)) {
            return false;
        }
        NotificationPermission other = (NotificationPermission) obj;
        boolean ownOpenChat = this.openChat;
        boolean otherOpenChat = other.openChat;
        if (ownOpenChat != otherOpenChat) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, matching equals, which compares
        // only openChat.
        return Boolean.hashCode(this.openChat);
    }

    @Override
    public final String toString() {
        return "NotificationPermission(openChat=" + this.openChat + ")";
    }
}
