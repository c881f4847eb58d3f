/*
 * Turns favorite actions from the chat into state and events: uiState holds a
 * FavoriteInChatViewState flag, and eventBus carries FavoriteEvent values to whoever observes them
 * through the ScreenStateHost overrides. ToggleFavorite reads the user's profile in
 * viewModelScope, then either raises the flag or logs analytics and flips the stored favorite; the
 * other two actions clear the flag.
 */
package app.message.actions

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import app.message.setFavorite
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.messages.ChatRepository
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import user.profile.UserRole

class FavoriteViewModel(
    private val toggleFavoriteUseCase: ToggleFavoriteUseCase,
    private val analytics: AnalyticsRouter,
    private val getUserProfileUseCase: UserProfileUseCase
) : ViewModel(), ScreenStateHost<FavoriteEvent> {

    private val eventBus = DataStoreStateHolder<FavoriteEvent>()
    /**
     * Starts with the flag false; it becomes true only when a user who is not a full user tries to
     * toggle a favorite.
     */
    val uiState = DataStoreStateHolder(FavoriteInChatViewState(false))

    override fun observeState() = eventBus.observeState()

    override suspend fun handleEvent(event: FavoriteEvent, block: suspend (FavoriteEvent) -> Unit) =
        eventBus.handleEvent(event, block)

    fun dispatch(action: FavoriteAction) {
        when (val resultAction = action) {
            is ToggleFavorite -> {
                val message = resultAction.message
                viewModelScope.launch {
                    // first() suspends until the profile flow emits once and then stops
                    // collecting; a null profile fails the check below.
                    val profile = getUserProfileUseCase.h().first()
                    // Favorites are only available to full users; others get the dialog instead
                    if (profile?.userType != UserRole.FULL_USER) {
                        uiState.updateStateWith { FavoriteInChatViewState(true) }
                        return@launch
                    }
                    // Picks the tracked action from the flag before it changes, so a message that
                    // is already a favorite logs unfavorite.
                    val event = if (message.isFavorite) UnFavoriteMessageClickedAction.unfavorite else FavoriteMessageClickedAction.favorite
                    val messageId = message.messageId
                    analytics.trackAction(
                        actionEvent = event, props = mapOf(
                            AnalyticsParam.Personality to message.personality,
                            AnalyticsParam.MessageId to messageId
                        )
                    )

                    // The flag is written through the chat repository's message store.
                    val dao = toggleFavoriteUseCase.chatRepository.messageDao
                    // Writes the inverse of the current flag: isFavorite true stores false, and
                    // false stores true.
                    if (message.isFavorite) {
                        dao.setFavorite(messageId, false)
                    } else {
                        dao.setFavorite(messageId, true)
                    }
                }
            }

            FavoriteScreenEvent -> uiState.updateStateWith { FavoriteInChatViewState(false) }
            // Clears the flag before sending openPremium to the bus.
            FavoriteDialogEvent -> {
                uiState.updateStateWith { FavoriteInChatViewState(false) }
                eventBus.sendEvent(FavoriteEvent.openPremium)
            }
        }
    }
}
