package app.session.ui

import app.personality.ToolEntity

internal class ToolsListCollector(
    private val owner: ToolsViewModel,
) {
    /**
     * Hands the tool list to the state holder: all tools with the featured ones first, and the popular
     * ones in the list's order.
     */
    suspend fun collect(value: List<*>?) {
        @Suppress("UNCHECKED_CAST") val tools = value as List<ToolEntity>
        owner.state.update { it.copy(tools.sortedByDescending { tool -> tool.isFeatured }, tools.filter { tool -> tool.isPopular }, owner::onAction) }
    }
}
