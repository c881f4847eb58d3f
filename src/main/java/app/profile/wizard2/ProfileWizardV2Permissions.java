/*
 * Marks the onboarding step "notifications" for analytics under the common screen name
 * "onboarding_step", with the step carried in the parameter map. Equality looks only at the class
 * and hashCode returns a constant, so a differently built instance still matches INSTANCE.
 */
package app.profile.wizard2;

import java.util.Map;

import analytics.Screen;
import kotlin.collections.MapsKt;

public final class ProfileWizardV2Permissions extends Screen {
    public static final ProfileWizardV2Permissions INSTANCE = new ProfileWizardV2Permissions("onboarding_step", MapsKt.mapOf(new kotlin.Pair("onboarding_step", "notifications")));

    public ProfileWizardV2Permissions(String name, Map params) {
        super(name, params);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProfileWizardV2Permissions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1104868198;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2Permissions";
    }
}
