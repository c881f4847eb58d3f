/*
 * Keeps the all-chats screen state and a separate one-off event store. In init, the profile and
 * rewards streams are combined into the gamification model. onAction either runs tab selection in
 * a coroutine or sends an event through the store. observeState exposes only the store, so screen
 * state in state is read separately.
 */
package allchats

import analytics.AnalyticsRouter
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import com.google.firebase.messaging.UserProfileUseCase
import gamification.GamificationRepository
import app.rewards.ui.RewardsCarouselMapper as GamificationModelMapper
import user.profile.UserRole
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class AllChatsViewModel(
    val analytics: AnalyticsRouter,
    val tabsMapper: TabsMapper,
    gamificationRepository: GamificationRepository,
    getUserProfileUseCase: UserProfileUseCase,
    private val gamificationUiModelMapper: GamificationModelMapper
) : ViewModel(), ScreenStateHost<AddComponentEvent> {

    /**
     * Holds one-off events sent by onAction; this holder, not state, backs handleEvent and
     * observeState.
     */
    internal val store = DataStoreStateHolder<AddComponentEvent>()

    internal val state = DataStoreStateHolder(
        AllChatsViewState(
            selectedTab = ChatTab.LUZIA_CHATS,
            tabs = listOf(),
            gamificationModel = null,
        )
    )

    /**
     * Once both flows have emitted, the model is recomputed on every emission from either one. The
     * second argument is true only for a FULL_USER profile, and a null profile counts as false.
     * Collection ends when viewModelScope is cancelled.
     */
    init {
        getUserProfileUseCase.profileFlow()
            .combine(gamificationRepository.observeRewards()) { profile, gamification ->
                val model = gamificationUiModelMapper.resolveProgressRange(gamification, profile?.userType == UserRole.FULL_USER, false)
                state.updateStateWith {
                    copy(gamificationModel = model)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Set before TabSelectionHandler runs, which reads it to fill the ComesFromBottomBar analytics
     * attribute.
     */
    internal var comesFromBottomBar = false

    override suspend fun handleEvent(event: AddComponentEvent, action: suspend (AddComponentEvent) -> Unit) {
        store.handleEvent(event, action)
    }

    override fun observeState() = store.observeState()

    fun onAction(action: ProgressSnapshot) {
        when (action) {
            is ActionEvent -> {
                comesFromBottomBar = action.comesFromBottomBar
                viewModelScope.launch {
                    // Select tab
                    TabSelectionHandler(this@AllChatsViewModel).select()
                }
            }

            // DefaultStorage sends AttachmentPanelUtils and DateRange sends ActionReceiver;
            // SessionEventHandler routes these to onFirstEvent and onSecondEvent.
            DefaultStorage -> store.sendEvent(AttachmentPanelUtils)
            DateRange -> store.sendEvent(ActionReceiver)
        }
    }
}
