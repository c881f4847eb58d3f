/*
 * Pushes the profile to analytics as user properties, then identifies the user with ids from a
 * nullable UserSession, the device id and the profile email.
 */
package app.auth.events

import analytics.UserIdentification
import co.landero.luzia.foundation.networking.session.UserSession
import mapping.toUserProperties
import user.profile.UserProfile

internal suspend fun AuthLandingViewModel.sendSessionUpdate(request: UserProfile) {
    analytics.setUserProperties(request.toUserProperties())
    val userSession: UserSession? = Hs.u(userSessionManager.sessionFlow)
    // With no session, the master user id, session id and external device id are sent as null.
    analytics.identify(
        UserIdentification(
            masterUserId = userSession?.masterUserId,
            userAddId = deviceManagement.getDeviceId(),
            userSessionId = userSession?.sessionId,
            32,
            externalDeviceId = userSession?.deviceKey,
            email = request.email,
            null
        )
    )
}
