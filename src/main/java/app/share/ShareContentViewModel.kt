/*
 * Drives the share chat screen. A CreateEvent stores the user id, loads the profile display name
 * into state and launches ShareContinuation, while other actions record analytics or emit one-off
 * effects. Screen state and effects live in two separate holders, and the screen host methods
 * delegate only to the effects holder. The companion function builds the message rows, writes them
 * to state and passes their message ids to the repository.
 */
package app.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import app.analytics3.ShareContentOpenProfile
import app.analytics3.ShareContentScreen
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.profile2.ProfileRepository
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages
import kotlinx.coroutines.launch

class ShareContentViewModel(
    internal val getProactiveSharedMessagesUseCase: WebSearchMapper,
    private val proactiveRepository: AppSettingsHolder,
    internal val profileRepository: ProfileRepository,
    private val analytics: AnalyticsRouter,
) : ViewModel(), ScreenStateHost<ShareEffect> {

    /**
     * Carries one-off effects such as link clicks and profile navigation, apart from the screen
     * state.
     */
    private val events = DataStoreStateHolder(0)
    val state = DataStoreStateHolder(
        ShareContentChatDetailViewState(
            userName = "",
            messages = emptyList(),
        )
    )

    /**
     * Set by CreateEvent and read by AddComponentEvent; it stays empty until a CreateEvent
     * arrives.
     */
    private var currentUserName: String = ""

    override suspend fun handleEvent(event: ShareEffect, function: suspend (ShareEffect) -> Unit) =
        events.handleEvent(event, function)

    override fun observeState() = events.observeState()

    fun onAction(action: ShareContentViewAction) {
        when (action) {
            is CreateEvent -> {
                currentUserName = action.userId
                // Both coroutines run in viewModelScope, so they are cancelled when the ViewModel
                // is cleared; this code does not fix which of them finishes first.
                viewModelScope.launch {
                    // A missing profile or display name leaves the user name as an empty string
                    // rather than null.
                    val displayName = profileRepository.getProfile(false)?.displayName.orEmpty()
                    state.updateStateWith(UiActions(0, this@ShareContentViewModel, displayName))
                }
                viewModelScope.launch(block = ShareContinuation(action.userId, this))
            }
            is UrlClickedEvent -> emitEvent(LinkClickedEffect(action.url))
            // ContentLayout, TextReportedEvent and ChatRepository only record analytics tagged
            // with source share_content and change no state.
            ContentLayout -> {
                analytics.trackChatAction(ChatActionType.CopyMessage, mapOf(AnalyticsParam.Source to "share_content"))
            }
            is TextReportedEvent -> {
                analytics.trackChatAction(
                    ChatActionType.ReportMessage,
                    mapOf(
                        AnalyticsParam.Source to "share_content",
                        AnalyticsParam.Text to action.text,
                        AnalyticsParam.MessageId to action.messageId,
                    )
                )
            }
            ChatRepository -> {
                analytics.trackChatAction(ChatActionType.ShareMessage, mapOf(AnalyticsParam.Source to "share_content"))
            }
            AddComponentEvent -> {
                analytics.trackAction(ShareContentOpenProfile, ComposerMemo.singletonMap(AnalyticsParam.Source, "share_content"))
                // Passes an empty id if no CreateEvent came before this action.
                emitEvent(NavigateToProfileEffect(currentUserName))
            }
        }
    }

    internal fun emitEvent(event: ShareEffect) {
        events.sendEvent(event)
    }

    companion object {
        // Builds the shared chat from the messages sent to [masterUserId].
        suspend fun shareProactiveMessages(
            viewModel: ShareContentViewModel,
            proactiveMessages: ArrayList<ProactiveMessages>,
            userName: String,
            masterUserId: String,
        ) {
            // The screen is tracked before any filtering, so it is recorded even when the function
            // returns early below.
            viewModel.analytics.trackScreen(ShareContentScreen)
            val uiMessages = ArrayList<SharedMessageUiModel>()

            // The header row goes in first, so it sits at index 0 ahead of every reply.
            uiMessages.add(
                SharedMessageUiModel(userName, "", "", true)
            )

            // For each group, only messages whose masterUserId matches are kept, and each of their
            // shared messages becomes a row tagged with the group's messageId; a group with one
            // matching message holding 3 shared messages adds 3 rows with that group's id.
            proactiveMessages.forEach { messages ->
                messages.messages.filter { it.masterUserId == masterUserId }.forEach { message ->
                    message.sharedMessages.forEach { sharedMessage ->
                        uiMessages.add(
                            SharedMessageUiModel(userName, sharedMessage.aiResponse, messages.messageId, false)
                        )
                    }
                }
            }

            val lastAIMessage = uiMessages.findLast { !it.isAI }
            // If no row has isAI false, the function returns here and leaves both state and
            // repository untouched.
            if (lastAIMessage == null) return

            viewModel.state.updateStateWith(
                DispatchingLambda(29, viewModel, uiMessages)
            )

            // Only the AI rows are passed, so the repository gets the messageIds of the shown
            // replies and not the header's empty one.
            viewModel.proactiveRepository.updateMessages(
                uiMessages.filter { it.isAI }.map { it.messageId }
            )
        }
    }
}
