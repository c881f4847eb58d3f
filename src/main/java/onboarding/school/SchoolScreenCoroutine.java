/*
 * Suspend lambda that copies the school step's submit button state into the wizard's submit
 * holder. When run, it reads the current ProfileSchoolViewState from the captured MutableState and
 * passes that state's button state to setButtonState under WizardScreen.SCHOOL. create ignores its
 * first argument and rebuilds the lambda around the same holder and state, so each run reads
 * whatever value the state holds at that moment.
 */
package onboarding.school;

import androidx.compose.runtime.MutableState;

import app.onboarding3.WizardSubmitHolder;
import app.onboarding3.SubmitButtonState;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SchoolScreenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WizardSubmitHolder router;
    public final MutableState stateHolder;

    public SchoolScreenCoroutine(WizardSubmitHolder router, MutableState stateHolder, Continuation continuation) {
        super(2, continuation);
        this.router = router;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState stateHolder = this.stateHolder;
        return new SchoolScreenCoroutine(this.router, stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SchoolScreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WizardScreen screen = WizardScreen.SCHOOL;
        // The cast throws ClassCastException if the MutableState holds anything other than a
        // ProfileSchoolViewState.
        SubmitButtonState buttonState = ((ProfileSchoolViewState) this.stateHolder.getValue()).getButtonState();
        this.router.setButtonState(screen, buttonState);
        return Unit.INSTANCE;
    }
}
