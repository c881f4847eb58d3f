/*
 * Runs one clipboard or selection action chosen by index, passing it with the view model to the
 * supplied block.
 */
package app.core.pipeline

import app.chat.util3.RenderHelper
import app.screen.ClipboardAction
import app.state.EditorState

class ClipboardActionLambda(private val editorState: EditorState, private val block: Function2<*, *, *>, private val viewModel: EditorViewModel, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Indices 0 to 3 map in order to Cut, Copy, Paste and SelectAll; any other index,
        // including a negative one, means Autofill.
        val action = when (index) {
            0 -> ClipboardAction.Cut
            1 -> ClipboardAction.Copy
            2 -> ClipboardAction.Paste
            3 -> ClipboardAction.SelectAll
            else -> ClipboardAction.Autofill
        }
        (block as Function2<EditorViewModel, ClipboardAction, Unit>)(viewModel, action)
        // The editor state is cleared only after the block returns, so the action still sees the
        // state.
        RenderHelper.clearState(editorState)
    }
}
