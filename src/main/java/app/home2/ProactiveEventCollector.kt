package app.home2

import androidx.compose.runtime.MutableState
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessage
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModalRoute
import co.landero.luzia.core.navigation.usersession.LannoTorCreationRoute
import co.landero.luzia.core.navigation.usersession.LannoTorSignupModalRoute
import co.landero.luzia.core.navigation.usersession.MajorReward
import app.navigation.bottomsheet.NavigationActions
import app.ui7.ChatViewState

class ProactiveEventCollector(
    private val navigation: HomeScreenNavigation,
    private val navigationActions: NavigationActions,
    private val messageState: MutableState<ProactiveMessage?>
) {
    suspend fun handle(event: ChatViewState) {
        // Branches are checked in order, so the first matching type wins; an event matching none
        // is ignored.
        when (event) {
            is NavigationActionRequest -> {
                // Only the first message is shown; an empty list leaves the current message
                // unchanged.
                event.messages.firstOrNull()?.let { messageState.value = it }
            }

            is DefaultActionImpl -> navigation.onNavigateToProfileWizard()
            is Action -> navigation.onNavigateToReferral()
            is AppActionToggleReceiver -> navigation.onNavigateToSignup()
            is FlagReceiver -> navigationActions.navigate(event.routes)
            is AppActionReceiver -> navigationActions.navigate(LannoTorCreationRoute)
            is RemoteActionReceiver -> navigationActions.navigate(LannoTorCreationModalRoute)
            is BulkActionReceiver2 -> navigationActions.navigate(LannoTorSignupModalRoute)
            is NavigateToMajorReward -> navigationActions.navigate(
                MajorReward(event.rewardId)
            )

            is BulkActionReceiver -> navigationActions.openUri(event.uri)
        }
    }
}
