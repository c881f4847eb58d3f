/*
 * Coroutine body that copies the submit-button state of the profile-name screen into the wizard's
 * shared submit holder under the NAME screen key. It finishes in one step without suspending.
 * create makes a fresh copy bound to the same holder and state, and invoke runs that copy with
 * Unit.
 */
package app.lambda;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import app.onboarding3.SubmitButtonState;
import app.onboarding3.WizardSubmitHolder;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class WizardScreenLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public final WizardSubmitHolder submitHolder;

    public WizardScreenLoader(WizardSubmitHolder wizardSubmitHolder, MutableState mutableState, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.submitHolder = wizardSubmitHolder;
        this.state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        MutableState mutableState = this.state;
        return new WizardScreenLoader(this.submitHolder, mutableState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WizardScreenLoader) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with before any state is touched.
        ResultKt.throwOnFailure(obj);
        co.landero.luzia.core.navigation.usersession.model.WizardScreen wizardScreen = WizardScreen.NAME;
        // The value is read once, when this run happens, so later changes to the state are not
        // seen by this run; the cast requires the state to hold a ProfileNameViewState, or
        // ClassCastException is thrown.
        SubmitButtonState submitButtonState = ((ProfileNameViewState) this.state.getValue()).getButtonState();
        WizardSubmitHolder wizardSubmitHolder = this.submitHolder;
        // The NAME key keeps this screen's button state apart from other wizard screens stored in
        // the same holder.
        wizardSubmitHolder.setButtonState(wizardScreen, submitButtonState);
        return Unit.INSTANCE;
    }
}
