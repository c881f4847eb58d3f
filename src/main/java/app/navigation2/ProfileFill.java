/*
 * Stateless serializable destination exposed as INSTANCE; equality depends only on the type, the
 * hash and name are constants, and the KSerializer comes from LocalProvider(11) on the first
 * serializer call.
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
public final class ProfileFill extends NavigationDestination {

    @NotNull
    public static final ProfileFill INSTANCE = new ProfileFill();

    /**
     * With PUBLICATION the provider may run more than once under contention, but the first value
     * stored is the one every caller receives.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LocalProvider(11));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileFill)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -109772078;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ProfileFill";
    }
}
