/*
 * Coroutine body that configures the submit button of the GREETING wizard screen on the held
 * WizardSubmitHolder. It builds a SubmitButtonState from a fixed integer id, an ActionFunctionRef
 * bound to the same holder with tag 11, and the flags true and false, then finishes. It never
 * suspends, so one run applies the state and returns Unit. create makes a fresh copy around the
 * same holder for each start.
 */
package app.profile;

import app.ui.ActionFunctionRef;

import app.onboarding3.SubmitButtonState;
import app.onboarding3.WizardSubmitHolder;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowGreetingWizardCoroutine extends SuspendLambda implements Function2 {
        public final WizardSubmitHolder navigator;

    public ShowGreetingWizardCoroutine(WizardSubmitHolder wizardSubmitHolder, Continuation continuation) {
        super(2, continuation);
        this.navigator = wizardSubmitHolder;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ShowGreetingWizardCoroutine(this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope; anything else throws ClassCastException
        // before the body runs.
        return ((ShowGreetingWizardCoroutine) create((CoroutineScope) object,
                (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start value is rethrown here, so the button state is set only on a successful
        // start.
        ResultKt.throwOnFailure(object);
        WizardSubmitHolder wizardSubmitHolder;
		wizardSubmitHolder = this.navigator;
		// The ActionFunctionRef closes over the same holder, so the button's action acts on the
		// holder that is being configured.
		wizardSubmitHolder.setButtonState(WizardScreen.GREETING,
				new SubmitButtonState(2132018071, new ActionFunctionRef(wizardSubmitHolder, 11), true, false));
		return Unit.INSTANCE;
    }
}
