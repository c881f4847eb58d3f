/*
 * Marks the onboarding step "self_description" for analytics; the screen name "onboarding_step" is
 * the same across the V2 screens, and only the parameter map value identifies this step. Equality
 * is decided by class alone and the hash is a constant, so name and parameters are never compared.
 */
package app.profile.wizard2;

import java.util.Map;

import analytics.Screen;
import kotlin.collections.MapsKt;

public final class ProfileWizardV2SelfDescription extends Screen {
    public static final ProfileWizardV2SelfDescription INSTANCE = new ProfileWizardV2SelfDescription("onboarding_step", MapsKt.mapOf(new kotlin.Pair("onboarding_step", "self_description")));

    public ProfileWizardV2SelfDescription(String name, Map params) {
        super(name, params);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProfileWizardV2SelfDescription)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1320627470;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2SelfDescription";
    }
}
