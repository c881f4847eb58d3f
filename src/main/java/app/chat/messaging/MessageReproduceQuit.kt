/*
 * Builds an AnalyticsEvent with a fixed quit name and the caller's tracking properties.
 */
package app.chat.messaging

import events.AnalyticsEvent

internal data class MessageReproduceQuit(
    val trackingProperties: Map<String, Any?>,
) : AnalyticsEvent("message_reproduce_quit", trackingProperties)
