/*
 * Marks the onboarding step "intents" for analytics under the shared screen name
 * "onboarding_step", which the V2 screens here all use; the parameter map carries the step.
 * Equality checks only the class and hashCode is constant, so parameters never affect comparison.
 */
package app.profile.wizard2;

import java.util.Map;

import analytics.Screen;
import kotlin.collections.MapsKt;

public final class ProfileWizardV2Intents extends Screen {
    public static final ProfileWizardV2Intents INSTANCE = new ProfileWizardV2Intents("onboarding_step", MapsKt.mapOf(new kotlin.Pair("onboarding_step", "intents")));

    public ProfileWizardV2Intents(String name, Map params) {
        super(name, params);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProfileWizardV2Intents)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 973364537;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2Intents";
    }
}
