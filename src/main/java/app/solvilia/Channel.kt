/*
 * Builds a ChatChannel from id and name, always passing true third, plus an image.
 */
package app.solvilia

data class Channel(
    override val id: String,
    override val name: String,
    val image: String,
) : ChatChannel(id, name, true)
