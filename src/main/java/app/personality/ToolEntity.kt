/*
 * Holds one tool record; the DAO sorts stored tools by order, and image and upcoming may be
 * absent.
 */
package app.personality

data class ToolEntity(
    val id: String,
    val name: String,
    val isFeatured: Boolean,
    val isPopular: Boolean,
    val order: Int,
    val description: String,
    val icon: String,
    val iconBackgroundColor: String,
    val image: String?,
    val upcoming: Upcoming?,
    val isDynamic: Boolean
)
