/*
 * Keeps the chat's tools list and routes navigation events. On creation it collects the tools use
 * case in viewModelScope and writes each emitted list into toolsState. handleEvent and
 * observeState both delegate to actions, not to toolsState.
 */
package app.navigation4

import analytics.AnalyticsRouter
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ToolsInChatViewModel(
    val getToolsInChatUseCase: GetToolsInChatUseCase,
    val analytics: AnalyticsRouter,
) : ViewModel(),
    ScreenStateHost<StateBase> {

    val toolsState = DataStoreStateHolder(ToolsInChatViewState(emptyList()))

    val actions = DataStoreStateHolder(0)

    override suspend fun handleEvent(
        event: StateBase,
        function: suspend (StateBase) -> Unit
    ): Any? = actions.handleEvent(event as NavigationEvent, function)

    override fun observeState() = actions.observeState()

    init {
        viewModelScope.launch {
            getToolsInChatUseCase().collect { items ->
                ToolsRefreshCollector(this@ToolsInChatViewModel).collect(items)
            }
        }
    }
}
