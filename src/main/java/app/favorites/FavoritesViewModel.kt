/*
 * Drives the favorites screen: a personality loaded on creation feeds a paged stream of favorite
 * messages, and user actions are tracked in analytics and turned into view-state changes or
 * one-off navigation events. Edit confirmations unfavorite the chosen messages.
 * LoadPersonalityCoroutine fills personalityFlow and personalityId, which the favorites stream and
 * the analytics calls then read, so OnCreateEvent must be handled before the other actions can
 * report a meaningful personality. Navigation goes through events, while the editing state lives
 * in viewStateHolder.
 */
package app.favorites

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.map
import app.chat.events.FavoriteEditClicked
import app.chat.events.FavoriteSelectedInEdition
import app.chat.messages.ChatRepository
import app.lannotor.LannoTorRepository
import app.lannotor.PersonalityRepository
import app.flow.stateInScope
import app.message.MessageEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import personality.PersonalityModel

@OptIn(ExperimentalCoroutinesApi::class)
class FavoritesViewModel(
    val chatRepository: ChatRepository,
    val personalityRepository: PersonalityRepository,
    val analytics: AnalyticsRouter,
    val getUserProfileUseCase: com.google.firebase.messaging.UserProfileUseCase,
    val lannoTorRepository: LannoTorRepository,
) : ViewModel(), ScreenStateHost<NavigationEvent> {

    /**
     * Channel for one-off navigation events; handleEvent and observeState both delegate to it.
     */
    val events = DataStoreStateHolder<NavigationEvent>(0)
    val viewStateHolder = DataStoreStateHolder(FavoritesViewState())
    val personalityFlow: MutableStateFlow<PersonalityModel?> = MutableStateFlow(null)
    /**
     * Set by LoadPersonalityCoroutine; until then, analytics calls send the initial value.
     */
    var personalityId: String = ""

    /**
     * flatMapLatest drops the previous personality's paging stream whenever personalityFlow emits,
     * starting with the null initial value, and each page is mapped item by item into
     * FavoriteUiModel before being held as state in viewModelScope.
     */
    val personalityState = personalityFlow
        .flatMapLatest { personality -> chatRepository.favoriteMessages(personality) }
        .map { page -> page.map(ViewModelEventCoroutine(this, null) as suspend (MessageEntity) -> FavoriteUiModel) }
        .stateInScope(viewModelScope)

    override suspend fun handleEvent(
        event: NavigationEvent,
        handler: suspend (NavigationEvent) -> Unit,
    ): Any? = events.handleEvent(event, handler)

    override fun observeState() = events.observeState()

    /**
     * Loads and unfavoriting run in viewModelScope, so they are cancelled when the view model is
     * cleared.
     */
    fun handleAction(action: ChatEvent) {
        when (action) {
            is OnCreateEvent -> {
                viewModelScope.launch {
                    // isLannoTor selects the custom bestie source with a forced fetch instead
                    // of the personality repository.
                    LoadPersonalityCoroutine(
                        personalityIdArg = action.personalityId,
                        forceRefreshArg = action.isLannoTor,
                        viewModel = this@FavoritesViewModel
                    ).run()
                }
            }

            is OnEditClicked -> {
                analytics.trackAction(
                    FavoriteEditClicked,
                    mapOf(AnalyticsParam.Personality to personalityId),
                )
                // Flips editing on and off; the done and unfavorite paths turn it off by restoring
                // the default view state.
                viewStateHolder.updateStateWith { copy(editionActive = !editionActive) }
            }

            is OnUnFavoriteMessageSelected -> {
                // Only tracks the selection; nothing is unfavorited until done or unfavorite is
                // confirmed.
                analytics.trackAction(
                    FavoriteSelectedInEdition,
                    mapOf(
                        AnalyticsParam.Personality to personalityId,
                        AnalyticsParam.MessageId to action.messageId.toString(),
                    ),
                )
            }

            is LinkClickedEvent -> {
                // Navigation actions only emit events; the observing screen decides how to act on
                // them.
                events.sendEvent(OpenLinkEvent(action.url))
            }

            is OnItemClick -> {
                events.sendEvent(NavigateToMessage(action.messageId))
            }

            is ToggleEvent -> {
                events.sendEvent(NavigateBackEvent)
            }

            is DoneEditClickedEvent -> {
                // Done and unfavorite share the same path: track, unfavorite, reset state.
                viewModelScope.launch {
                    // Items that are not FavoriteUiModel are dropped before tracking and
                    // unfavoriting.
                    val messages = action.messageList.filterIsInstance<FavoriteUiModel>()
                    TrackFavoriteIdsCoroutine(this@FavoritesViewModel, messages).run()
                }
            }

            is UnFavoriteClickedEvent -> {
                viewModelScope.launch {
                    val messages = action.messageList.filterIsInstance<FavoriteUiModel>()
                    TrackFavoriteIdsCoroutine(this@FavoritesViewModel, messages).run()
                }
            }
        }
    }
}
