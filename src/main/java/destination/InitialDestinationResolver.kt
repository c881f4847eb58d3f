/*
 * Holds three outputs for the launch flow: a loading flag, the start route once it is known, and a
 * queue of pushed destination strings. The start route is decided once, by a coroutine launched in
 * the given scope when the object is built.
 */
package destination

import app.auth.session.SessionRepository
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.Signup
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Decides the screen the program opens with. Guests use the app too (features that need an
 * account open the sign-up modals), so a stored session, or a guest session made now, opens the
 * landing screen on its home tab; only when no session can be made does the sign-up screen open.
 * isDataLoading stays true until that is known, so the splash screen stays up meanwhile.
 * Destinations pushed from the launching intent (a personality chat or a deep link) are handed on
 * in order through [destinations].
 */
class InitialDestinationResolver(
    private val sessionRepository: SessionRepository,
    scope: CoroutineScope,
) {
    private val dataLoading = MutableStateFlow(true)
    val isDataLoading: StateFlow<Boolean> = dataLoading.asStateFlow()

    /**
     * Null until the launched coroutine has chosen a route.
     */
    private val start = MutableStateFlow<UserSessionRoutes?>(null)
    val startDestination: StateFlow<UserSessionRoutes?> = start.asStateFlow()

    /**
     * With an unlimited buffer, trySend never fails for lack of room, and destinations pushed
     * before anyone collects are kept.
     */
    private val pushed = Channel<String>(Channel.UNLIMITED)
    /**
     * Each destination is delivered to one collector only and is then removed.
     */
    val destinations: Flow<String> = pushed.receiveAsFlow()

    init {
        scope.launch {
            val stored = sessionRepository.sessionFlow.first()
            // A guest session is created only when none is stored; a null result from that call
            // routes to Signup.
            val session = stored ?: sessionRepository.createGuestSession(0)
            start.value = if (session != null) Landing(LandingDestinations.HOME) else Signup(false)
            // Cleared only after the start route is set, so an observer that sees false also finds
            // startDestination set.
            dataLoading.value = false
        }
    }

    /** The personality chat goes first, then the deep link; null ones are skipped. */
    fun pushDestination(personalityDestination: String?, deeplinkDestination: String?) {
        personalityDestination?.let { pushed.trySend(it) }
        deeplinkDestination?.let { pushed.trySend(it) }
    }
}
