/*
 * Finishes a press-and-hold recording, but only when every precondition on the shared state holds.
 * It reads the mode, phase and busy state that the drag handler also uses, and passes the current
 * recorder and both callbacks to ErrorUnwrapper.handleMicClick. It then clears the recording flag,
 * resets the mode and sets both level animators to zero.
 */
package app.chat.input;

import android.content.Context;

import app.audio.AudioRecorder;
import app.chat.util2.ErrorUnwrapper;
import compat.ContextPermissions;
import compose.AnimatableFloat;
import compose.DataSource;
import compose.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PressHoldReleaseAction implements Function0 {
    public final AnimatableFloat $level;
    public final AnimatableFloat $levelB;
    public final Function1 $onStop;
    public final MutableState $mode;
    public final Context $context;
    public final boolean $enabled;
    public final MutableState $busy;
    public final Function0 $onStart;
    public final DataSource $phase;
    public final MutableState $processor;
    public final MutableState $recording;

    public PressHoldReleaseAction(Context context, boolean z, Function0 function0, Function1 function1, MutableState mutableState, DataSource dataSource, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, AnimatableFloat animatableFloat, AnimatableFloat animatableFloat2) {
        $context = context;
        $enabled = z;
        $onStart = function0;
        $onStop = function1;
        $mode = mutableState;
        $phase = dataSource;
        $busy = mutableState2;
        $processor = mutableState3;
        $recording = mutableState4;
        $level = animatableFloat;
        $levelB = animatableFloat2;
    }

    @Override
    public final Object invoke() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED; without microphone permission the
        // action does nothing and still returns Unit.
        if (ContextPermissions.checkPermission($context, "android.permission.RECORD_AUDIO") == 0) {
            MutableState mutableState = $mode;
            // All four checks must pass: mode is PRESS_ON_HOLD, phase is 0, busy is false and the
            // handler is enabled. For example, a phase of 3 or a busy flag of true skips the whole
            // block.
            if ((DefaultStorage) mutableState.getValue() == DefaultStorage.PRESS_ON_HOLD && $phase.get() == 0 && !(Boolean) $busy.getValue() && $enabled) {
                // Uses whichever recorder the processor state holds at this moment, together with
                // both the start and stop callbacks.
                ErrorUnwrapper.handleMicClick((AudioRecorder) $processor.getValue(), $onStart, $onStop);
                $recording.setValue(Boolean.FALSE);
                // Setting the mode to NONE makes a repeat call fail the PRESS_ON_HOLD check until
                // something sets that mode again.
                mutableState.setValue(DefaultStorage.NONE);
                ErrorUnwrapper.setFloatState($level, 0.0f);
                ErrorUnwrapper.setFloatStateAlt($levelB, 0.0f);
            }
        }
        return Unit.INSTANCE;
    }
}
