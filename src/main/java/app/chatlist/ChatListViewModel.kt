/*
 * Runs the chat list screen. Each ChatListAction goes through dispatch, which tracks analytics,
 * reads repositories, writes to the message DAO and reports results through two holders.
 * stateHolder keeps the lasting ChatViewState, changed with observeState(step). eventHolder
 * carries one-off PageState events, sent with sendEvent and exposed through the ScreenStateHost
 * overrides. MarkReadAction starts the collectors that fill chats, filteredChats and
 * isLannoTorFlow, so actions that read those fields see empty or default values until then.
 */
package app.chatlist

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import utils.paramsOf as params
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.SessionRepository
import account.UserType
import app.chat.events.PersonalityDeleteClicked
import app.chat.events.PersonalityDeleteConfirmation
import app.chat.events.PersonalitySwipeDelete
import app.chat.messages.ChatRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.lannotor.LannoTorRepository
import bestie.AccessPointCounter as LannoTorAccessPointClickedUseCase
import app.lannotor.PersonalityRepository
import app.gamification.GamificationRepository
import app.message.ChatView
import app.personalities.PersonalitiesViewState
import app.rewards.ui.RewardsCarouselMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChatListViewModel(
    private val chatRepository: ChatRepository,
    private val personalityRepository: PersonalityRepository,
    private val analytics: AnalyticsRouter,
    private val userSessionManager: SessionRepository,
    private val isLannoTorCreatedUseCase: IsLannoTorCreatedUseCase,
    private val lannoTorAccessPointClickedUseCase: LannoTorAccessPointClickedUseCase,
    private val lannoTorRepository: LannoTorRepository,
    private val getLastChatMessages: GetLastChatMessages,
    private val gamificationRepository: GamificationRepository,
    private val gamificationUiModelMapper: RewardsCarouselMapper,
    private val isLannoTorFlowAvailableUseCase: IsLannoTorFlowAvailableUseCase,
) : ViewModel(), ScreenStateHost<StateBase> {

    /**
     * Starts with no banner, an empty personalities state and no progress. Later copies fill in
     * banner, rewards, chats, progress and lannoTorCreated.
     */
    val stateHolder = DataStoreStateHolder(
        ChatViewState(
            showBanner = false,
            personalitiesViewState = PersonalitiesViewState(),
            progressViewState = emptyList(),
        )
    )

    /**
     * One-off screen events are kept apart from the view state, so showing a dialog or navigating
     * never overwrites list data.
     */
    private val eventHolder = DataStoreStateHolder<PageState>(0)

    /**
     * Holds the chat that is hidden and waiting for a delete confirmation. It is null when no
     * deletion is pending.
     */
    private var currentChat: ChatView? = null
    /**
     * Replaced on every emission of observeChatsPageList. It stays empty until MarkReadAction's
     * collector emits, so an earlier EditMode sends an empty list.
     */
    internal var chats = listOf<ChatView>()
    internal var filteredChats: network.errors.AvatarResult? = null
    /**
     * Set by the pending-reward collector, and forced to true when CheckLannoTorAccess finds the
     * flow already created.
     */
    private var isLannoTorFlow = false

    /**
     * Takes one value (first()) each from the session and rewards flows. Later changes do not show
     * up until this runs again.
     */
    private suspend fun loadUserState() {
        val showBanner = chatRepository.shouldShowBestieBanner()
        val userSession = userSessionManager.sessionFlow.first()
        // A null session or a null userType counts as not a full user, which hides reward
        // progress.
        val isFullUser = userSession?.userType?.let { it == UserType.FULL_USER } ?: false
        val rewards = gamificationRepository.observeRewards().first()
        val rewardGoals = gamificationUiModelMapper.resolveProgressRange(
            snapshot = rewards,
            showProgress = isFullUser,
            true,
        )
        observeState { copy(showBanner = showBanner, rewards = rewardGoals) }
    }

    override fun observeState() = eventHolder.observeState()

    /**
     * The cast throws ClassCastException if state is a StateBase that is not a PageState.
     */
    override suspend fun handleEvent(
        state: StateBase,
        step: suspend (StateBase) -> Unit,
    ) = eventHolder.handleEvent(state as PageState, step)

    fun dispatch(action: ChatListAction) {
        when (action) {
            // loadUserState finishes before the collectors start. The collectors run until
            // viewModelScope is cancelled, and dispatching this action again starts another set
            // alongside them.
            MarkReadAction -> viewModelScope.launch {
                loadUserState()

                getLastChatMessages.observeChatsPageList()
                    .onEach { lastChats -> chats = lastChats; observeState { copy(chats = lastChats) } }
                    .launchIn(viewModelScope)

                personalityRepository.observePersonality()
                    .onEach { personalities -> filteredChats = personalities }
                    .launchIn(viewModelScope)

                lannoTorRepository.observeBesties()
                    .onEach { besties -> observeState { copy(progressViewState = besties) } }
                    .launchIn(viewModelScope)

                // Availability is both stored for later checks and emitted as a
                // LannoTorAccessChecked event.
                isLannoTorFlowAvailableUseCase.observePendingReward()
                    .onEach { available -> isLannoTorFlow = available; sendEvent(LannoTorAccessChecked(available)) }
                    .launchIn(viewModelScope)
            }

            // Sends whatever chats holds at this moment, not a live stream.
            EditMode -> viewModelScope.launch {
                sendEvent(ChatsForEdit(chats))
            }

            is OnStartDeleting -> {
                viewModelScope.launch {
                    // A missing chatId becomes an empty string for both analytics and the DAO
                    // calls.
                    val chatId = action.chat.chatId ?: ""
                    analytics.trackAction(
                        PersonalityDeleteClicked,
                        params(AnalyticsParam.Personality, chatId),
                    )
                    // A chat still pending deletion is removed for good before the next one starts
                    currentChat?.let { chatRepository.messageDao.clearMessages(it.chatId ?: "") }
                    currentChat = action.chat
                    // Hidden until the deletion is confirmed or cancelled
                    chatRepository.messageDao.setPersonalityDeleted(
                        action.chat.chatId ?: "",
                        true
                    )

                    // The UI answers this event with DeleteAction to confirm or
                    // HideDeleteConfirmation to cancel.
                    sendEvent(
                        ShowDeleteConfirmation(action.chat),
                    )
                }
            }

            // Cancel path: the pending chat is shown again. If nothing is pending, the DAO is
            // called with an empty id.
            HideDeleteConfirmation -> viewModelScope.launch {
                chatRepository.messageDao.setPersonalityDeleted(currentChat?.chatId.orEmpty(), false)
                currentChat = null
            }

            // Confirm path: the pending chat's messages are cleared and nothing stays pending. An
            // empty id is used when no chat is pending.
            DeleteAction -> viewModelScope.launch {
                analytics.trackAction(
                    PersonalityDeleteConfirmation,
                    params(AnalyticsParam.Personality, currentChat?.chatId.orEmpty()),
                )

                chatRepository.messageDao.clearMessages(currentChat?.chatId.orEmpty())
                currentChat = null
            }

            is OnPersonalitySwiped -> {
                // A swipe only records analytics. It changes no DAO state and sends no event.
                val chatId = action.chat.chatId
                analytics.trackAction(
                    PersonalitySwipeDelete,
                    params(AnalyticsParam.Personality, chatId.orEmpty()),
                )
            }

            CheckLannoTorAccess -> viewModelScope.launch {
                analytics.trackCustomAction(app.lannotor.analytics.AddLannoTorClickedEvent("chat"))
                // A guest (or no session) gets the signup modal; only an explicit false opens the
                // access point (the creation); any other result marks the flow as created.
                if (userSessionManager.sessionFlow.first()?.userType != UserType.FULL_USER) {
                    sendEvent(OpenLannoTorSignupModal)
                } else if (isLannoTorCreatedUseCase() == false) {
                    // The access-point count goes up only on the path that opens creation.
                    lannoTorAccessPointClickedUseCase.incrementAccessPointCount()
                    sendEvent(OpenLannoTorCreation)
                } else {
                    isLannoTorFlow = true
                    observeState { copy(lannoTorCreated = true) }
                    sendEvent(OpenLannoTorCreationModal)
                }
            }

            is OnNavigateToPersonality -> {
                // Sent at once without a coroutine, because it only copies the action's fields
                // into an event.
                sendEvent(
                    NavigateToPersonality(
                        personalityId = action.personalityId,
                        isLannoTor = action.isLannoTor
                    )
                )
            }
        }
    }

    fun sendEvent(event: PageState) {
        eventHolder.sendEvent(event)
    }

    /**
     * Applies step to the current ChatViewState through updateStateWith; it changes state rather
     * than observing it.
     */
    fun observeState(step: ChatViewState.() -> ChatViewState?) {
        stateHolder.updateStateWith(step)
    }
}
