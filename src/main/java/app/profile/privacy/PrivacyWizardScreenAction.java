/*
 * Suspend lambda that, when run, reads the current ProfilePrivacyViewState from the shared
 * MutableState and registers a copy of its submit button state for the PRIVACY wizard screen with
 * the holder. create builds a fresh instance bound to the same holder and state, and invoke chains
 * create with invokeSuspend. The body has no suspension point, so it finishes in one call and
 * returns Unit.
 */
package app.profile.privacy;

import kotlinx.coroutines.CoroutineScope;

import app.onboarding3.SubmitButtonState;
import app.onboarding3.WizardSubmitHolder;

import kotlin.coroutines.Continuation;

import androidx.compose.runtime.MutableState;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class PrivacyWizardScreenAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WizardSubmitHolder navigator;

    public final MutableState wizardState;

    public PrivacyWizardScreenAction(WizardSubmitHolder navigator, MutableState mutableState, Continuation continuation2) {
        super(2, continuation2);
        this.navigator = navigator;
        wizardState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        // The first argument is ignored; only the captured holder and state carry over to the new
        // instance.
        return new PrivacyWizardScreenAction(this.navigator, this.wizardState, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Starts the body with Unit as the resumed value, as required for a first run.
        return ((PrivacyWizardScreenAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(result);
        WizardScreen wizardScreen = WizardScreen.PRIVACY;
        // The copy keeps the current enabled flag, loading flag and click handler and replaces
        // only the third field with a constant; the state is read anew for each argument.
        navigator.setButtonState(wizardScreen, ((ProfilePrivacyViewState) wizardState.getValue()).getButtonState().copy(((ProfilePrivacyViewState) wizardState.getValue()).getButtonState().isEnabled(), ((ProfilePrivacyViewState) wizardState.getValue()).getButtonState().isLoading(), 2132017570, ((ProfilePrivacyViewState) wizardState.getValue()).getButtonState().getOnClick()));
        return Unit.INSTANCE;
    }
}
