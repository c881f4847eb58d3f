/*
 * Drives the group invite screen. It records where the user came from, sends screen, join and
 * cancel analytics, joins the channel through the chat repository, and emits one-off events for
 * the effect collector. View state lives in viewStateStore. Events go through eventChannel, which
 * the overridden observeState and handleEvent expose to the UI. OnCreate must come before the join
 * action, because it stores both the join source and the channel id that the join reads.
 */
package valbenex

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.unwrap
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.actions2.CancelJoinGroup as CancelJoinGroupEvent
import app.chat.actions2.JoinGroup as JoinGroupEvent
import app.chat.actions2.ScreenGroupJoin as ScreenGroupJoinEvent
import app.chat.client.ChatRepository
import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource
import app.chat.sync.FetchGetStreamChannelsUseCase as GamificationRepository
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.launch
import network.errors.Failure
import network.errors.Success

class InviteViewModel(
    private val streamRepository: ChatRepository,
    private val analytics: AnalyticsRouter,
    private val fetchGetStreamChannelsUseCase: GamificationRepository,
) : ViewModel(), ScreenStateHost<AttachmentMediaUtils> {

    /**
     * Carries the back, error and navigate events rather than screen state.
     */
    private val eventChannel = DataStoreStateHolder<AttachmentMediaUtils>(0)
    /**
     * Starts empty and not loading. OnCreate fills id, and the join action sets isLoading around
     * its repository call.
     */
    internal val viewStateStore = DataStoreStateHolder(
        ValbeNexViewState(
            isLoading = false,
            id = "",
            image = null,
            membersCount = "",
            name = ""
        )
    )

    override fun observeState() = eventChannel.observeState()

    override suspend fun handleEvent(
        state: AttachmentMediaUtils,
        collector: suspend (AttachmentMediaUtils) -> Unit
    ) = eventChannel.handleEvent(state, collector)

    /**
     * Stays Link until OnCreate overwrites it; every analytics event in this class is tagged with
     * this value.
     */
    private var groupJoinSource: GroupJoinSource = GroupJoinSource.Link

    fun handleAction(action: ViewAction) {
        when (action) {
            is OnCreate -> {
                val routes = action.routes
                groupJoinSource = routes.source

                // The screen event waits for a channel fetch with argument 1. When unwrap yields
                // null, the list is empty and countGroup is 0.
                viewModelScope.launch {
                    val models =
                        fetchGetStreamChannelsUseCase(1).unwrap<List<Channel>>()
                            ?: listOf()
                    analytics.trackScreenClose(
                        ScreenGroupJoinEvent(
                            countGroup = models.size,
                            cid = routes.cid,
                            source = groupJoinSource
                        )
                    )
                }
                // This update is outside launch, so it does not wait for the channel fetch.
                viewStateStore.updateStateWith {
                    copy(
                        id = action.routes.cid
                    )
                }
            }

            MessageListDefaults -> {
                analytics.trackCustomAction(
                    JoinGroupEvent(
                        source = groupJoinSource
                    )
                )
                // isLoading becomes true before the join and returns to false only after the
                // result event has been sent, whether the join succeeds or fails.
                viewModelScope.launch {
                    viewStateStore.updateStateWith {
                        copy(
                            isLoading = true
                        )
                    }
                    // The cast assumes the store only ever holds ValbeNexViewState.
                    val currentState = viewStateStore.stateFlow.value as ValbeNexViewState
                    var id = currentState.id

                    // Bare ids get the "messaging" channel type to form a full cid.
                    if (!id.contains("messaging")) {
                        // The check above is a substring test, so an id such as "messaging:abc" is
                        // kept unchanged, while "abc" becomes "messaging:abc" in the SDK's type:id
                        // form.
                        id = Channel.Builder().withType("messaging")
                            .withId(currentState.id)
                            .build()
                            .cid
                    }
                    // Failure maps to the generic error event, and Success maps to navigation with
                    // the same cid that was joined.
                    val event = when (streamRepository.joinChannel(id)) {
                        is Failure -> ChatViewModel4
                        is Success -> NavigateToChannel(id)
                    }
                    eventChannel.sendEvent(event)
                    viewStateStore.updateStateWith {
                        copy(
                            isLoading = false,
                        )
                    }
                }
            }

            // Logs a cancel with the stored source, then emits ToggleEvent, which the collector
            // turns into going back.
            LoadingState -> {
                analytics.trackCustomAction(
                    CancelJoinGroupEvent(
                        source = groupJoinSource
                    )
                )
                eventChannel.sendEvent(ToggleEvent)
            }

            // Handled exactly like LoadingState: a cancel event followed by ToggleEvent.
            ProgressSnapshot -> {
                analytics.trackCustomAction(
                    CancelJoinGroupEvent(
                        source = groupJoinSource
                    )
                )
                eventChannel.sendEvent(ToggleEvent)
            }
        }
    }
}
