/*
 * Plain record of a channel's stream id, name, image and member count.
 */
package app.solvilia

data class SchoolChannel(
    val streamChannelId: String,
    val name: String,
    val image: String,
    val memberCount: Int
)
