/*
 * Analytics event for flagging a message; the entry point defaults to one-to-one chat.
 */
package app.chat.actions2

import events.AnalyticsEvent

data class FlagMessage(
    val entryPoint: EntryPoint = EntryPoint.ONE_TO_ONE_CHAT
) : AnalyticsEvent("flag_message", mapOf("entry_point" to entryPoint.value))
