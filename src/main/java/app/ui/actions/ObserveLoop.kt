/*
 * Runs AwaitDragLoop on every gesture from the pointer input host, so each finished gesture
 * rewrites the owner's drag delta.
 */
package app.ui.actions

import async.TaskScope
import gestures.GestureLoops
import input.PointerInputHost

class ObserveLoop(val input: PointerInputHost, val state: OwnerState) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        GestureLoops.awaitEachGesture(input, AwaitDragLoop(state))
    }
}
