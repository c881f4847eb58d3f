/*
 * Editing counterpart of the creation-failed event, named "custom_bestie_editing_error": a copy of
 * components gains "error_ids" and replaces any existing entry, while the caller's map is left
 * untouched.
 */
package app.lannotor.analytics

import app.tasks.LegacyMigrator

data class LannoTorEditionFailedEvent(val components: Map<String, Any>, val errorIds: List<Any>) :
    LegacyMigrator(
        name = "custom_bestie_editing_error",
        components = components.toMutableMap().apply { this["error_ids"] = errorIds }
    ) {
    override fun toString(): String = "LannoTorEditionFailed(components=$components, errorIds=$errorIds)"
}
