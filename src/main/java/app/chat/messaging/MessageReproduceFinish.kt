/*
 * Builds an AnalyticsEvent with a fixed finish name and the caller's tracking properties.
 */
package app.chat.messaging

import events.AnalyticsEvent

internal data class MessageReproduceFinish(
    val trackingProperties: Map<String, Any?>,
) : AnalyticsEvent("message_reproduce_finish", trackingProperties)
