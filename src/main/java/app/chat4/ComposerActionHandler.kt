/*
 * Handles a composer string for the view model. Kind 0 treats it as the origin of a tapped
 * element: it may log an icon action and then always dispatches a state update. Every other kind
 * forwards the string as a query change.
 */
package app.chat4

import app.chat.messaging.ComposerIcon

class ComposerActionHandler(
    private val viewModel: ChatDetailViewModel,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(origin: String) {
        when (kind) {
            0 -> {
                // Analytics name of the tapped composer element, if it has one.
                val icon = when (origin) {
                    "add_composer" -> "plus_icon"
                    "tools_composer" -> "task_icon"
                    "response_style_composer" -> "response_style_icon"
                    "web_search_composer" -> "web_icon"
                    "icebreakers" -> "icebreaker"
                    else -> null
                }
                // Origins outside the five listed send no icon action, yet still reach the state
                // update below.
                if (icon != null) {
                    viewModel.handleAction.ensureParenFree(
                        ComposerIcon(icon)
                    )
                }
                viewModel.dispatchStateUpdate(
                    DispatchingLambda(1, viewModel, origin)
                )
            }

            else -> {
                // Here the argument is query text, not an element name.
                viewModel.onAction(
                    OnQueryChanged(origin)
                )
            }
        }
    }
}
