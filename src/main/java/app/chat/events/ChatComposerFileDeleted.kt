/*
 * Describes the analytics event for removing a file from the chat composer, tagged with the
 * personality.
 */
package app.chat.events

import events.AnalyticsEvent

data class ChatComposerFileDeleted(
    val personalityId: String
) : AnalyticsEvent(
    eventName = "chat_composer_file_remove",
    params = mapOf("personality" to personalityId)
)
