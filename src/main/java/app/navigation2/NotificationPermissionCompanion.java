package app.navigation2;

import serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Hands out the shared serializer for NotificationPermission.
 */
public final class NotificationPermissionCompanion {

    @NotNull
    public final KSerializer serializer() {
        return NotificationPermissionSerializer.INSTANCE;
    }
}
