/*
 * Suspend block, run in a coroutine, that reads the current pronoun view state and pushes its
 * button state to the wizard under the PRONOUN screen key. It completes in one step with no
 * suspension points. Each launch goes through invoke, which builds a fresh copy via create and
 * runs invokeSuspend immediately.
 */
package profile.pronoun;

import kotlinx.coroutines.CoroutineScope;

import app.onboarding3.WizardSubmitHolder;

import kotlin.coroutines.Continuation;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/**
 * Reports the pronoun step's button state to the wizard.
 */
public final class PronounStepLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WizardSubmitHolder navigator;

    public final MutableState stateHolder;

    public PronounStepLambda(WizardSubmitHolder onboardingNavigator, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.navigator = onboardingNavigator;
        this.stateHolder = state;
    }

    /**
     * Copies only the navigator and state holder into a new instance; the value argument, the
     * coroutine scope, is not kept.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PronounStepLambda(navigator, stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The casts require a CoroutineScope and a Continuation; other types throw
        // ClassCastException before any work is done.
        return ((PronounStepLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so the button state is not updated on failure.
        ResultKt.throwOnFailure(result);
        WizardScreen stepKey = WizardScreen.PRONOUN;
        // Reads the state's value at run time rather than at creation, so the latest state is
        // reported; a value that is not a ProfilePronounViewState throws ClassCastException.
        navigator.setButtonState(stepKey, ((ProfilePronounViewState) stateHolder.getValue()).getButtonState());
        return Unit.INSTANCE;
    }
}
