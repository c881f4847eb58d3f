/*
 * Drives the add-friends screen. onAction turns UI actions into changes of the AddFriendsViewState
 * in stateStore, and into one-off navigation or error events sent through store, which the
 * ScreenStateHost methods expose. A CreateChatEvent must come first: it records the member ids,
 * collects the shareable channels into schoolmates and starts the debounced watch of queryState.
 * The selection is then edited, and ToggleEvent hands cid and the selected schoolmate ids to
 * SubmitFriendRequest.
 */
package app.screen.session

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.ResponseMapper
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.actions2.AddMembersScreen
import app.chat.client.ChatRepository
import app.profile2.ProfileRepository
import app.solvilia.ChatChannel
import app.solvilia.Mate
import app.ui6.AddMembersConfirm
import app.ui6.MemberSelected
import app.ui6.UsernameSearchState
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import reducers.StateReducer
import school.Candidate
import tracking.logEvent
import usecase.SyncStateDao

/**
 * ScreenViewModel — ViewModel for the add friends screen.
 */
class ScreenViewModel(
    val getChannelsToShareUseCase: SyncStateDao,
    val profileRepository:         ProfileRepository,
    val streamRepository:          ChatRepository,
    val analytics:                 AnalyticsRouter,
) : ViewModel(), ScreenStateHost<NavigationEvent> {

    /**
     * Queue of one-off navigation and error events, kept apart from the persistent view state in
     * stateStore.
     */
    val store = DataStoreStateHolder<NavigationEvent>()
    /**
     * Starts empty and idle; cid stays blank until a CreateChatEvent supplies the chat id that
     * ToggleEvent later submits.
     */
    val stateStore = DataStoreStateHolder(
        AddFriendsViewState(
            cid = "",
            searchQuery = "",
            isLoading = false,
            isSubmitting = false,
            selected = emptyList(),
            schoolmates = emptyList(),
            searchResults = emptyList(),
        )
    )
    var searchJob: Job? = null
    /**
     * Holds the filtered result of the latest Success from the channels flow; each emission
     * replaces it rather than merging.
     */
    var schoolmates: List<Mate> = emptyList()
    var lastValue: Any? = schoolmates
    /** Ids of the chat's members, whose schoolmates are not offered. */
    var excludedIds: List<*> = emptyList<String>()
    /**
     * Latest search text; CreateChatEvent collects it with a 1000 ms debounce, so only a query
     * left unchanged for a second reaches KeyedRefresh.
     */
    val queryState = MutableStateFlow("")

    // ── ScreenStateHost ───────────────────────────────────────────────────────────

    override suspend fun handleEvent(event: NavigationEvent, handler: suspend (NavigationEvent) -> Unit): Any? =
        store.handleEvent(event, handler)

    override fun observeState(): StateFlow<List<NavigationEvent>> = store.observeState()

    // ── Public API ────────────────────────────────────────────────────────────────

    @OptIn(FlowPreview::class)
    fun onAction(action: NavigationBase) {
        when (action) {
            is CreateChatEvent -> {
                analytics.trackScreen(AddMembersScreen.addMembersScreen, emptyMap())
                excludedIds = action.memberIds
                // onStart marks the state loading and stores the chat id before the first value;
                // each later emission replaces schoolmates and clears isLoading.
                getChannelsToShareUseCase.channelsFlow
                    .onStart { updateState { it.copy(cid = action.chatId, isLoading = true) } }
                    .onEach { filterSchoolmates(it) }
                    .onEach { updateState { it.copy(isLoading = false) } }
                    .launchIn(viewModelScope)
                queryState.debounce(1000L).onEach(KeyedRefresh(this)).launchIn(viewModelScope)
            }
            ProgressSnapshot -> emitEvent(NavigateBackEvent.instance)
            is ChannelSelectedEvent -> {
                val channel = action.channel
                analytics.trackAction(
                    MemberSelected.SELECTED,
                    mapOf(AnalyticsParam.Type to "student"),
                )
                // The cast throws ClassCastException for any channel that is not a Mate.
                val ev = channel as Mate
                val state = stateStore.stateFlow.value
                val current: List<Mate> = state.selected
                // Matching uses the Mate id: a mate not yet selected gets mode 1 and an already
                // selected one gets mode 0, and an empty selection always counts as not selected.
                val notSelected = current.isEmpty() || !current.any { it.id == ev.id }
                if (notSelected) {
                    updateState(ChannelListUpdater(current, ev, 1))
                    return
                }
                updateState(ChannelListUpdater(current, ev, 0))
                return
            }
            ToggleEvent -> {
                val state = stateStore.stateFlow.value
                val cid = state.cid
                val selected = state.selected
                val ids = ArrayList<String>(selected.size)
                // Submitted ids come from each mate's schoolMate, not from the Mate id used to
                // match selections.
                for (mate in selected) {
                    ids.add(mate.schoolMate.id)
                }
                analytics.trackAction(
                    AddMembersConfirm.CONFIRM,
                    mapOf(AnalyticsParam.Count to ids.size),
                )
                // Runs in viewModelScope, so the submission is cancelled if the ViewModel is
                // cleared before addMembers returns.
                viewModelScope.launch { SubmitFriendRequest(this@ScreenViewModel, cid, ids).submit() }
            }
            is QueryChangedEvent -> {
                val newQuery = action.query
                // Cancels a pending search job, if one is set, so it does not run against an
                // outdated query.
                searchJob?.cancel(null)
                updateState { it.copy(searchQuery = newQuery) }
                // Retries compareAndSet against the value just read until it succeeds, so the new
                // query is stored even if another writer changed queryState in between.
                var current = queryState.value
                while (true) {
                    if (queryState.compareAndSet(current, newQuery)) break
                    current = queryState.value
                }
            }
        }
    }

    fun emitEvent(event: NavigationEvent) {
        store.sendEvent(event)
    }

    fun updateState(function: (AddFriendsViewState) -> AddFriendsViewState) {
        stateStore.updateStateWith(function)
    }

    /**
     * A Failure shows an error. Success carries the loaded rows: their mates are kept unless
     * their schoolmate id is in excludedIds.
     */
    private fun filterSchoolmates(result: AvatarResult) {
        when (result) {
            is Failure -> emitEvent(ShowErrorEvent(DayKey.SCHOOLMATES_NOT_LOADED))
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                val rows = result.value as Iterable<ChatChannel>
                schoolmates = rows.filterIsInstance<Mate>().filter { !excludedIds.contains(it.schoolMate.id) }
                updateState(ItemListUpdater(this, 0))
            }
        }
    }

    // ── Search ────────────────────────────────────────────────────────────────────

    suspend fun loadChannels(cid: String) {
        updateState(StateReducer(19))
        val result = profileRepository.fetchProfileSummary(cid)
        // A null result gives an empty list; otherwise each Candidate is wrapped in a Mate.
        @Suppress("UNCHECKED_CAST")
        val mates: List<Mate> = (ResponseMapper.getOrNull(result) as List<Candidate>?)?.map(::Mate) ?: emptyList()
        // Members of the chat are not offered again.
        val found = mates.filter { !excludedIds.contains(it.schoolMate.id) }
        updateState { it.copy(isLoading = false, searchResults = found) }
        // ResultCount counts mates before the member filter: 5 returned with 2 members gives 3
        // searchResults but a count of 5. A cid shorter than three characters is not logged.
        if (cid.length >= 3) {
            val params = mapOf(
                AnalyticsParam.ResultCount to mates.size,
                AnalyticsParam.EntryPoint to "chat_list",
            )
            analytics.logEvent(UsernameSearchState.STATE, params)
        }
    }
}
