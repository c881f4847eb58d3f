package app.auth.session

import co.landero.luzia.foundation.networking.session.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Reads the current value of the session flow of [repository]. */
fun currentSessionBlock(repository: SessionRepository): suspend CoroutineScope.() -> UserSession? = {
    repository.sessionFlow.first()
}
