/*
 * Passes the components map unchanged to LegacyMigrator under the name
 * "custom_bestie_creation_success"; toString shows only the components.
 */
package app.lannotor.analytics

import app.tasks.LegacyMigrator

data class LannoTorCreatedEvent(val components: Map<String, Any>) : LegacyMigrator(
    name = "custom_bestie_creation_success",
    components = components
) {
    override fun toString(): String = "LannoTorCreated(components=$components)"
}
