package allchats

import analytics.AnalyticsRouter
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Holds chat tab state and forwards one-shot events through a separate store.
 */
class AllChatsViewModel(
    val analytics: AnalyticsRouter,
    val tabsMapper: TabsMapper,
    gamificationRepository: GamificationRepository,
    getUserProfileUseCase: UserProfileUseCase,
    private val gamificationUiModelMapper: GamificationModelMapper
) : ViewModel(), ScreenStateHost<StateBase> {

    internal val store = DataStoreStateHolder<AddComponentEvent>()

    internal val state = DataStoreStateHolder(
        AllChatsViewState(
            selectedTab = ChatTab.LUZIA_CHATS,
            tabs = listOf(),
            gamificationModel = null,
        )
    )

    /**
     * Each emission from either flow recomputes the gamification model from the latest profile and
     * gamification pair; nothing is emitted until both have produced a value.
     */
    init {
        getUserProfileUseCase.profile()
            .combine(gamificationRepository.gamificationFlow()) { profile, gamification ->
                state.updateStateWith {
                    copy(gamificationModel = gamificationUiModelMapper.map(profile, gamification))
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Set before tab selection runs, because the selection handler reads it for analytics.
     */
    internal var comesFromBottomBar = false

    override suspend fun handleEvent(event: StateBase, action: suspend (StateBase) -> Unit) {
        // The cast throws if the event is not an AddComponentEvent.
        store.handleEvent(event as AddComponentEvent, action)
    }

    /**
     * Exposes the event store, not the view state holder.
     */
    override fun observeState() = store.observeState()

    fun onAction(action: ProgressSnapshot) {
        when (action) {
            is ActionEvent -> {
                comesFromBottomBar = action.comesFromBottomBar
                // Tab selection runs inside viewModelScope, so it is cancelled when the view model
                // is cleared.
                viewModelScope.launch {
                    // Select tab
                    TabSelectionHandler(this@AllChatsViewModel).select()
                }
            }

            DefaultStorage -> store.sendEvent(AttachmentPanelUtils)
            DateRange -> store.sendEvent(ActionReceiver)
        }
    }
}
