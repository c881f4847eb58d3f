/*
 * Creates one GestureTransformAnimator and has forEachGesture run its transform once per gesture,
 * passing the pointer scope as the receiver. Since the animator and the state it mutates live
 * across gestures, scale and offset carry over from one gesture to the next.
 */
package mediapreview

import app.geometry.DragEvent
import app.geometry.Size2
import app.gestures.forEachGesture
import app.pointer.RequestHolder
import app.state.AnimatableFloat
import app.state.MutableState
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity

internal class GestureTransformRunner(
    private val scope: RequestHolder,
    private val activity: MediaGalleryPreviewActivity,
    private val containerSize: Long,
    private val scale: AnimatableFloat,
    private val offsetState: MutableState<DragEvent>,
    private val sizeState: MutableState<Size2>
) {

    suspend fun detect() {
        val animator = GestureTransformAnimator(
            activity = activity,
            containerSize = containerSize,
            scale = scale,
            offsetState = offsetState,
            sizeState = sizeState
        )

        scope.forEachGesture {
            animator.transform(this)
        }
    }
}
