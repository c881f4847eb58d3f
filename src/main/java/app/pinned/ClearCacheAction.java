/*
 * A coroutine body that acts only when the pin state is DONE. It stops the recorder in the job
 * holder, passes the cached File to the completion dispatcher and then empties both holders. The
 * file is handed on rather than deleted, which sets it apart from CancelCleanup. The body never
 * suspends, and create rebuilds an instance from the four captured values for invoke to run.
 */
package app.pinned;

import app.audio.AudioRecorder;
import app.audio.PinState;
import app.navigation.LambdaDispatcher;

import kotlinx.coroutines.CoroutineScope;

import T0.c0_2;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class ClearCacheAction extends SuspendLambda implements Function2 {
    public final c0_2 $fileRef;
    public final c0_2 $jobRef;
    public final LambdaDispatcher $onComplete;
    public final c0_2 $pinState;

    public ClearCacheAction(c0_2 mutableState, LambdaDispatcher lambdaDispatcher, c0_2 mutableState2, c0_2 mutableState3, Continuation continuation) {
        super(2, continuation);
        this.$pinState = mutableState;
        this.$onComplete = lambdaDispatcher;
        this.$jobRef = mutableState2;
        this.$fileRef = mutableState3;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheAction(this.$pinState, this.$onComplete, this.$jobRef, this.$fileRef, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any other pin state makes this pass a no-op.
        if (this.$pinState.getValue() == PinState.DONE) {
            c0_2 mutableState = this.$jobRef;
            AudioRecorder audioRecorder = (AudioRecorder) mutableState.getValue();
            if (audioRecorder != null) {
                audioRecorder.stopRecording();
            }
            mutableState.setValue(null);
            c0_2 mutableState2 = this.$fileRef;
            File file = (File) mutableState2.getValue();
            // The file is read before its holder is cleared, so onComplete receives the recorded
            // File, or null if none was set.
            this.$onComplete.invoke(file);
            mutableState2.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
