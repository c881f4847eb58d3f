/*
 * Turns each session event into exactly one UI effect. A proactive in-app message event puts a
 * message into the shared messageState. Every other handled event either calls a
 * HomeScreenNavigation callback or opens a route or URI through NavigationActions, always passing
 * null as the second argument.
 */
package app.home2

import androidx.compose.runtime.MutableState
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessage
import co.landero.luzia.core.navigation.usersession.LannoTorCreation
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModal
import co.landero.luzia.core.navigation.usersession.LannoTorSignupModal
import co.landero.luzia.core.navigation.usersession.MajorReward
import app.navigation.bottomsheet.NavigationActions

/**
 * Keeps no state of its own; it only writes to the given messageState and calls the given
 * navigation objects.
 */
class ProactiveEventCollector(
    private val navigation: HomeScreenNavigation,
    private val navigationActions: NavigationActions,
    private val messageState: MutableState<ProactiveMessage?>
) {
    suspend fun handle(event: SessionBase) {
        // This when is a statement, so an event that matches no branch is ignored.
        when (event) {
            is DisplayProactiveInAppMessage -> {
                // An empty message list leaves messageState unchanged; otherwise only the first
                // message is shown and the rest are dropped.
                event.messages.firstOrNull()?.let { messageState.value = it }
            }

            is DefaultActionImpl -> navigation.onNavigateToProfileWizard()
            is NavigateToReferral -> navigation.onNavigateToReferral()
            is NavigateToDocumentTool -> navigation.onNavigateToDocumentTool()
            is AppActionToggleReceiver -> navigation.onNavigateToSignup()
            is NavigateToJoinGroup -> navigationActions.openRoute(event.routes, null)
            is ProactiveSkip -> navigationActions.openRoute(LannoTorCreation, null)
            is ProactiveDismissed -> navigationActions.openRoute(LannoTorCreationModal, null)
            is ProactiveNoAction -> navigationActions.openRoute(LannoTorSignupModal, null)
            is NavigateToMajorReward -> navigationActions.openRoute(
                MajorReward(event.rewardId), null
            )

            is NavigateToDeeplink -> navigationActions.openUri(event.uri, null)
        }
    }
}
