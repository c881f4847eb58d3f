/*
 * Gives access to the DayKey singleton as its KSerializer; every call returns that same instance.
 */
package data.serialization;

import org.jetbrains.annotations.NotNull;

import serialcore.KSerializer;

public final class SerializerAccess {

    /**
     * Returns the serializer.
     */
    @NotNull
    public final KSerializer serializer() {
        return DayKey.INSTANCE;
    }
}
