/*
 * Suspend lambda that, when run, gives the COMPLETED wizard screen's submit button a new
 * SubmitButtonState whose action is a reference bound to the host. It finishes in one pass without
 * suspending, and create makes a fresh instance bound to the same host for each run.
 */
package app.wizard;

import app.onboarding3.SubmitButtonState;
import app.onboarding3.WizardSubmitHolder;
import app.ui.ActionFunctionRef;

import scope.CoroutineScope;

import continuation.Continuation2;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import coroutine.internal.SuspendLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class WizardCompletedCoroutine extends SuspendLambda implements Function2 {
    public final WizardSubmitHolder host;

    public WizardCompletedCoroutine(WizardSubmitHolder host, Continuation2 completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new WizardCompletedCoroutine(this.host, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument must be a CoroutineScope, and the value of one full run is returned
        // directly.
        return ((WizardCompletedCoroutine) this.create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resumption is rethrown before the button state is touched.
        ResultKt.throwOnFailure(result);
        WizardScreen screen = WizardScreen.COMPLETED;
        WizardSubmitHolder host = this.host;
        // The reference is bound to the same host that receives the state, built with the argument
        // 9.
        ActionFunctionRef onSubmit = new ActionFunctionRef(host, 9);
        // The state pairs the fixed number with the action and the flags true and false, and is
        // set only for the COMPLETED screen.
        host.setButtonState(screen, new SubmitButtonState(2132018054, onSubmit, true, false));
        return Unit.INSTANCE;
    }
}
