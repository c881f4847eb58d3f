package app.session.ui

import app.personality.ToolEntity
import analytics.ChatActionType
import events.AnalyticsEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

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
            owner.toolsRepository.toolConfigCache.read().filterNotNull().first { it.isNotEmpty() } as List<*>?
            )
            .let { it ?: emptyList<Any?>() }
            .mapIndexed { index, item ->
                "item_$index" to (item as ToolEntity).id
            }.toMap()
        owner.analytics.logWithRawParams(
            AnalyticsEvent(ChatActionType.ToolsShown.eventName),
            list,
        )
    }
}
