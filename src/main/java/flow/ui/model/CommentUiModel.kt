/*
 * Holds one comment option's id, title and description for display.
 */
package flow.ui.model

data class CommentUiModel(
    val id: String,
    val title: String,
    val description: String,
)
