/*
 * Reports a user block to analytics with the entry point's value.
 */
package app.chat.actions2

import events.AnalyticsEvent

data class BlockUser(val entryPoint: EntryPoint) : AnalyticsEvent(
    "block_user", mapOf("entry_point" to entryPoint.value)
)
