/*
 * A coroutine body that checks whether the pin state has reached CANCELLED and, if so, tears down
 * a recording. It stops the AudioRecorder in one state holder, deletes the cached File in another,
 * empties both holders and then runs the cancel callback. It never suspends, so one invokeSuspend
 * pass finishes it. create copies the four captured values into the fresh instance that invoke
 * runs.
 */
package app.pinned;

import app.audio.AudioRecorder;
import app.audio.PinState;
import app.chat.input.RecordingStateReset;

import kotlinx.coroutines.CoroutineScope;

import T0.c0_2;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class CancelCleanup extends SuspendLambda implements Function2 {
    public final c0_2 $cacheFile;
    public final RecordingStateReset $onCancel;
    public final c0_2 $pinState;
    public final c0_2 $recordingJob;

    /**
     * The argument order differs from the field order: the third parameter is the recording holder
     * and the fourth is the cache file holder, and create passes them back in the same order.
     */
    public CancelCleanup(c0_2 mutableState, RecordingStateReset recordingStateReset, c0_2 mutableState2, c0_2 mutableState3, Continuation continuation) {
        super(2, continuation);
        this.$pinState = mutableState;
        this.$onCancel = recordingStateReset;
        this.$recordingJob = mutableState2;
        this.$cacheFile = mutableState3;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new CancelCleanup(this.$pinState, this.$onCancel, this.$recordingJob, this.$cacheFile, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelCleanup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any other pin state leaves the recorder, the file and the callback untouched.
        if (this.$pinState.getValue() == PinState.CANCELLED) {
            c0_2 mutableState = this.$recordingJob;
            AudioRecorder audioRecorder = (AudioRecorder) mutableState.getValue();
            if (audioRecorder != null) {
                audioRecorder.stopRecording();
            }
            // The holder is cleared even when it already held null, so a second pass finds nothing
            // left to stop.
            mutableState.setValue(null);
            c0_2 mutableState2 = this.$cacheFile;
            File file = (File) mutableState2.getValue();
            if (file != null) {
                file.delete();
            }
            // The file reference is dropped whether or not delete succeeded, so a failed delete is
            // not retried here.
            mutableState2.setValue(null);
            this.$onCancel.invoke();
        }
        return Unit.INSTANCE;
    }
}
