/*
 * When the captured UI state has a non-empty prompt, copies it into the URL state and turns off
 * both the loading indicator and the dialog. An empty prompt leaves all three states as they are.
 * The body runs once per launch without suspending; invoke builds a fresh instance through create
 * and then runs it.
 */
package app.permission;

import app.checks.ResultChecks;
import app.coroutine.Continuation;
import app.coroutine.intrinsics.CoroutineSingletons;

import coroutine.internal.SuspendLambda;

import coroutines.CoroutineScope;

import compose.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UrlLoadedEffect extends SuspendLambda implements Function2 {
    public final MutableState $isDialogOpen;
    public final MutableState $isLoading;
    public final MutableState $urlState;
    public final UiImagineState $uiState;

    public UrlLoadedEffect(UiImagineState uiImagineState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.$uiState = uiImagineState;
        this.$urlState = mutableState;
        this.$isLoading = mutableState2;
        this.$isDialogOpen = mutableState3;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UrlLoadedEffect(this.$uiState, this.$urlState, this.$isLoading, this.$isDialogOpen, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UrlLoadedEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure($result);
        // prompt is read without a null check, so a null value would throw on the length test.
        String it = this.$uiState.prompt;
        if (it.length() > 0) {
            // The state's prompt field is what goes into the URL state, and this happens before
            // the loading and dialog flags are cleared.
            this.$urlState.setValue(it);
            this.$isLoading.setValue(Boolean.FALSE);
            this.$isDialogOpen.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
