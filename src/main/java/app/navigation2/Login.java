/*
 * Field-less serializable destination reached through INSTANCE; any two Login objects compare
 * equal, hash to one fixed value and print as "Login", and serializer hands out a KSerializer made
 * once from LocalProvider(9).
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
public final class Login extends NavigationDestination {

    @NotNull
    public static final Login INSTANCE = new Login();

    /**
     * Built on first access to serializer; under PUBLICATION several threads may run the provider,
     * yet all later reads get the value stored first.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LocalProvider(9));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Login)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1007880209;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "Login";
    }
}
