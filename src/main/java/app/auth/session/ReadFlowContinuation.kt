package app.auth.session

import co.landero.luzia.foundation.networking.session.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Waits for the first non-null session of [repository]. */
fun awaitSessionBlock(repository: SessionRepository): suspend CoroutineScope.() -> UserSession = {
    repository.sessionFlow.filterNotNull().first()
}
