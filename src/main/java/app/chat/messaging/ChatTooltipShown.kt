/*
 * Passes a fixed event name and a one-entry map holding step to LegacyMigrator.
 */
package app.chat.messaging

import app.tasks.LegacyMigrator

data class ChatTooltipShown(
    val step: String,
) : LegacyMigrator(
    "onboarding_chat_tooltip_displayed", mapOf(
        "step" to step,
    )
)
