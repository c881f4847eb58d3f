/*
 * Waits for a first pointer down, clears the owner's drag delta, then reads pointer events on the
 * initial pass until one event has every change up. It stores the first change's up position minus
 * the down position, so the delta is set only once the gesture ends. ObserveLoop runs it once per
 * gesture.
 */
package app.ui.actions

import geometry.PackedOffset
import gestures.GestureDetection
import input.AwaitingPointerScope
import input.EventPass
import input.PointerChange
import input.PointerChangeUtils

/**
 * Records how far the pointer moved between going down and all pointers coming up.
 */
class AwaitDragLoop(val state: OwnerState) : suspend (AwaitingPointerScope) -> Unit {
    override suspend fun invoke(scope: AwaitingPointerScope) {
        val down = GestureDetection.awaitFirstDown(scope, false, EventPass.Initial)
        val owner: ScrollOwnerState = state
        // The reset means a gesture that is cancelled before all pointers lift leaves a zero
        // delta, not the previous gesture's value.
        owner.dragDelta.value = PackedOffset(0L)
        var up: PointerChange
        while (true) {
            val changes = scope.awaitPointerEvent(EventPass.Initial).changes
            val size = changes.size
            var index = 0
            // This counts the leading changes that went up. The index reaches size only when every
            // change in the event is up, so a lift while another pointer stays down keeps the loop
            // waiting.
            while (index < size && PointerChangeUtils.changedToUp(changes[index])) {
                index++
            }
            if (index >= size) {
                up = changes[0]
                break
            }
        }
        owner.dragDelta.value = PackedOffset(PackedOffset.minus(up.position, down.position))
    }
}
