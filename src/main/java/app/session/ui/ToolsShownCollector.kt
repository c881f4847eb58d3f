package app.session.ui

import app.cache2.CacheFlowBlock
import app.personality.ToolEntity
import app.ui.SwitchFlowCollector
import analytics.ChatActionType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Sent when the tools are shown, includes the displayed tools keyed by their indices
 * ("item_0", "item_1", ...).
 */
internal class ToolsShownCollector(
    private val owner: ToolsViewModel,
) {
    /**
     * Reads only the first cached tool list and then stops, so later updates are not tracked.
     */
    suspend fun run() {
        val list = (
            MultiSourceFlow(
                SwitchFlowCollector(flow(CacheFlowBlock(owner.toolsRepository.toolConfigCache, null)), 2),
                0,
            ).first() as List<*>?
            )
            .let { it ?: emptyList<Any?>() }
            .mapIndexed { index, item ->
                "item_$index" to (item as ToolEntity).id
            }.toMap()
        owner.analytics.trackEvent(
            ChatActionType.ToolsShown,
            list,
        )
    }
}
