package app.screen.session

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.ResponseMapper
import app.auth.session.CollectBlock
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenMarker
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.chat.actions2.AddMembersScreen
import app.chat.client.ChatRepository
import app.chat.sync.ChannelsFlow
import app.chat.ui.DelegatingFlow
import app.continuation3.FlowBuilders
import app.continuation3.FlowCollector2
import app.continuation3.FlowMapper
import app.coroutines2.Completer
import app.coroutines2.CoroutineBuilders
import app.navigation.LambdaDispatcher
import app.navigation.retry.TextUpdateLambda
import app.profile2.ProfileRepository
import app.solvilia.Mate
import app.swipe2.FlowDebouncer
import app.ui.SelectorFlow
import app.ui6.AddMembersConfirm
import app.ui6.MemberSelected
import app.ui6.UsernameSearchState
import app.util5.dispatchEventToTrackers
import app.util5.trackActionEvent
import image.loading.StateFlow
import kotlin.jvm.functions.Function2
import reducers.StateReducer
import usecase.SyncStateDao
import util.ComposerMemo

/**
 * ScreenViewModel — ViewModel for the add friends screen.
 */
class ScreenViewModel(
    val getChannelsToShareUseCase: SyncStateDao,
    val profileRepository:         ProfileRepository,
    val streamRepository:          ChatRepository,
    val analytics:                 AnalyticsRouter,
) : ViewModel(), ScreenStateHost {

    val store = DataStoreStateHolder<NavigationEvent, NavigationBase>(0)
    val stateStore = DataStoreStateHolder<AddFriendsViewState, ScreenMarker>(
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
    var searchJob: Completer? = null
    var schoolmates: List<Mate> = emptyList()
    var lastValue: Any? = schoolmates
    val queryState = FlowBuilders.mutableStateFlowOf("")

    // ── ScreenStateHost ───────────────────────────────────────────────────────────

    override suspend fun onEvent(state: StateBase, function: Function2<Any?, Any?, Any?>): Any? =
        store.onEvent(state as NavigationEvent, function)

    /**
     * This exposes the event store, not stateStore, which holds the view state.
     */
    override fun observeState(): StateFlow<Any?> = store.observeState()

    // ── Public API ────────────────────────────────────────────────────────────────

    fun onAction(action: NavigationBase) {
        when (action) {
            is CreateChatEvent -> {
                trackActionEvent(analytics, AddMembersScreen.addMembersScreen)
                // Set before the pipelines below are launched, which receive this view model.
                schoolmates = action.memberIds
                val flow = ChannelsFlow(getChannelsToShareUseCase.channelsFlow as FlowCollector2, true)
                val mapped = SelectorFlow(20, flow, getChannelsToShareUseCase)
                val withEvent = FlowMapper(mapped, SendEventCoroutine(this, action))
                val filtered = CollectBlock(1, withEvent, FilterSchoolmatesCoroutine(this))
                val withState = CollectBlock(1, filtered, EmitInitialStateCoroutine(this))
                // Runs in viewModelScope, so it ends with the ViewModel. Each CreateChatEvent
                // launches new collectors, and earlier ones are not cancelled here.
                FlowBuilders.launchIn(withState, viewModelScope)
                val flow2 = CollectBlock(1, queryState, ShowMessageCoroutine(this))
                // Query changes are debounced by 1000 ms, so rapid typing does not run a search
                // per keystroke.
                val delayed = FlowDebouncer.debounce(flow2, 1000L)
                val terminant = DelegatingFlow(delayed, 7)
                val handler = KeyedRefresh(this)
                FlowBuilders.launchIn(CollectBlock(1, terminant, handler), viewModelScope)
            }
            ProgressSnapshot -> emitEvent(NavigateBackEvent)
            is ChannelSelectedEvent -> {
                val channel = action.channel
                analytics.trackAction(
                    MemberSelected.SELECTED,
                    ComposerMemo.paramsOf(AnalyticsParam.Type, "student"),
                )
                // Throws if the selected channel is not a Mate.
                val ev = channel as Mate
                val state = stateStore.stateFlow.value as AddFriendsViewState
                val current: List<Mate> = state.selected
                // Matching is by id. A mate not yet selected is passed with 1, and one already
                // selected is passed with 0.
                val notSelected = current.isEmpty() || !current.any { it.id == ev.id }
                if (notSelected) {
                    updateState(ChannelListUpdater(current, ev, 1))
                    return
                }
                updateState(ChannelListUpdater(current, ev, 0))
                return
            }
            ToggleEvent -> {
                val state = stateStore.stateFlow.value as AddFriendsViewState
                val cid = state.cid
                val selected = state.selected
                // The submitted ids come from mate.schoolMate.id, not the mate.id used for
                // selection matching.
                val ids = ArrayList<String>(selected.size)
                for (mate in selected) {
                    ids.add(mate.schoolMate.id)
                }
                analytics.trackAction(
                    AddMembersConfirm.CONFIRM,
                    mapOf(AnalyticsParam.Count to ids.size),
                )
                // cid and ids are read now, so later selection changes do not alter this
                // submission.
                CoroutineBuilders.launch(
                    viewModelScope,
                    block = { SubmitFriendRequest(this@ScreenViewModel, cid, ids).submit() },
                )
            }
            is QueryChangedEvent -> {
                val newQuery = action.query
                // Cancels the job from the last loadChannels so it does not run against an
                // outdated query.
                searchJob?.cancel(null)
                updateState(TextUpdateLambda(newQuery, 3))
                // This retries until newQuery is stored, even if another writer changed the value
                // in between.
                var current = queryState.value as String
                while (true) {
                    if (queryState.compareAndSet(current, newQuery)) break
                    current = queryState.value as String
                }
            }
        }
    }

    fun emitEvent(event: NavigationEvent) {
        store.emit(event)
    }

    fun updateState(function: (Any?) -> Any?) {
        stateStore.updateStateWith(function)
    }

    // ── Search ────────────────────────────────────────────────────────────────────

    suspend fun loadChannels(cid: String) {
        updateState(StateReducer(19))
        val result = profileRepository.fetchProfileSummary(cid)
        // A failed fetch becomes an empty list, so the state is still updated.
        val mates: List<Mate> = ResponseMapper.getOrNull(result) ?: emptyList()
        updateState(LambdaDispatcher(this, mates, cid, 26))
        // Only a cid of at least 3 characters is reported; "ab" updates the state but tracks
        // nothing.
        if (cid.length >= 3) {
            val params = mapOf(
                AnalyticsParam.ResultCount to mates.size,
                AnalyticsParam.EntryPoint to "chat_list",
            )
            dispatchEventToTrackers(analytics, UsernameSearchState.STATE, params)
        }
        // This replaces searchJob without cancelling it; the previous job is cancelled only on the
        // next query change.
        searchJob = CoroutineBuilders.launch(viewModelScope, block = DelayedRefresh(this))
    }
}
