/*
 * Builds an AnalyticsEvent with a fixed pause name and the caller's tracking properties.
 */
package app.chat.messaging

import events.AnalyticsEvent

internal data class MessageReproducePause(
    val trackingProperties: Map<String, Any?>,
) : AnalyticsEvent("message_reproduce_pause", trackingProperties)
