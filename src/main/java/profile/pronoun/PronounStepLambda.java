package profile.pronoun;

import coroutines.CoroutineScope;

import app.onboarding3.WizardSubmitHolder;

import continuations.Continuation2;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import compose.MutableState;

import coroutine.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import results.ResultKt;

/**
 * Reports the pronoun step's button state to the wizard.
 */
public final class PronounStepLambda extends SuspendLambda implements Function2 {

    public final WizardSubmitHolder navigator;

    public final MutableState stateHolder;

    public PronounStepLambda(WizardSubmitHolder onboardingNavigator, MutableState state, Continuation2 continuation) {
        super(2, continuation);
        this.navigator = onboardingNavigator;
        this.stateHolder = state;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new PronounStepLambda(navigator, stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PronounStepLambda) create((CoroutineScope) coroutineScope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(result);
        WizardScreen stepKey = WizardScreen.PRONOUN;
        // Throws ClassCastException if the state holds anything other than a
        // ProfilePronounViewState.
        navigator.setButtonState(stepKey, ((ProfilePronounViewState) stateHolder.getValue()).buttonState);
        return Unit.INSTANCE;
    }
}
