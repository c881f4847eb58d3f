/*
 * On each first pointer down, steps the zoom: a scale of exactly 3 goes back to 1, any scale from
 * 2 up to just under 3 goes to 3, and anything below 2 goes to 2, so 2.5 becomes 3. When the scale
 * reads 1 after the update, the pan offset is reset to zero.
 */
package mediapreview

import app.analytics4.ResponseMapper
import app.geometry.DragEvent
import app.gestures.awaitFirstDown
import app.pointer.AwaitPointerEventScope
import app.state.AnimatableFloat
import app.state.MutableState

class GestureSettleAnimator(
    private val scale: AnimatableFloat,
    private val offsetState: MutableState<DragEvent>
) {
    suspend fun settle(scope: AwaitPointerEventScope) {
        scope.awaitFirstDown()
        val target = when {
            scale.current() == 3.0f -> 1f
            scale.current() >= 2.0f -> 3f
            else -> 2f
        }
        scale.update(target)
        if (scale.current() == 1.0f) {
            offsetState.value = DragEvent(ResponseMapper.packFloats(0f, 0f))
        }
    }
}
