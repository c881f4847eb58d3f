/*
 * Pushes each received items list into the view model's toolsState through a StateTransform.
 */
package app.navigation4

import app.chat.ui2.StateTransform

class ToolsRefreshCollector(
    private val viewModel: ToolsInChatViewModel,
) {
    fun collect(
        items: List<Any?>,
    ) {
        viewModel.toolsState.updateStateWith(StateTransform(1, items))
    }
}
