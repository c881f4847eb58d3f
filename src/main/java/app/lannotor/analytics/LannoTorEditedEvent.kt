/*
 * Passes the components map unchanged to LegacyMigrator as "custom_bestie_editing_success";
 * toString omits the event name.
 */
package app.lannotor.analytics

import app.tasks.LegacyMigrator

data class LannoTorEditedEvent(val components: Map<String, Any>) : LegacyMigrator(
    name = "custom_bestie_editing_success",
    components = components
) {
    override fun toString(): String = "LannoTorEdited(components=$components)"
}
