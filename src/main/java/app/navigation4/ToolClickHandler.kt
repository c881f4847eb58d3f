/*
 * Handles a tap on a tool in the chat panel: it logs the tap through two analytics calls, then
 * sends a navigation event through the view model's actions.
 */
package app.navigation4

import analytics.AnalyticsParam
import analytics.ChatActionType
import app.chat.tools.ToolClicked
import tracking.trackChatAction

class ToolClickHandler(
    private val viewModel: ToolsInChatViewModel,
) {
    /**
     * Logged as a tool tap from the chat and as the composer's plus action; image recognition
     * opens the camera, every other tool its own screen with its dynamic flag.
     */
    fun onClick(action: OnClick) {
        val tool = action.item.tool
        // Both analytics calls run before navigation for every tool. The second call carries only
        // the tool id, without the chat origin.
        viewModel.analytics.logAction(ToolClicked.DEFAULT, mapOf(AnalyticsParam.Tool to tool.id,
            AnalyticsParam.Origin to "chat"))
        viewModel.analytics.trackChatAction(ChatActionType.PlusItem, mapOf(AnalyticsParam.Tool to tool.id))
        if (tool.id == "image_recognition") {
            viewModel.actions.sendEvent(NavigateToCamera())
        } else {
            // isDynamic is sent along with the id, so the tool screen receives the tool's flag.
            viewModel.actions.sendEvent(NavigateToTool(tool.id, tool.isDynamic))
        }
    }
}
