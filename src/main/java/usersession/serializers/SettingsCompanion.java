/*
 * serializer() returns the shared SettingsSerializer.INSTANCE rather than building a new one.
 */
package usersession.serializers;

import serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SettingsCompanion {
    @NotNull
    public final KSerializer serializer() {
        return SettingsSerializer.INSTANCE;
    }
}
