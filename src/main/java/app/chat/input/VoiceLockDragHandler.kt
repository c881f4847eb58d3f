/*
 * Turns drag events during a press-and-hold recording into two progress values: x goes into
 * lockProgress and y goes into cancelProgress. A sum is stored only when it stays at or below
 * zero. When either value, divided by density, reaches its negative bound, the handler changes
 * state and resets both values, and that change stops further handling.
 */
package app.chat.input

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.chat.util2.ErrorUnwrapper
import app.gestures.DragEvent
import app.gestures.PointerEvent2
import app.gestures.RequestHolder
import kotlin.math.abs

class VoiceLockDragHandler(
    private val context: Context,
    private val isRecordingVoice: Boolean,
    private val density: RequestHolder,
    private val maxDragPx: Float,
    private val lockThresholdPx: Float,
    private val voiceRecordingState: MutableState<DefaultStorage>,
    private val operationState: MutableState<Boolean>,
    private val messageListRuntimeState: MutableIntState,
    private val capturePreparationState: MutableState<Boolean>,
    private val lockProgress: MutableFloatState,
    private val cancelProgress: MutableFloatState
) : (PointerEvent2, DragEvent) -> Unit {

    override fun invoke(change: PointerEvent2, dragAmount: DragEvent) {
        val permissionStatus = ContextCompat.checkSelfPermission(
            context,
            "android.permission.RECORD_AUDIO"
        )
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val inputState = voiceRecordingState.value
        // All five conditions must hold. Once a threshold below sets messageListRuntimeState to 1
        // or the state to HELD, later events fail this check and are ignored.
        if (
            inputState == DefaultStorage.PRESS_ON_HOLD &&
            !operationState.value &&
            messageListRuntimeState.intValue == 0 &&
            !capturePreparationState.value &&
            isRecordingVoice
        ) {
            // Zeroes the smaller axis so the drag follows the axis already further from zero. When
            // both magnitudes are equal, both values are kept.
            if (abs(lockProgress.floatValue) > abs(cancelProgress.floatValue)) {
                ErrorUnwrapper.setFloatState(cancelProgress, 0f)
            } else if (abs(cancelProgress.floatValue) > abs(lockProgress.floatValue)) {
                ErrorUnwrapper.setFloatStateAlt(lockProgress, 0f)
            }

            // The event is consumed only after the guards pass, so ignored events stay unconsumed.
            change.consume()
            // The drag offset packs x in the high 32 bits and y in the low 32 bits.
            val offsetX = lockProgress.floatValue + Float.fromBits((dragAmount.packedOffset shr 32).toInt())
            val packedOffset = dragAmount.packedOffset
            // Only a total at or below zero is applied. With lockProgress at -10 and an x step of
            // +15, the sum of 5 is skipped and lockProgress stays at -10.
            if (offsetX <= 0f) {
                val newOffsetX = lockProgress.floatValue + Float.fromBits((packedOffset shr 32).toInt())
                ErrorUnwrapper.setFloatStateAlt(
                    animatable = lockProgress,
                    value = newOffsetX
                )
                // With density 2 and maxDragPx 100, a lockProgress of -200 gives -100, which meets
                // the bound and triggers the reset.
                if ((lockProgress.floatValue / density.getDensity()).compareTo(-maxDragPx) <= 0) {
                    ErrorUnwrapper.setIntState(messageListRuntimeState, 1)
                    ErrorUnwrapper.setFloatStateAlt(lockProgress, 0f)
                    ErrorUnwrapper.setFloatState(cancelProgress, 0f)
                }
            }
            // packedOffset.toInt() and the mask on the next line both take the low 32 bits, so the
            // check and the stored value use the same y.
            if (cancelProgress.floatValue + Float.fromBits(packedOffset.toInt()) <= 0f) {
                val newOffsetY = cancelProgress.floatValue + Float.fromBits((packedOffset and 0xFFFFFFFFL).toInt())
                ErrorUnwrapper.setFloatState(
                    animatable = cancelProgress,
                    value = newOffsetY
                )
                if ((cancelProgress.floatValue / density.getDensity()).compareTo(-lockThresholdPx) <= 0) {
                    voiceRecordingState.value = DefaultStorage.HELD
                    ErrorUnwrapper.setFloatStateAlt(lockProgress, 0f)
                    ErrorUnwrapper.setFloatState(cancelProgress, 0f)
                }
            }
        }
    }

}
