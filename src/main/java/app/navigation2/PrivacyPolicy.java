/*
 * Serializable destination without state, shared as INSTANCE: equals checks only the type,
 * hashCode and toString return constants, and serializer returns a single KSerializer created
 * lazily through LocalProvider(10).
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
public final class PrivacyPolicy extends NavigationDestination {

    @NotNull
    public static final PrivacyPolicy INSTANCE = new PrivacyPolicy();

    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LocalProvider(10));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any PrivacyPolicy object equals any other, so a second instance made elsewhere still
        // matches INSTANCE.
        if (!(obj instanceof PrivacyPolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 567152992;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "PrivacyPolicy";
    }
}
