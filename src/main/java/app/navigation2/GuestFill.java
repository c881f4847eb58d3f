/*
 * Serializable navigation destination with no fields, used through its single INSTANCE: equality
 * is by type only, the hash code and string are fixed, and serializer returns one KSerializer
 * built lazily from LocalProvider(8).
 */
package app.navigation2;

import providers.LocalProvider;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

import navigation.NavigationDestination;

@Serializable
public final class GuestFill extends NavigationDestination {

    @NotNull
    public static final GuestFill INSTANCE = new GuestFill();

    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but only the first
     * stored value is returned from then on.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LocalProvider(8));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuestFill)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -982761215;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "GuestFill";
    }
}
