/*
 * Builds an AnalyticsEvent with a fixed start name and the caller's tracking properties.
 */
package app.chat.messaging

import events.AnalyticsEvent

internal data class MessageReproduceStart(
    val trackingProperties: Map<String, Any?>,
) : AnalyticsEvent("message_reproduce_start", trackingProperties)
