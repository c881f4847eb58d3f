/*
 * Builds a LegacyMigrator named "item_upload" whose components tag the chat tool and the
 * personality id.
 */
package app.chat.events

import app.tasks.LegacyMigrator

data class ChatComposerFileAttached(
    val personalityId: String
) : LegacyMigrator(
    name = "item_upload",
    components = mapOf(
        "tool" to "chat",
        "personality" to personalityId
    ),
    4
)
