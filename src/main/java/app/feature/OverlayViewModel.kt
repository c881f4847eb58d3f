/*
 * Turns overlay actions into state updates, effects and background work. onAction dispatches by
 * action type: sends and non-empty searches launch continuation objects on the injected scope,
 * dismiss emits ToggleEvent, and clear updates the state. stateStore holds the view state, and
 * those continuations also update it through their reference to this view model. Effects travel
 * through a separate effectStore.
 */
package app.feature

import app.chat2.ChatDocumentsManager
import app.chat4.WebSearchViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OverlayViewModel(
    private val coroutineScope: CoroutineScope,
    messagesHandler: ChatDocumentsManager,
    messageEntityMapper: FuzzyMatcherHolder,
    featureFlagManager: FeatureFlagResolver,
    dateProvider: RetryPolicy,
) : EffectSource<ActionEvent> {
    val messagesHandler: ChatDocumentsManager
    val messageEntityMapper: FuzzyMatcherHolder
    private val featureFlagManager: FeatureFlagResolver
    private val dateProvider: RetryPolicy
    private val effectStore: DataStoreStateHolder<ActionEvent> = DataStoreStateHolder()
    /**
     * Starts with sending and actions enabled and no web-search state until an update supplies
     * one.
     */
    val stateStore: DataStoreStateHolder<OverlayExpandedViewState> = DataStoreStateHolder(
        OverlayExpandedViewState(isSendEnabled = true, actionsEnabled = true, webSearch = null)
    )
    /**
     * Captured once, at construction, as wall-clock milliseconds.
     */
    private val startTime: MutableStateFlow<Long> =
        MutableStateFlow(System.currentTimeMillis())
    /**
     * Evaluated at most once, on first access, from the current feature-flag provider, so later
     * flag changes are not seen here.
     */
    private val webSearchLazy: Lazy<WebSearchViewState?> = lazy {
        var res: WebSearchViewState? = null
        if (hasFeatureAccess(
                FeatureFlagProvider.current,
                WebSearch
            )
        ) {
            res = WebSearchViewState()
        }
        res
    }

    init {
        this.messagesHandler = messagesHandler
        this.messageEntityMapper = messageEntityMapper
        this.featureFlagManager = featureFlagManager
        this.dateProvider = dateProvider
    }

    /**
     * Unlike webSearchLazy, resolves the flag again on every call and returns a fresh
     * WebSearchViewState, or null when the flag is off.
     */
    suspend fun checkWebSearch(): WebSearchViewState? {
        return if (featureFlagManager.resolveBooleanAsync(FeatureFlag.WebSearchEnabled)) WebSearchViewState() else null
    }

    fun onAction(action: OverlayAction) {
        if (action is SendMessageEvent) {
            coroutineScope.launch(block = SendActionContinuation(this))
        } else if (action == DismissEvent) {
            val effects: DataStoreStateHolder<ActionEvent> = this.effectStore
            val effect: ActionEvent = ToggleEvent
            effects.send(effect)
        } else if (action is SearchEvent) {
            val store: DataStoreStateHolder<OverlayExpandedViewState> = this.stateStore
            val text: CharSequence = action.text
            val viewState: OverlayExpandedViewState = store.stateFlow.value
            val useWebSearch: Boolean
            val ws: WebSearchViewState? = viewState.webSearch
            useWebSearch = ws != null && ws.isActive
            // Empty queries are dropped without touching state; otherwise the state update is
            // issued before the search coroutine is launched.
            if (text.length > 0) {
                store.updateStateWith(DispatchingLambda(3))
                coroutineScope.launch(block = SearchContinuation(this, text, useWebSearch))
            }
        } else {
            // ClearEvent is the last accepted action; any other action throws
            // NoWhenBranchMatchedException.
            if (action != ClearEvent) {
                throw NoWhenBranchMatchedException()
            }
            stateStore.updateStateWith(DispatchingLambda(2))
        }
    }

    override suspend fun handleEffect(effect: ActionEvent, block: suspend (ActionEvent) -> Unit) =
        effectStore.handleEffect(effect, block)

    override fun observeState(): StateFlow<Any?> {
        return effectStore.observeState()
    }
}
