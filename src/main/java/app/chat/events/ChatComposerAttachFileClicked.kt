/*
 * Describes the analytics event for picking an attachment type in the chat composer, tagged with
 * the personality id.
 */
package app.chat.events

import events.AnalyticsEvent

data class ChatComposerAttachFileClicked(
    val personalityId: String,
    val attachmentType: String
) : AnalyticsEvent(
    eventName = "chat_attachment_selection",
    params = mapOf(
        "personality" to personalityId,
        "type" to attachmentType
    )
)
