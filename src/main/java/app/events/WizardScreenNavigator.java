/*
 * Runs as a two-argument suspend block that updates the NAME wizard screen's button state. create
 * copies the captured navigator and state holder into a fresh instance, invoke builds that
 * instance and runs invokeSuspend at once, and invokeSuspend reads the current view state and
 * pushes a modified button state to the navigator.
 */
package app.events;

import app.compose.screens.WizardButtonStates;
import app.lambda.ProfileNameViewState;
import app.onboarding3.SubmitButtonState;

import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2;

import compose.MutableState;

import continuation.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutines.CoroutineScope;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class WizardScreenNavigator extends SuspendLambda implements Function2 {
    public final WizardButtonStates $navigator;
    public final MutableState $stateHolder;

    public WizardScreenNavigator(WizardButtonStates wizardButtonStates, MutableState mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.$navigator = wizardButtonStates;
        this.$stateHolder = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new WizardScreenNavigator(this.$navigator, this.$stateHolder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, not kept; each call works on a new instance, so runs
        // share no per-call state.
        return ((WizardScreenNavigator) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any state is read or set.
        ResultKt.throwOnFailure(obj);
        // The holder must contain a ProfileNameViewState or the cast fails. copy$default gets two
        // false flags, an integer and 11, and the step finishes without suspending.
        this.$navigator.setButtonState(WizardScreenV2.NAME, SubmitButtonState.copy$default(((ProfileNameViewState) this.$stateHolder.getValue()).buttonState, false, false, 2132017253, null, 11));
        return Unit.INSTANCE;
    }
}
