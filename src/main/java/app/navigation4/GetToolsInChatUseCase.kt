/*
 * Turns the stream of the tools table into the chat attachment panel's tool items.
 */
package app.navigation4

import app.element.AttachmentPanelUtils
import app.element.Tool
import app.personality.ToolDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The tools of the local tools table, in their order, as panel items; image recognition is left
 * out (the composer's camera opens it).
 */
class GetToolsInChatUseCase(private val toolDao: ToolDao) {
    /**
     * Each emission of the table is mapped again, so the panel follows table changes. The id
     * filter runs after wrapping and reads item.tool.id.
     */
    operator fun invoke(): Flow<List<AttachmentPanelUtils>> =
        toolDao.getTools().map { list -> list.map { Tool(it) }.filter { it.tool.id != "image_recognition" } }
}
