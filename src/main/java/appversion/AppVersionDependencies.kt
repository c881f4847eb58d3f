package appversion

import kotlinx.coroutines.CoroutineScope
import app.auth.session.SessionRepository
import app.session.api.SessionApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared holder for the session sources and the update flag read by version checks.
 */
class AppVersionDependencies(
    val coroutineScope: CoroutineScope,
    val sessionApi: SessionApi,
    val userSessionManager: SessionRepository,
) {
    /**
     * Starts false, so no update is demanded until a check finishes with a config.
     */
    val updateRequired = MutableStateFlow(false)

    /** Whether the installed version must be updated, as the version check decides. */
    fun observeLaunchState(): Flow<Boolean> = updateRequired
}
