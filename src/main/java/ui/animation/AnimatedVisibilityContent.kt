/*
 * Composable content that renders a ToggleButton for the given visibility, with a click handler
 * built from content, onExit and visible.
 */
package ui.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks.ActionTask
import app.swipe.SwipeItemStore
import app.viewfinder.ListComposables
import chat.message.ChatModel
import functions.AttachmentState
import ui.compose.AnimatedVisibilityScope

class AnimatedVisibilityContent(
    val content: SwipeItemStore,
    val onExit: ChatModel,
    val visible: Boolean
) : AttachmentState {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The ActionTask is rebuilt only when one of these three keys changes, so recompositions
        // reuse the same handler.
        val onClick = remember(content, visible, onExit) {
            ActionTask(content, onExit, visible)
        }
        ListComposables.ToggleButton(
            visible = visible,
            onExit = onClick,
        )
    }
}
