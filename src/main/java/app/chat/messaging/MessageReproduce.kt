/*
 * Hands the caller's tracking properties unchanged to LegacyMigrator under a fixed name.
 */
package app.chat.messaging

import app.tasks.LegacyMigrator

internal data class MessageReproduce(
    val trackingProperties: Map<String, Any?>,
) : LegacyMigrator("message_reproduce", trackingProperties)
