/*
 * Routes once on the skip-signup state: Cancelled goes home, Failed goes to onboarding, and the
 * other states leave the screen as it is.
 */
package app.auth.events

import app.auth.error.Cancelled
import app.auth.error.Failed
import app.auth.error.Other
import app.auth.error.Unknown

internal suspend fun AuthLandingViewModel.routeAuthState() {
    when (skipSignupUseCase.fetchState()) {
        Cancelled -> {
            emitEvent(NavigateHome)
        }
        Failed -> {
            emitEvent(NavigateOnboarding)
        }
        Unknown, Other -> {
            // no navigation for these states
        }
    }
}
