/*
 * Coroutine body that, when the captured result state requires signup, replaces the view model's
 * UI state with a copy and opens the signup route. The copy is built from the view model's current
 * value read at run time, not from the captured state. It never suspends and returns Unit in both
 * cases.
 */
package app.imagine2;

import coroutine.scope.CoroutineScope;

import Hs.K0_2;

import app.navigation.bottomsheet.NavigationActions;

import co.landero.luzia.core.navigation.usersession.SignupRoute;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class ResetSessionContinuation extends SuspendLambda implements Function2 {
    public final NavigationActions navigator;
    public final UiImagineResultState sessionState;
    public final ImagineFeedbackViewModel stateFlow;

    public ResetSessionContinuation(UiImagineResultState uiImagineResultState, ImagineFeedbackViewModel imagineFeedbackViewModel, NavigationActions navigationActions, Continuation2 continuation) {
        super(2, continuation);
        this.sessionState = uiImagineResultState;
        this.stateFlow = imagineFeedbackViewModel;
        this.navigator = navigationActions;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Copies the three captured references into a new instance for the new continuation.
        return new ResetSessionContinuation(this.sessionState, this.stateFlow, this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once with Unit as the resume value.
        return ((ResetSessionContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, before any state change or navigation.
        ResultKt.throwOnFailure(obj);
        // The check uses the captured sessionState, which may differ from the view model's current
        // value read below; when false, nothing changes.
        if (this.sessionState.signupRequired) {
            K0_2 uiState = this.stateFlow.uiState;
            // Replace the current UI state with a reset copy before opening signup
            uiState.n(null, UiImagineResultState.copy((UiImagineResultState) uiState.getValue(), null, 223));
            SignupRoute signupRoute = new SignupRoute(false);
            this.navigator.openRoute(signupRoute, null);
        }
        return Unit.INSTANCE;
    }
}
