/*
 * Runs the new-group screen. The screen state lives in stateStore, and one-off effects go through
 * eventStore. submitIntent turns each user action into state transforms and effects. OnCreate has
 * to arrive first, because it records the source, loads the shared messages and the mates, and
 * starts the debounced search collector. Query changes pass through searchFlow into searchMates.
 * Group creation reads the name, image, selected users and messages from state, then calls
 * createChannel and posts navigation effects based on the result.
 */
package app.chat.ui2

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.ResponseMapper
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.sync.ChannelManager
import app.profile2.ProfileRepository
import app.ui6.CreateGroupFromSelect
import app.ui6.GroupMembers
import app.ui6.GroupName
import app.ui6.UsernameSearchState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mates.SchoolMatesMapper
import network.errors.Success
import network.errors.Failure
import tracking.logEvent
import tracking.trackEvent
import school.Candidate
import user.profile.SchoolMatesResponse
import user.profile.mates
import util.ComposerMemo

class NewGroupViewModel(
    private val analytics: AnalyticsRouter,
    private val profileRepository: ProfileRepository,
    private val schoolMatesMapper: SchoolMatesMapper,
    private val createGroupUseCase: ChannelManager,
) : ViewModel(),
    ScreenStateHost<StateBase> {
    private val eventStore = DataStoreStateHolder<StateBase>(0)
    /**
     * Starts with empty lists and a null searchViewState. searchMates only writes into a non-null
     * searchViewState, so while it is null the search results are not stored.
     */
    private val stateStore =
        DataStoreStateHolder(
            NewGroupViewState(
                messagesToShare = emptyList(),
                groupName = "",
                searchViewState = null,
                searchedChannels = null,
                isCreatingGroup = false,
                groupImageUrl = null,
                mates = emptyList(),
                section = LoadingState.UserSelection,
                selectedUsers = emptyList(),
            ),
        )
    /**
     * Holds the source from OnCreate and reuses it as the Source and EntryPoint analytics value.
     */
    private var searchQuery: String = ""
    /**
     * Starts as "". The drop(1) in OnCreate skips whatever value is current when collection
     * begins.
     */
    private val searchFlow: MutableStateFlow<String> = MutableStateFlow("")
    private var lastResult: Any = emptyList<Any>()

    /** The screen's data. */
    val state: StateFlow<NewGroupViewState> get() = stateStore.stateFlow

    override suspend fun handleEvent(
        event: StateBase,
        handler: suspend (StateBase) -> Unit,
    ) = eventStore.handleEvent(event, handler)

    override fun observeState() = eventStore.observeState()

    fun submitIntent(action: AuthEvent) {
        when (action) {
            is OnCreate -> {
                searchQuery = action.source
                analytics.trackScreen(
                    GroupMembers.MEMBERS,
                    ComposerMemo.paramsOf(
                        AnalyticsParam.Source,
                        searchQuery,
                    ),
                )
                viewModelScope.launch {
                    // The messages are set before the profile call, so they stay in state even if
                    // loading mates fails.
                    updateState(StateTransform(0, action.messagesToShare))

                    when (val res = profileRepository.getProfileFlow()) {
                        is Failure -> {
                            // On failure the mates list stays empty and only the retry effect is
                            // posted.
                            postEffect(RetryAction)
                        }

                        is Success -> {
                            // If the value is not a SchoolMatesResponse, this cast throws inside
                            // the launched coroutine.
                            val mates = schoolMatesMapper.map((res.value as SchoolMatesResponse).mates)
                            lastResult = mates
                            updateState { it.copy(mates = mates) }
                        }
                    }
                }

                // Debounced search for mates as the query changes.
                searchFlow
                    .drop(1)
                    .debounce(1500L)
                    .onEach {
                        // The debounce collapses rapid typing. For example, "a", "ab", "abc"
                        // within 1.5 seconds trigger a single search for "abc".
                        searchMates(it)
                    }.launchIn(viewModelScope)
            }

            is OnUsersSelected -> {
                val user = action.user
                // Toggles membership by id. With [a, b] selected, tapping a gives [b] and tapping
                // c gives [a, b, c].
                if (stateStore.stateFlow.value.selectedUsers
                        .contains(user.id)
                ) {
                    updateState { it.copy(selectedUsers = it.selectedUsers - user.id) }
                } else {
                    updateState { it.copy(selectedUsers = it.selectedUsers + user.id) }
                }
            }

            is OnQueryChanged -> {
                val query = action.query
                // Retries until the swap succeeds, which ends with the flow holding query. Setting
                // the same query again does not emit, because a StateFlow skips equal values, so
                // no new search runs.
                while (true) {
                    val currentValue = searchFlow.value
                    if (searchFlow.compareAndSet(currentValue, query)) break
                }
            }

            is OnNameChanged -> {
                updateState { it.copy(groupName = action.text) }
            }

            is OnSelectImage -> {
                updateState { it.copy(groupImageUrl = action.image) }
            }

            // Each of these navigation intents pairs an effect with a ChatStateStep transform
            // built from the given number.
            ScreenUnit -> {
                postEffect(CloseScreen)
                updateState(ChatStateStep(20))
            }

            CompletionRequestData -> {
                trackEvent(
                    analytics,
                    GroupName.NAME,
                )
                postEffect(CloseScreen)
                updateState(ChatStateStep(21))
            }

            AttachmentMediaUtils -> {
                updateState(ChatStateStep(18))
                postEffect(UiState)
            }

            ChatViewModel4 -> {
                postEffect(CloseScreen)
                updateState(ChatStateStep(22))
            }

            ScreenObject -> {
                viewModelScope.launch {
                    // The count is taken before any state change and only feeds the analytics
                    // event.
                    val selectedCount = stateStore.stateFlow.value.selectedUsers.size

                    analytics.trackAction(
                        CreateGroupFromSelect.SELECT,
                        mapOf(
                            AnalyticsParam.EntryPoint to searchQuery,
                            AnalyticsParam.Count to selectedCount,
                        ),
                    )
                    // The name, image and selected users come from this snapshot. The messages are
                    // read again from the current state at the call.
                    val state = stateStore.stateFlow.value

                    updateState(ChatStateStep(23))

                    // These casts are unchecked, so list elements are not verified as strings at
                    // this point.
                    val result =
                        createGroupUseCase.createChannel(
                            state.groupName,
                            stateStore.stateFlow.value.messagesToShare as List<String>,
                            state.groupImageUrl,
                            state.selectedUsers as List<String>,
                        )

                    // This transform runs after createChannel returns, whether the result is a
                    // failure or a success.
                    updateState(ChatStateStep(24))
                    when (result) {
                        is Failure -> {
                            postEffect(ChatAction)
                        }

                        is Success -> {
                            // On success the effects go out in order, ending with navigation to
                            // the new channel. The channel id comes from casting result.value to
                            // String.
                            updateState(ChatStateStep(18))
                            val channelId = result.value as String

                            postEffect(UiState)
                            postEffect(CardScope)
                            postEffect(NavigateToChannel(channelId))
                        }
                    }
                }
            }

            AttachmentPanelUtils -> {
                postEffect(CloseScreen)
                updateState(ChatStateStep(19))
            }
        }
    }

    private suspend fun searchMates(query: String) {
        val response = profileRepository.fetchProfileSummary(query)
        // A null result from the mapper becomes an empty list, so the search state is still
        // updated.
        val results = ResponseMapper.getOrNull(response) as List<Any>? ?: emptyList()
        updateState { it.copy(searchViewState = it.searchViewState?.copy(query = query, searchResults = results)) }

        // Every query is searched, but only queries of three or more characters are logged. For
        // example, "ab" is searched but not logged.
        if (query.length >= 3) {
            analytics.logEvent(
                UsernameSearchState.STATE,
                mapOf(
                    AnalyticsParam.ResultCount to results.size,
                    AnalyticsParam.EntryPoint to "new_group",
                ),
            )
        }
    }

    fun postEffect(event: StateBase) {
        eventStore.sendEvent(event)
    }

    /**
     * Takes any Function1, so both inline lambdas and transform classes such as StateTransform and
     * ChatStateStep can be passed.
     */
    fun updateState(function: Function1<NewGroupViewState, Any?>) {
        stateStore.updateStateWith(function)
    }
}
