/*
 * When the captured UI state has its error flag set, shows a long toast, clears that flag in the
 * view model's prompt state and resets both the loading and saving flags; otherwise it does
 * nothing. It runs once per launch without suspending.
 */
package app.permission;

import app.checks.ResultChecks;
import app.coroutine.Continuation;
import app.coroutine.intrinsics.CoroutineSingletons;

import android.content.Context;
import android.widget.Toast;

import coroutine.internal.SuspendLambda;

import coroutines.CoroutineScope;

import compose.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorToastEffect extends SuspendLambda implements Function2 {
    public final Context $context;
    public final MutableState $isLoading;
    public final MutableState $isSaving;
    public final PlaybackMonitor $viewModel;
    public final UiImagineState $uiState;

    public ErrorToastEffect(UiImagineState uiImagineState, Context context, PlaybackMonitor playbackMonitor, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$uiState = uiImagineState;
        this.$context = context;
        this.$viewModel = playbackMonitor;
        this.$isLoading = mutableState;
        this.$isSaving = mutableState2;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorToastEffect(this.$uiState, this.$context, this.$viewModel, this.$isLoading, this.$isSaving, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorToastEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure($result);
        // Tests the snapshot captured at construction, not the live promptState, so the toast
        // follows the state the effect was launched for.
        if (this.$uiState.error) {
            // Duration 1 is Toast.LENGTH_LONG; the text is "Error: " followed by the string
            // resource.
            Toast.makeText(this.$context, "Error: " + this.$context.getString(2132017612), 1).show();
            // compareAndSet is retried with the current value as the expected value until it
            // succeeds. The copy passed in clears the first flag of the current state and keeps
            // the other fields, per mask 6.
            Object current;
            do {
                current = this.$viewModel.promptState.getValue();
            } while (!this.$viewModel.promptState.compareAndSet(current, UiImagineState.copy$default((UiImagineState) current, false, null, false, 6)));
            // Both flags are reset only after the prompt state update has gone through.
            this.$isLoading.setValue(Boolean.FALSE);
            this.$isSaving.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
