/*
 * Edit-limit event "custom_bestie_edit_limit" whose single component maps "personality" to the
 * given personalityId.
 */
package app.lannotor.analytics

import app.tasks.LegacyMigrator

data class LannoTorEditLimitEvent(val personalityId: String) : LegacyMigrator(
    name = "custom_bestie_edit_limit",
    components = mapOf("personality" to personalityId)
) {
    override fun toString(): String = "LannoTorEditLimit(personalityId=$personalityId)"
}
