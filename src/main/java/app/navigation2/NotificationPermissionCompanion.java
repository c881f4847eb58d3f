/*
 * Returns the shared NotificationPermissionSerializer instance as the serializer for
 * NotificationPermission.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class NotificationPermissionCompanion {

    @NotNull
    public final KSerializer serializer() {
        return NotificationPermissionSerializer.INSTANCE;
    }
}
