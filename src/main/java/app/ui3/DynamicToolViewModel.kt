/*
 * Holds the state and one-off events for a screen that shows a dynamic tool's result. onAction is
 * the single entry point: a navigation action loads the pending result from
 * DynamicToolResultHandler into resultState, and button, share, dismiss and feedback actions
 * become DynamicToolEvent values pushed through events. toolInfo and resultContent are set during
 * navigation and read later by analytics and the feedback submitters, so the navigation action has
 * to arrive first for those to carry tool data.
 */
package app.ui3

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.tools.FeedbackRepository
import app.analytics.tools.ToolAnalytics
import app.analytics4.ResponseMapper
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.tools.DynamicToolCopyClicked
import app.chat.tools.DynamicToolNewClicked
import app.chat.tools.DynamicToolShareClicked
import app.chat.tools.DynamicToolsResult
import app.tools.dynamic.DynamicToolResultHandler
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import app.tools.model.ToolActionType
import app.tools.model.ToolType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for displaying the result of a dynamic tool.
 */
class DynamicToolViewModel(
    val dynamicToolResultHandler: DynamicToolResultHandler,
    val analytics: AnalyticsRouter,
    val feedbackRepository: FeedbackRepository
) : ViewModel(), ScreenStateHost<DynamicToolEvent> {

    /**
     * Null until a NavigateEventPlaceholder arrives; while null, every analytics call in this
     * class and the feedback submitters is skipped.
     */
    var toolInfo: DynamicToolNavInfo? = null
    val events = DataStoreStateHolder<DynamicToolEvent>(0)
    val resultState = DataStoreStateHolder(DynamicToolResultState(null, null, true))
    /**
     * Copy of the extracted result id that SubmitThumbsUp and SubmitThumbsDown send with feedback;
     * stays empty until a result is loaded.
     */
    var resultContent: String = ""

    override suspend fun handleEvent(
        event: DynamicToolEvent,
        handler: suspend (DynamicToolEvent) -> Unit
    ) = events.handleEvent(event, handler)

    override fun observeState(): StateFlow<List<DynamicToolEvent>> = events.observeState()

    fun onAction(action: ChatAction) {
        when (action) {
            is NavigateEventPlaceholder -> {
                // toolInfo is overwritten even when navInfo is null, which clears it for later
                // analytics.
                toolInfo = action.navInfo
                action.navInfo?.let { info ->
                    analytics.trackScreen(
                        DynamicToolsResult.DEFAULT,
                        ToolAnalytics.params(info.toolId, info.origin)
                    )
                }
                // Only a pending result that ResponseMapper.extract turns into a non-null value is
                // shown; the copy keeps showFeedback unchanged.
                dynamicToolResultHandler.pendingResult?.let { pending ->
                    ResponseMapper.extract(pending)?.let { result ->
                        resultContent = result.resultId
                        resultState.updateStateWith {
                            copy(
                                toolModel = result.toolModel,
                                content = result.resultId
                            )
                        }
                        // Returning here skips the CloseEvent below, so the screen closes only
                        // when no result could be loaded.
                        return
                    }
                }
                emitEvent(CloseEvent)
            }
            DismissClicked -> {
                // Clearing the pending result means a later navigation finds nothing to show and
                // closes instead.
                dynamicToolResultHandler.pendingResult = null
                emitEvent(CloseEvent)
            }
            is ComponentClickEvent -> {
                val id = action.componentId
                // Buttons are looked up in the current state's tool model; an id that matches no
                // button, or a missing model, is ignored.
                val component = resultState.stateFlow.value.toolModel?.buttons?.firstOrNull { it.id == id }
                if (component != null) {
                    when (component.actionType) {
                        ToolActionType.COPY -> {
                            toolInfo?.let { info ->
                                analytics.trackAction(
                                    DynamicToolCopyClicked.DEFAULT,
                                    ToolAnalytics.params(info.toolId, info.origin)
                                )
                            }
                            emitEvent(CopyTextEvent(findHtmlContent()))
                        }
                        ToolActionType.NEW -> {
                            toolInfo?.let { info ->
                                analytics.trackAction(
                                    DynamicToolNewClicked.DEFAULT,
                                    ToolAnalytics.params(info.toolId, info.origin)
                                )
                            }
                            // The pending result is cleared first, then ResetToolEvent carries the
                            // current tool id, or an empty id when no model is loaded.
                            dynamicToolResultHandler.pendingResult = null
                            emitEvent(
                                ResetToolEvent(
                                    resultState.stateFlow.value.toolModel?.id.orEmpty()
                                )
                            )
                        }
                        ToolActionType.URL, ToolActionType.DEEPLINK -> {
                            // URL and DEEPLINK share one path, and a null action becomes an empty
                            // link.
                            emitEvent(NavigateEvent(component.action.orEmpty()))
                        }
                        // Buttons without an action do nothing
                        ToolActionType.NONE, null -> Unit
                    }
                }
            }
            ShareClicked -> {
                toolInfo?.let { info ->
                    analytics.trackAction(
                        DynamicToolShareClicked.DEFAULT,
                        ToolAnalytics.params(info.toolId, info.origin)
                    )
                }
                emitEvent(ShareTextEvent(findHtmlContent()))
            }
            ThumbsDownClicked -> {
                // Feedback submission suspends, so it runs in viewModelScope and is cancelled when
                // the ViewModel is cleared.
                viewModelScope.launch { SubmitThumbsDown(this@DynamicToolViewModel).invoke() }
            }
            ThumbsUpClicked -> {
                viewModelScope.launch { SubmitThumbsUp(this@DynamicToolViewModel).invoke() }
            }
        }
    }

    /**
     * Takes the first HTML-typed content of the current tool model, preferring content over
     * rawHTML; returns an empty string when the model, the list or both fields are missing.
     */
    fun findHtmlContent(): String {
        return resultState.stateFlow.value.toolModel
            ?.contents
            ?.firstOrNull { it.type == ToolType.HTML }
            ?.let { it.content ?: it.rawHTML }
            .orEmpty()
    }

    /**
     * Every event goes through the events holder, which observeState exposes as a flow of event
     * lists.
     */
    fun emitEvent(event: DynamicToolEvent) {
        events.sendEvent(event)
    }
}
