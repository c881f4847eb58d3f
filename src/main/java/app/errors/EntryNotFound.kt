/*
 * Error whose message names the id of the missing LannoTor entry.
 */
package app.errors

data class EntryNotFound(
    val id: String,
) : ActionError("LannoTor with id $id not found")
