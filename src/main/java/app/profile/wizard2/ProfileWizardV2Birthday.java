/*
 * Marks the onboarding step "dob" for analytics: its screen name is "onboarding_step", the same
 * name every V2 screen here uses, and only the parameter map tells the steps apart. Equality and
 * the constant hash depend on the class alone, so neither name nor parameters are compared.
 */
package app.profile.wizard2;

import java.util.Map;

import analytics.Screen;
import kotlin.collections.MapsKt;

public final class ProfileWizardV2Birthday extends Screen {
    public static final ProfileWizardV2Birthday INSTANCE = new ProfileWizardV2Birthday("onboarding_step", MapsKt.mapOf(new kotlin.Pair("onboarding_step", "dob")));

    public ProfileWizardV2Birthday(String name, Map params) {
        super(name, params);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProfileWizardV2Birthday)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 608607963;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2Birthday";
    }
}
