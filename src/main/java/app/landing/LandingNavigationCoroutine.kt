package app.landing

import Hs.n0_2
import Hs.u_2
import androidx.lifecycle.viewModelScope
import app.chat.client.ChatRepository
import app.chat.sync.FlowStep
import app.chat.ui.ProfileFields
import app.contentcards.SwitchLambda
import app.featureflags.FeatureFlag2
import app.flow.CollectLambda
import app.functions.ActionEvent2
import app.landing.LandingScreenViewModel
import app.transform.CountTransform
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import kotlinx.coroutines.CoroutineScope

class LandingNavigationCoroutine(
    private val viewModel: LandingScreenViewModel,
    private val destinations: LandingDestinations,
    private val isDeepLink: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isGroupChatEnabled = viewModel.featureFlags.resolveBooleanAsync(FeatureFlag2.GroupChatsEnabled)
        // Unread counts are observed only when group chats are enabled; otherwise a different
        // state update runs.
        if (isGroupChatEnabled) {
            viewModel.uiState.updateStateWith(
                SwitchLambda(
                    destinations,
                    11,
                ),
            )
            val friendsTabVisited = u_2.m(
                ProfileFields(
                    viewModel.streamRepository.preferences.observe(ChatRepository.friendsTabVisitedKey),
                    6,
                ),
            )
            val unreadCount = u_2.C(
                u_2.m(FlowStep(CollectLambda(viewModel.chatStore.source.observe(), 5), 10)),
                CountTransform(),
            )
            // Both flows feed the landing state while the view model is alive
            u_2.x(
                u_2.v(n0_2(friendsTabVisited, unreadCount, LandingStateCoroutine(viewModel)), viewModel.dispatcher),
                viewModel.viewModelScope,
            )
        } else {
            viewModel.uiState.updateStateWith(
                ActionEvent2(
                    destinations,
                    6,
                ),
            )
        }
        // The review request is sent after the state update, whichever feature flag branch ran.
        if (isDeepLink) {
            viewModel.events.sendEvent(DefaultStorage.RequestReview)
        }
    }
}
