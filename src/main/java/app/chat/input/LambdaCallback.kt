/*
 * Bundles three one-argument callbacks behind one Function1. The kind value chooses the callback,
 * which uses an index plus two untyped payloads. Kind 0 turns two float states into an IntOffset.
 * Kind 1 places two measured children. Kind 2 logs a report event for the gallery image at the
 * given index.
 */
package app.chat.input

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import compose.MutableFloatState
import compose.MutableState
import compose.SnapshotMutableFloatState
import events.EventLogger
import gallery.GalleryImage
import measure.Placeable
import measure.PlacementScope
import unit.Density
import unit.IntOffset
import kotlin.math.roundToInt

class LambdaCallback private constructor(
    val kind: Int,
    val index: Int,
    val payloadA: Any?,
    val payloadB: Any?,
) : Function1<Any?, Any?> {
    constructor(index: Int, offsetX: MutableFloatState, offsetY: MutableFloatState) : this(0, index, offsetX, offsetY)

    constructor(placeable: Placeable, other: Placeable, index: Int) : this(1, index, placeable, other)

    constructor(tracker: AnalyticsTracker, index: Int, images: MutableState) : this(2, index, tracker, images)

    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                argument as Density
                // Packs x into the high 32 bits and y into the low 32 bits.
                val packed = ((payloadA as SnapshotMutableFloatState).getFloatValue().roundToInt() - index).toLong() shl 32 or
                    ((payloadB as SnapshotMutableFloatState).getFloatValue().roundToInt().toLong() and 0xffffffffL)
                return IntOffset(packed)
            }
            1 -> {
                val scope = argument as PlacementScope
                // The first child is placed at the origin. The second goes at x equal to index and
                // y 0, with a z-index of zero.
                PlacementScope.placeAt(scope, payloadA as Placeable, 0L)
                scope.place(payloadB as Placeable, index, 0, 0.0f)
                return Unit
            }
            else -> {
                val text = argument as String
                val event = AnalyticsEvent.ReportMessage
                val textPair = Pair(AnalyticsParam.Text, text)
                val toolPair = Pair(AnalyticsParam.Tool, "image_creation")
                val messageIdParam = AnalyticsParam.MessageId
                // The image is looked up by index in the current list, so an index past the end
                // throws. A null message id is logged as an empty string.
                val messageId = (((payloadB as MutableState).getValue() as List<*>)[index] as GalleryImage).messageId
                val params = mapOf(textPair, toolPair, Pair(messageIdParam, messageId ?: ""))
                EventLogger.logEvent(payloadA as AnalyticsTracker, event, params, 4)
                return Unit
            }
        }
    }
}
