/*
 * Analytics event sent when the user taps next on a profile wizard step, recording that step as
 * onboarding_step.
 */
package app.profile.wizard

import events.AnalyticsEvent
import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2
import onboarding.toAnalyticsValue
import tracking.eventParams

data class ProfileWizardV2NextClicked(
    val step: WizardScreenV2,
) : AnalyticsEvent(
        eventName = "onboarding_next_tap",
        params = eventParams("onboarding_step", step.toAnalyticsValue()),
    )
