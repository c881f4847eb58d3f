/*
 * Onboarding event that carries a ProfileFillPolicy as its only payload.
 */
package app.onboarding3

import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy

internal data class OnCreate(
    val policy: ProfileFillPolicy
): OnboardingEvent()
