/*
 * A coroutine body that writes a new button state for the PERMISSIONS wizard screen without
 * suspending. It reads the current button state from $userSession and passes a copy to
 * $navigator.setButtonState. The copy keeps the enabled flag, the loading flag and the click
 * handler, but puts a fixed int constant in the third position. invoke builds a fresh instance
 * through create with the given completion and runs it with Unit.
 */
package app.wizard3;

import androidx.compose.runtime.MutableState;

import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2;

import app.onboarding3.SubmitButtonState;

import app.compose.screens.WizardButtonStates;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PermissionsWizardCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WizardButtonStates $navigator;
    /**
     * Despite its name, this holds the view state whose button state is copied.
     */
    public final MutableState<ProfileNotificationPermissionViewState> $userSession;

    public PermissionsWizardCoroutine(WizardButtonStates $navigator, MutableState<ProfileNotificationPermissionViewState> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$navigator = $navigator;
        this.$userSession = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PermissionsWizardCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object $this$launch, Continuation $completion) {
        final MutableState<ProfileNotificationPermissionViewState> mutableState = this.$userSession;
        final WizardButtonStates wizardButtonStates = this.$navigator;
        // Both captured fields are copied into the new instance, so each launch works on its own
        // object with the same state and navigator.
        return new PermissionsWizardCoroutine(wizardButtonStates, mutableState, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before any state is read.
        ResultKt.throwOnFailure($result);
        WizardScreenV2 screenType = WizardScreenV2.PERMISSIONS;
        // Only the third argument of copy differs from the current state. For example, an enabled,
        // non-loading state keeps both flags and its handler and gets the constant as its third
        // value.
        this.$navigator.setButtonState(screenType, this.$userSession.getValue().getButtonState().copy(this.$userSession.getValue().getButtonState().isEnabled(), this.$userSession.getValue().getButtonState().isLoading(), 2132017253, this.$userSession.getValue().getButtonState().getOnClick()));
        return Unit.INSTANCE;
    }
}
