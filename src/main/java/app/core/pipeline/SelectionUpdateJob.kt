/*
 * Tracks one drag of a selection handle, from the first press until that same pointer is released.
 * It records the text's window origin, marks which handle is being dragged and at what position,
 * then waits for the release before calling the completion callback. The view model and the
 * start-or-end choice both come from the wrapped state, so that state must have been built with an
 * EditorViewModel.
 */
package app.core.pipeline

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.screen.SelectionAnchor
import app.screen.SelectionCallback
import selection.adjustedHandlePosition

class SelectionUpdateJob(private val state: BatteryState, private val onDone: SelectionCallback) {
    suspend fun run(pointerScope: AwaitPointerEventScope) {
        // A press already consumed by another handler still starts the drag.
        val down = pointerScope.awaitFirstDown(requireUnconsumed = false)
        val downPosition = down.position

        val handleState = state
        val viewModel = handleState.state as EditorViewModel
        val coords = viewModel.textCoordinates()
        // When no text coordinates are available, the origin is set to Offset.Unspecified.
        viewModel.handleDragOrigin.value = coords?.localToWindow(Offset.Zero) ?: Offset.Unspecified
        // A true flag means the start handle and false means the end handle; the same flag selects
        // which stored handle position is adjusted.
        val isStart = handleState.enabled
        val anchor = if (isStart) SelectionAnchor.SelectionStart else SelectionAnchor.SelectionEnd

        viewModel.updateHandleDragging(anchor, adjustedHandlePosition(viewModel.handlePosition(isStart)))

        // Keep waiting while the pointer that went down is still pressed.
        while (true) {
            val list = pointerScope.awaitPointerEvent(PointerEventPass.Main).changes
            var stillPressed = false
            var i = 0
            val size = list.size
            while (i < size) {
                val change = list[i]
                // Only the pointer that went down counts; another finger that is still pressed
                // does not keep the loop going, and an event without that pointer ends it.
                if (change.id == down.id && change.pressed) {
                    stillPressed = true
                    break
                }
                i++
            }
            if (!stillPressed) {
                break
            }
        }

        // Runs only after a normal release; if the gesture coroutine is cancelled while waiting,
        // this line is never reached.
        onDone.invoke()
    }
}
