/*
 * Runs one step of a recording animation, chosen by the current phase value. A new instance is
 * made for each launch through create and invoke. Phases 1 and 5 set the rotation value to -40 and
 * 0, and phases 2 to 4 set the rotation animator target to 45, -45 and 0. Phase 0 clears the
 * recording flag, phase 6 flips the next-phase counter and sets recording to true, and every other
 * value stops the recorder and reports false. The body never suspends and always returns Unit.
 */
package app.chat.input;

import app.audio.AudioRecorder;
import app.chat.util2.ErrorUnwrapper;
import app.coroutines2.CoroutineScope;
import compose.AnimatableFloat;
import compose.DataSource;
import compose.FloatCounter;
import compose.MutableState;
import coroutine.internal.SuspendLambda;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import result.ResultKt;

public final class ResetRecordingCoroutine extends SuspendLambda implements Function2 {
    public final DataSource $nextPhase;
    public final Function1 $onResult;
    public final DataSource $phase;
    public final AnimatableFloat $rotationState;
    public final DataSource $rotation;
    public final MutableState $recording;
    public final MutableState $mode;
    public final MutableState $processor;

    public ResetRecordingCoroutine(Function1 function1, DataSource dataSource, MutableState mutableState, DataSource dataSource1, AnimatableFloat animatableFloat, DataSource dataSource2, MutableState mutableState1, MutableState mutableState2, Continuation2 continuation2) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        super(2, continuation2);
        $onResult = function1;
        $phase = dataSource;
        $recording = mutableState;
        $rotation = dataSource1;
        $rotationState = animatableFloat;
        $nextPhase = dataSource2;
        $processor = mutableState1;
        $mode = mutableState2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        // Each phase value selects one step of the recording animation; anything past 6 resets.
        int i = $phase.get();
        if (i == 0) {
            $recording.setValue(Boolean.FALSE);
        } else if (i == 1) {
            $rotation.set(-40);
        } else if (i == 2) {
            ((FloatCounter) $rotationState).setTarget(45.0f);
        } else if (i == 3) {
            ((FloatCounter) $rotationState).setTarget(-45.0f);
        } else if (i == 4) {
            ((FloatCounter) $rotationState).setTarget(0.0f);
        } else if (i == 5) {
            $rotation.set(0);
        } else if (i != 6) {
            // Phase goes through setIntState with 0 before the recorder is stopped. Values such as
            // 7 or -1 land in this branch, not only values above 6.
            ErrorUnwrapper.setIntState($phase, 0);
            ((AudioRecorder) $processor.getValue()).stopRecording();
            // The caller is told false only after the recorder's stopRecording has returned; the
            // mode is reset to NONE last.
            $onResult.invoke(Boolean.FALSE);
            $mode.setValue(DefaultStorage.NONE);
        } else {
            DataSource dataSource = $nextPhase;
            // Toggles between 60 and 61: 60 becomes 61, while 61 or any other value becomes 60, so
            // each pass through phase 6 changes the value.
            dataSource.set(dataSource.get() == 60 ? 61 : 60);
            $recording.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Passes each field back in constructor order. Several parameters share a type, so a
        // swapped pair would still compile and silently cross the states.
        return new ResetRecordingCoroutine($onResult, $phase, $recording, $rotation, $rotationState, $nextPhase, $processor, $mode, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope for the cast to pass, although create does
        // not use it; the new instance then runs its body with Unit.
        return ((ResetRecordingCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
