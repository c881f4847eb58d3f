/*
 * Suspend lambda that copies the submit button state from the current profile background view
 * state into the wizard's submit holder, keyed by the PROFILE_BACKGROUND screen. create builds a
 * fresh instance that shares the same holder and state object, invoke calls create and then
 * invokeSuspend, and invokeSuspend finishes in one pass without suspending.
 */
package app.onboarding;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.onboarding3.SubmitButtonState;
import app.onboarding3.WizardSubmitHolder;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileBackgroundCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final WizardSubmitHolder navigator;
    public final MutableState stateHolder;

    public ProfileBackgroundCoroutine(WizardSubmitHolder navigator, MutableState stateHolder, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope plus the continuation.
        super(2, continuation);
        this.navigator = navigator;
        this.stateHolder = stateHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        MutableState stateHolder = this.stateHolder;
        return new ProfileBackgroundCoroutine(this.navigator, stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call runs on a new instance with its own continuation; the scope argument is only
        // cast, not kept.
        return ((ProfileBackgroundCoroutine) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result holds a failure, before any state is read.
        kotlin.ResultKt.throwOnFailure(result);
        WizardScreen screen = WizardScreen.PROFILE_BACKGROUND;
        // stateHolder must hold a ProfileBackgroundViewState, or this cast throws; the value is
        // read when the coroutine runs, so the latest button state is forwarded.
        SubmitButtonState button = ((ProfileBackgroundViewState) this.stateHolder.getValue()).getButtonState();
        this.navigator.setButtonState(screen, button);

        return Unit.INSTANCE;
    }
}
