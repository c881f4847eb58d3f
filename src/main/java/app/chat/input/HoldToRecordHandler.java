/*
 * Starts a drag-gesture detector on the given pointer request holder and gives it two callbacks
 * built from one set of shared recording state. The constructor only stores the captured values.
 * Each invoke creates a new PressHoldReleaseAction and a new VoiceLockDragHandler, and both get
 * the same context, enabled flag, mode, phase, busy flag and two level animators, so a change made
 * by one is seen by the other. The recorder holder, start and stop callbacks and recording flag go
 * only to the release action. The request holder, lock and cancel thresholds and locked flag go
 * only to the drag handler.
 */
package app.chat.input;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import compose.AnimatableFloat;
import compose.DataSource;
import compose.MutableState;
import coroutines.Continuation2;
import gestures.CancelCallbacks;
import gestures.DragGestures;
import gestures.StartCallbacks;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import pointer.RequestHolder;

public final class HoldToRecordHandler implements PointerInputEventHandler {
    public final float $cancelThreshold;
    public final AnimatableFloat $levelA;
    public final AnimatableFloat $levelB;
    public final float $lockThreshold;
    public final Function1 $onStop;
    public final MutableState $locked;
    public final MutableState $mode;
    public final Context $context;
    public final boolean $enabled;
    public final MutableState $busy;
    public final Function0 $onStart;
    public final DataSource $phase;
    public final MutableState $processor;
    public final MutableState $recording;

    public HoldToRecordHandler(Context context, boolean z, Function0 function0, Function1 function1, MutableState mutableState, DataSource dataSource, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, AnimatableFloat animatableFloat, AnimatableFloat animatableFloat2, float f, float f2, MutableState mutableState5) {
        $context = context;
        $enabled = z;
        $onStart = function0;
        $onStop = function1;
        $mode = mutableState;
        $phase = dataSource;
        $busy = mutableState2;
        $processor = mutableState3;
        $recording = mutableState4;
        $levelA = animatableFloat;
        $levelB = animatableFloat2;
        $lockThreshold = f;
        $cancelThreshold = f2;
        $locked = mutableState5;
    }

    @Override
    public final Object invoke(RequestHolder requestHolder, Continuation2 continuation2) {
        Object result;
        float minDistance = DragGestures.minDistance;
        // The two custom callbacks sit between the default StartCallbacks and CancelCallbacks
        // values, and the continuation is passed through so detectDrag can suspend this coroutine.
        result = DragGestures.detectDrag((RequestHolder) requestHolder, StartCallbacks.DEFAULT, new PressHoldReleaseAction($context, $enabled, $onStart, $onStop, $mode, $phase, $busy, $processor, $recording, $levelA, $levelB), CancelCallbacks.DEFAULT, new VoiceLockDragHandler($context, $enabled, requestHolder, $lockThreshold, $cancelThreshold, $mode, $locked, $phase, $busy, $levelA, $levelB), continuation2);
        // When detectDrag suspends, the suspended marker must be returned unchanged so the caller
        // waits; any finished result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
