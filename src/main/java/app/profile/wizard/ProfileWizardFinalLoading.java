/*
 * Defines a Screen named onboarding_step whose INSTANCE carries a one-entry parameter map,
 * onboarding_step to hand-off. Equality checks only the type. toString returns
 * ProfileWizardV2FinalLoading rather than the class name.
 */
package app.profile.wizard;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import analytics.Screen;

public final class ProfileWizardFinalLoading extends Screen {
    public static final ProfileWizardFinalLoading INSTANCE = new ProfileWizardFinalLoading("onboarding_step", MapsKt.mapOf(new Pair("onboarding_step", "hand-off")));

    public ProfileWizardFinalLoading(String str, Map map) {
        super(str, map);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileWizardFinalLoading;
    }

    @Override
    public int hashCode() {
        return 730855705;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2FinalLoading";
    }
}
