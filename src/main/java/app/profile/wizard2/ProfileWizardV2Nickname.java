/*
 * Marks the onboarding step "name" for analytics; like the other V2 screens it reports the screen
 * name "onboarding_step" and puts the step in the parameter map. Any two objects of this class are
 * equal and share a constant hash, whatever their name or parameters.
 */
package app.profile.wizard2;

import java.util.Map;

import analytics.Screen;
import kotlin.collections.MapsKt;

public final class ProfileWizardV2Nickname extends Screen {
    public static final ProfileWizardV2Nickname INSTANCE = new ProfileWizardV2Nickname("onboarding_step", MapsKt.mapOf(new kotlin.Pair("onboarding_step", "name")));

    public ProfileWizardV2Nickname(String name, Map params) {
        super(name, params);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProfileWizardV2Nickname)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -390077236;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2Nickname";
    }
}
