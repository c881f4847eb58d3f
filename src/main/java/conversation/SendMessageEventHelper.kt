/*
 * Maps chat actions onto the analytics router's chat-action tracking.
 */
package conversation

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import tracking.trackChatAction

/** Reports a tool chat's sends and uploads. */
class SendMessageEventHelper(private val analytics: AnalyticsRouter) {
    fun onSendMessageEvent() = analytics.trackChatAction(ChatActionType.Message)

    fun onUploadEvent() = analytics.trackChatAction(ChatActionType.UploadFileButtonTap)

    /**
     * Tracks the same Message action as a send, plus the caller's properties; the LinkedHashMap
     * keeps them in insertion order.
     */
    fun trackMessageSent(properties: LinkedHashMap<AnalyticsParam, String>) =
        analytics.trackChatAction(ChatActionType.Message, properties)
}
