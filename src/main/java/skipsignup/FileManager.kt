/*
 * Makes sure a session exists, then records the skip.
 */
package skipsignup

import analytics.AnalyticsRouter
import app.auth.session.SessionRepository
import kotlinx.coroutines.flow.first
import onboarding.SkipSignup

/**
 * Skip-signup use case: the user goes on as a guest, so a guest session must exist (one is
 * created when none is stored) before the home screen opens.
 */
class FileManager(
    private val sessionRepository: SessionRepository,
    private val analytics: AnalyticsRouter,
) {
    suspend fun skipSignup() {
        // Only the first flow value is checked. The analytics action is logged whether or not a
        // guest session was actually created.
        if (sessionRepository.sessionFlow.first() == null) {
            sessionRepository.createGuestSession(0)
        }
        analytics.logAction(SkipSignup("button"), emptyMap())
    }
}
