/*
 * Serializable destination with no fields, accessed through INSTANCE: every TermsOfUse equals
 * every other, hashing and printing return fixed values, and serializer lazily builds one
 * KSerializer from LocalProvider(12).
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
public final class TermsOfUse extends NavigationDestination {

    @NotNull
    public static final TermsOfUse INSTANCE = new TermsOfUse();

    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LocalProvider(12));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality never looks past the type, matching the constant hash code returned below.
        if (!(obj instanceof TermsOfUse)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 325179939;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "TermsOfUse";
    }
}
