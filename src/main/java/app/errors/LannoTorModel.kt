/*
 * LannoTor profile: id, name, description and freeText are required, while the options, background
 * and vibe may be null.
 */
package app.errors

data class LannoTorModel(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: LannoTorOption?,
    val pronouns: LannoTorOption?,
    val backgroundURL: String?,
    val responseStyle: LannoTorOption?,
    val humour: LannoTorOption?,
    val vibe: List<String?>?,
    val freeText: String,
)
