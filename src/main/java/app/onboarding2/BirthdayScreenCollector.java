package app.onboarding2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.onboarding3.WizardSubmitHolder;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that submits the birthday step once with the current submit button state.
 */
public final class BirthdayScreenCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final WizardSubmitHolder navigator;
    public final MutableState stateFlow;

    public BirthdayScreenCollector(final WizardSubmitHolder navigator, final MutableState stateFlow, final kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.navigator = navigator;
        this.stateFlow  = stateFlow;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation) {
        // Each run gets a fresh instance bound to the same navigator and state holder.
        return new BirthdayScreenCollector(this.navigator, this.stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object o1) {
        return ((BirthdayScreenCollector) this.create((CoroutineScope) obj, ((kotlin.coroutines.Continuation)o1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before any work so that a failure passed in through the result is handled first.
        kotlin.ResultKt.throwOnFailure(obj);
        // Reads the state when the coroutine runs, not when it was created.
        this.navigator.submit(WizardScreen.BIRTHDAY, ((BirthdayViewState)stateFlow.getValue()).submitButtonState);
        return Unit.INSTANCE;
    }
}
