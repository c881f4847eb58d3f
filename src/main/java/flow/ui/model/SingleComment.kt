/*
 * Lists comment options, passing singleCommentId up as the UiModel id.
 */
package flow.ui.model

import java.util.ArrayList

data class SingleCommentUiModel(
    val singleCommentId: String,
    val options: List<CommentUiModel>
): UiModel(singleCommentId)
