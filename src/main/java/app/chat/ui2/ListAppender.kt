/*
 * Replaces the mates or items list in a screen state with the shared target list, or appends a
 * string to it.
 */
package app.chat.ui2

import app.tools.dynamic.AttachmentUiState

class ListAppender(
    private val mode: Int,
    private val target: ArrayList<String>,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? =
        when (mode) {
            0 -> (it as NewGroupViewState).copy(mates = target)
            1 -> (it as AttachmentUiState).copy(items = target)
            else -> {
                // Any mode other than 0 or 1 appends to target and returns Unit.
                target.add(it as String)
                Unit
            }
        }
}
