/*
 * Acts as a lazy factory: the kind set at construction decides which destination object's
 * serializer invoke returns, and each call builds a new serializer.
 */
package providers;

import app.navigation2.GuestFill;
import app.navigation2.Login;
import app.navigation2.PrivacyPolicy;
import app.navigation2.ProfileFill;
import app.navigation2.TermsOfUse;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Builds the serializer of one sign-in destination object, chosen by {@code kind}; the serial
 * names are those the destinations are encoded under.
 */
public final class LocalProvider implements Function0 {
    /**
     * Each serial name is this prefix plus the destination's simple name, so changing the prefix
     * changes the names the destinations encode under.
     */
    private static final String PREFIX = "co.landero.luzia.ui.activity.auth.navigation.AuthNavigation.";

    public final int kind;

    public LocalProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kinds 8 through 12 are handled. Any other kind throws IllegalArgumentException when
        // invoke runs, not at construction. For example, kind 9 gives a serializer named with the
        // prefix plus Login that wraps Login.INSTANCE.
        switch (kind) {
            case 8: return new ObjectSerializer(PREFIX + "GuestFill", GuestFill.INSTANCE);
            case 9: return new ObjectSerializer(PREFIX + "Login", Login.INSTANCE);
            case 10: return new ObjectSerializer(PREFIX + "PrivacyPolicy", PrivacyPolicy.INSTANCE);
            case 11: return new ObjectSerializer(PREFIX + "ProfileFill", ProfileFill.INSTANCE);
            case 12: return new ObjectSerializer(PREFIX + "TermsOfUse", TermsOfUse.INSTANCE);
            default: throw new IllegalArgumentException("Unknown serializer kind " + kind);
        }
    }
}
