/*
 * serializer() returns the shared GetStreamChatDetailRouteSerializer.INSTANCE rather than building
 * a new one.
 */
package usersession.serializers;

import serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class GetStreamChatDetailRouteCompanion {
    @NotNull
    public final KSerializer serializer() {
        return GetStreamChatDetailRouteSerializer.INSTANCE;
    }
}
