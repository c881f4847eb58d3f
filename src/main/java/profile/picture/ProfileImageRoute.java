/*
 * Coroutine body that copies the button state of the current ProfilePicSelectionViewState into the
 * wizard navigator for the PROFILE_IMAGE screen. It runs in one step without suspending and reads
 * stateFlow's value only at the moment it runs, so it must be started again to push later changes.
 */
package profile.picture;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.onboarding3.WizardSubmitHolder;
import kotlin.ResultKt;

public final class ProfileImageRoute extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState stateFlow;

    public final WizardSubmitHolder navigator;

    public ProfileImageRoute(final WizardSubmitHolder navigator, final MutableState stateFlow, final Continuation continuation2) {
        super(2, continuation2);
        this.navigator = navigator;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation2) {
        // The scope argument is dropped; the new instance shares the same navigator and state
        // holder.
        return new ProfileImageRoute(this.navigator, this.stateFlow, continuation2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ProfileImageRoute) this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // The state value is cast to ProfilePicSelectionViewState, so stateFlow must hold that
        // type; otherwise the cast throws ClassCastException.
        this.navigator.setButtonState(WizardScreen.PROFILE_IMAGE, ((ProfilePicSelectionViewState)this.stateFlow.getValue()).getButtonState());
        return Unit.INSTANCE;
    }
}
