/*
 * Drives one pinch and pan gesture on shared scale, offset and size state. After an unconsumed
 * first down it reads each pointer event in the Initial pass, multiplies the scale by the change
 * in pointer span, and moves the offset by the centroid's movement times the scale, clamped per
 * axis to limits rebuilt from the new scale. Changes are consumed while zooming or while the
 * unclamped x offset stays inside its limit. The loop ends once no pointer is pressed, and a scale
 * left below 1 is then reset to 1.
 */
package mediapreview

import app.analytics4.ResponseMapper
import app.geometry.DragEvent
import app.geometry.Size2
import app.gestures.awaitFirstDown
import app.gestures.pointerCentroid
import app.gestures.pointerSpan
import app.pointer.AwaitPointerEventScope
import app.pointer.Dispatchers
import app.pointer.PointerEvent
import app.ranges.IntRanges
import app.state.AnimatableFloat
import app.state.MutableState
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import kotlin.math.abs

internal class GestureTransformAnimator(
    private val activity: MediaGalleryPreviewActivity,
    private val containerSize: Long,
    private val scale: AnimatableFloat,
    private val offsetState: MutableState<DragEvent>,
    private val sizeState: MutableState<Size2>
) {
    suspend fun transform(scope: AwaitPointerEventScope) {
        // requireUnconsumed means a down already consumed by another handler does not start this
        // gesture.
        scope.awaitFirstDown(requireUnconsumed = true)
        var event: PointerEvent = scope.awaitPointerEvent(Dispatchers.Initial)

        do {
            // The zoom ratio is pointerSpan(event, true) divided by pointerSpan(event, false);
            // spans of 150 and 100 give 1.5, so a scale of 1.2 becomes 1.8. A zero span on either
            // side, as with a single pointer, gives a ratio of 1.
            var prevSpan = pointerSpan(event, true)
            val lastSpan = pointerSpan(event, false)
            if (prevSpan == 0.0f || lastSpan == 0.0f) {
                prevSpan = 1.0f
            } else {
                prevSpan = prevSpan / lastSpan
            }

            val scaleRatio: Float = prevSpan
            var newScale = scale.current() * scaleRatio
            // Only the upper bound is enforced here, so pinching in can drop the scale below 1
            // until the gesture ends.
            if (newScale > 3.0f) newScale = 3.0f
            scale.update(newScale)

            // Per-axis offset limits are MediaGalleryPreviewActivity.y of the content size, the
            // updated scale and the container size, packed as x and y.
            val packedSize = sizeState.value.packed
            val size: Long = ResponseMapper.packFloats(
                MediaGalleryPreviewActivity.y(
                    Size2.width(
                        packedSize
                    ), scale.current(), Size2.width(containerSize)
                ),
                MediaGalleryPreviewActivity.y(
                    Size2.height(
                        packedSize
                    ), scale.current(), Size2.height(containerSize)
                )
            )

            val centroidDiffs = pointerCentroid(event, true)
            // An unspecified centroid yields no pan for this event
            val panDiffs: Long = if (DragEvent.matches(
                    centroidDiffs,
                    9205357640488583168L
                )
            ) {
                0L
            } else {
                DragEvent.minus(centroidDiffs, pointerCentroid(event, false))
            }

            // The pan is multiplied by the current scale, so an offset x of 10 with a pan of 5 at
            // scale 2 becomes 20.
            val newX =
                DragEvent.x(offsetState.value.packed) + scale.current() * DragEvent.x(panDiffs)
            val newY =
                DragEvent.y(offsetState.value.packed) + scale.current() * DragEvent.y(panDiffs)

            val maxX = DragEvent.x(size)
            val maxY = DragEvent.y(size)

            // Each axis is clamped to the symmetric range from minus its limit to plus its limit.
            val packed: Long =
                ResponseMapper.packFloats(IntRanges.clamp(newX, -maxX, maxX), IntRanges.clamp(newY, -maxY, maxY))

            offsetState.value = DragEvent(packed)

            // The consume test uses the unclamped x, so a drag past the horizontal limit without
            // zooming leaves the changes unconsumed for other handlers.
            val abs = abs(newX)
            val size2 =
                Size2.width(sizeState.value.packed)
            val width =
                MediaGalleryPreviewActivity.y(
                    size2,
                    scale.current(),
                    Size2.width(containerSize)
                )

            val changes = event.changes
            if (abs < width || scaleRatio != 1.0f) {
                val iterator = changes.iterator()

                while (iterator.hasNext()) {
                    val change = iterator.next()
                    change.consume()
                }
            }

            // The gesture continues while any pointer stays pressed and ends on the event where
            // none is.
            val hasPressedChange = changes.any { it.pressed }
            if (!hasPressedChange) {
                break
            } else {
                event = scope.awaitPointerEvent(Dispatchers.Initial)
            }
        } while (true)

        // Restores the lower bound that the per-event cap leaves open.
        if (scale.current() < 1.0f) {
            scale.update(1.0f)
        }
    }
}
