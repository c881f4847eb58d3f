package app.session.ui

import app.chat.ui.CaptureLambda

internal class ToolsListCollector(
    private val owner: ToolsViewModel,
) {
    /**
     * Hands the tool list to the state holder; a null list is passed through unchanged.
     */
    suspend fun collect(value: List<*>?) {
        owner.state.updateStateWith(CaptureLambda(7, value, owner))
    }
}
