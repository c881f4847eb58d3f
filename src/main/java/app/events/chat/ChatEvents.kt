/*
 * Defines the composer's analytics events, each fixing its event name and parameter map when it is
 * constructed. Singletons are used where nothing varies, and classes where the personality id or
 * the source must be sent.
 */
package app.events.chat

import events.AnalyticsEvent

/** Analytics events of the chat composer: attachments, message picking, search and tools. */
object AttachMenuDismissedEvent : AnalyticsEvent("attach_menu_dismissed", emptyMap())

/**
 * Sends two params: the personality id under personality and the picked source under source.
 */
class AttachmentSourceSelectedEvent(personalityId: String, source: String) :
    AnalyticsEvent("attachment_source_selected", mapOf("personality" to personalityId, "source" to source))

class FileRemovedEvent(personalityId: String) : AnalyticsEvent("file_removed", mapOf("personality" to personalityId))

class FileSelectedEvent(personalityId: String) : AnalyticsEvent("file_selected", mapOf("personality" to personalityId))

/**
 * These objects carry empty maps, so they send only their event name.
 */
object MessageSelectedEvent : AnalyticsEvent("message_selected", emptyMap())

object SearchClearedEvent : AnalyticsEvent("search_cleared", emptyMap())

object SearchClosedEvent : AnalyticsEvent("search_closed", emptyMap())

object SearchNextMatchEvent : AnalyticsEvent("search_next_match", emptyMap())

object SearchOpenedEvent : AnalyticsEvent("search_opened", emptyMap())

object SearchPreviousMatchEvent : AnalyticsEvent("search_previous_match", emptyMap())

object ToolSelectedEvent : AnalyticsEvent("tool_selected", emptyMap())
