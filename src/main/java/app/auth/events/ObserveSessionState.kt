/*
 * Fetches the skip-signup state once. When it is Cancelled or Failed, it tracks the submitted
 * email and navigates home.
 */
package app.auth.events

import app.auth.error.Cancelled
import app.auth.error.Failed
import app.auth.error.Other
import app.auth.error.Unknown
import events.EmailSubmitted

internal suspend fun AuthLandingViewModel.observeSessionState(email: String) {
    when (skipSignupUseCase.fetchState()) {
        Cancelled -> {
            analytics.track(EmailSubmitted(email))
            emitEvent(NavigateHome)
        }
        Failed -> {
            analytics.track(EmailSubmitted(email))
            emitEvent(NavigateHome)
        }
        // Unknown and Other neither track the email nor navigate.
        Unknown, Other -> {
            // no navigation for these states
        }
    }
}
