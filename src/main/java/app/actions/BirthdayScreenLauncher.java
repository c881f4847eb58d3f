/*
 * Coroutine body that pushes a copy of the birthday screen's submit-button state into the wizard's
 * button holder for WizardScreenV2.BIRTHDAY. create rebuilds the lambda around the same navigator
 * and userState with a new completion. invoke builds one that way and runs it at once with Unit.
 * invokeSuspend finishes in a single step without suspending and always returns Unit.
 */
package app.actions;

import app.coroutines2.CoroutineScope;
import app.compose.screens.WizardButtonStates;
import app.onboarding2.BirthdayViewState;
import app.onboarding3.SubmitButtonState;
import compose.MutableState;
import coroutine.Continuation2;
import coroutine.internal.SuspendLambda;
import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class BirthdayScreenLauncher extends SuspendLambda implements Function2 {
    public final WizardButtonStates navigator;
    public final MutableState userState;

    /**
     * The arity 2 given to the base matches invoke's (scope, completion) pair.
     */
    public BirthdayScreenLauncher(WizardButtonStates wizardButtonStates, MutableState mutableState, Continuation2 completion) {
        super(2, completion);
        this.navigator = wizardButtonStates;
        this.userState = mutableState;
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new BirthdayScreenLauncher(this.navigator, this.userState, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((BirthdayScreenLauncher) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        rh.l.N(result);
        // userState is read when the body runs, not when the lambda is created, so the copy starts
        // from the latest BirthdayViewState; a value of any other type fails the cast.
        this.navigator.setButtonState(WizardScreenV2.BIRTHDAY, SubmitButtonState.copy$default(((BirthdayViewState) this.userState.getValue()).buttonState, false, false, 2132017253, null, 11));
        return Unit.INSTANCE;
    }
}
