/*
 * Sends PlaybackMonitor when the given user session is null, which makes SessionEventHandler
 * dismiss the screen. A non-null session does nothing.
 */
package app.home

import co.landero.luzia.foundation.networking.session.UserSession

class SessionExpiredEffect(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(session: UserSession?) {
        if (session == null) viewModel.events.sendEvent(PlaybackMonitor)
    }
}
