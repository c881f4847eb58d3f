/*
 * Immutable view state for the tool result screen: the tool model, its result content and a
 * showFeedback flag that starts true.
 */
package app.ui3

import app.challenges.ScreenMarker
import app.tools.model.DynamicToolModel

data class DynamicToolResultState(
    val toolModel: DynamicToolModel?,
    val content: String?,
    val showFeedback: Boolean
) : ScreenMarker {
    override fun toString(): String =
        "DynamicToolsResultViewState(toolModel=$toolModel, content=$content, showFeedback=$showFeedback)"
}
