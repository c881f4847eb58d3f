/*
 * Copies new settings into an EditMode holder when invoked. Owner, value and extras are always
 * overwritten, but re-registration happens only when the registry changed by identity or the name
 * changed by equality, and only if an entry already exists.
 */
package app.state4

import app.usecase.GetConnectedClientUseCase

class UpdateStateAction(
    private val holder: EditMode,
    private val owner: StateOwner,
    private val registry: Registry,
    private val name: String,
    private val value: Any?,
    private val extras: Array<Any?>,
) : () -> Unit {
    override fun invoke() {
        // A new registry or key makes the existing registration stale
        var changed = false
        if (holder.registry !== registry) {
            holder.registry = registry
            changed = true
        }
        if (holder.name != name) {
            holder.name = name
            changed = true
        }
        holder.owner = owner
        holder.value = value
        holder.extras = extras
        val entry = holder.entry
        if (entry != null && changed) {
            (entry as GetConnectedClientUseCase).unregister()
            holder.entry = null
            // Called after every field is assigned, so it runs with the new registry and name.
            holder.register()
        }
    }
}
