/*
 * Reports a creation error as "custom_bestie_creation_error"; the superclass gets a copy of
 * components plus "error_ids", which replaces any existing key of that name, while the components
 * property stays unchanged.
 */
package app.lannotor.analytics

import app.tasks.LegacyMigrator

data class LannoTorCreationFailedEvent(val components: Map<String, Any>, val errorIds: List<Any>) :
    LegacyMigrator(
        name = "custom_bestie_creation_error",
        components = components.toMutableMap().apply { this["error_ids"] = errorIds }
    ) {
    override fun toString(): String = "LannoTorCreationFailed(components=$components, errorIds=$errorIds)"
}
